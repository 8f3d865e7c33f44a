/*
 * Shows, toggles and hides the soft keyboard through InputMethodManager. Showing first gives a
 * view focus, then asks for the keyboard with a receiver that toggles it when the system reports
 * it stayed or became hidden; hiding uses the activity window's token.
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

/**
 * 软键盘工具类
 *
 */
public class SoftInputUtils {


    public static void showSoftInput(Activity cxt) {
        showSoftInput(cxt, InputMethodManager.SHOW_FORCED);
    }

    public static void showSoftInput(Activity cxt, int flags) {
        View view = cxt.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a fresh View not attached to any window becomes the target.
            view = new View(cxt);
        }
        showSoftInput(view, flags);
    }

    public static void showSoftInput(View v, int flags) {
        InputMethodManager imm = (InputMethodManager) (APP.getInstance())
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 先让 View 获取焦点
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // The view needs focus first because showSoftInput works on the focused view.
            v.requestFocus();
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread, where the result is then delivered.
            imm.showSoftInput(v, flags, new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
                            || resultCode == InputMethodManager.RESULT_HIDDEN) {
                        toggleSoftInput();
                    }
                }
            });
        }
    }

    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) (APP.getInstance())
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideSoftInput(Activity cxt) {
        InputMethodManager imm = (InputMethodManager) (cxt)
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token identifies the activity window, so the keyboard closes
            // whichever view holds focus in it.
            imm.hideSoftInputFromWindow(cxt.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }


    public static class SoftInputAction {

    }
}
