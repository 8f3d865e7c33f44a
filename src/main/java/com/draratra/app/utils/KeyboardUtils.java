/*
 * Sets how an activity's window reacts to the soft keyboard, and shows or hides the keyboard,
 * mostly through KeyboardUtils2. bind and bindHideOnTouch look views up by id, so the layout must
 * already be set and contain that id. Each call adds another listener.
 */
package com.draratra.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for screens with inputs; the plain show/hide work is KeyboardUtils2's.
 */
public class KeyboardUtils {

    /**
     * The window resizes for the keyboard, so a bottom input bar stays above it, and the keyboard
     * starts hidden.
     */
    public static void init(Activity activity) {
        // The adjust flag and the state flag are separate parts of softInputMode, so OR-ing them
        // sets both.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * The window resizes for the keyboard, and when the scrolling container scrollId shrinks
     * (the keyboard came up) the focused input is scrolled back into sight.
     */
    public static void bind(Activity activity, int scrollId) {
        // This replaces the whole mode, so a state flag set earlier by init is cleared.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View container = activity.findViewById(scrollId);
        container.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a shrink counts. E.g. a height going from 1800 to 1000 px scrolls the focused
            // input back into view, while growing back when the keyboard closes does nothing.
            if (bottom - top < oldBottom - oldTop) {
                View focused = activity.getCurrentFocus();
                if (focused != null) {
                    Rect rect = new Rect();
                    focused.getDrawingRect(rect);
                    // The rectangle is the focused view's own bounds in its own coordinates; its
                    // parents scroll until that rectangle is on screen.
                    focused.requestRectangleOnScreen(rect);
                }
            }
        });
    }

    /**
     * A touch on the view viewId hides the keyboard; the touch itself still goes on to the view.
     */
    public static void bindHideOnTouch(Activity activity, int viewId) {
        activity.findViewById(viewId).setOnTouchListener((v, event) -> {
            // Only the start of a touch hides the keyboard, so this happens once per gesture.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard(activity);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        });
    }

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils2.hideKeyboard(activity);
    }

    /**
     * Hides the keyboard of the window view is in.
     */
    public static void hideKeyboard(View view) {
        // The window is found through the view's window token, so the view must be attached.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils2.hideKeyboard(activity);
    }

    /**
     * Focuses the input (view itself, or the first EditText inside it) and shows the keyboard
     * for it.
     */
    public static void showKeyboard(View view) {
        View input = findInput(view);
        // Falls back to view itself when it holds no EditText. SHOW_IMPLICIT asks for the keyboard
        // without forcing it.
        KeyboardUtils2.showSoftInput(input != null ? input : view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Searches depth-first in child order, view itself included, and returns the first EditText
     * found, or null.
     */
    private static View findInput(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View input = findInput(group.getChildAt(i));
                if (input != null) {
                    return input;
                }
            }
        }
        return null;
    }
}
