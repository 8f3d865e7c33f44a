/*
 * Shows, toggles and hides the soft keyboard through InputMethodManager. showKeyboard passes the
 * forced-show flag to showKeyboardForActivity, which picks the focused view and hands it to
 * showSoftInput. showSoftInput makes that view focusable, requests the keyboard, and falls back to
 * toggleKeyboard if the result says the keyboard is hidden. hideKeyboard uses the activity's
 * window token instead of a view.
 */
package com.draratra.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.draratra.app.APP;

public class KeyboardUtils2 {

    public static void showKeyboard(Activity activity)
    {
        showKeyboardForActivity(activity, InputMethodManager.SHOW_FORCED);
    }

    public static void showKeyboardForActivity(Activity activity, int showSoftInputFlags)
    {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a new View that is not attached to any window is passed on,
            // and showSoftInput then requests focus on it.
            view = new View(activity);
        }
        showSoftInput(view, showSoftInputFlags);
    }

    public static void showSoftInput(final View viewToFocus, int showSoftInputFlags)
    {
        InputMethodManager imm = (InputMethodManager) APP.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        // The view is made focusable and given focus before the request, so the input method can
        // take it as its target.
        viewToFocus.setFocusable(true);
        viewToFocus.setFocusableInTouchMode(true);
        viewToFocus.requestFocus();

        // new Handler() binds to the calling thread's Looper, so this has to run on a thread that
        // has one, normally the main thread.
        imm.showSoftInput(viewToFocus, showSoftInputFlags, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {

                // keyboard stayed or became hidden: toggle it on
                if (resultCode == InputMethodManager.RESULT_HIDDEN
                        || resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN)
                {
                    KeyboardUtils2.toggleKeyboard();
                }
            }
        });
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) APP.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the current state, so calling this while the keyboard is showing
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token stands for the whole window, so the keyboard is hidden
            // whichever view holds focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static class KeyboardState {

    }
}
