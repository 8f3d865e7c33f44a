/*
 * Shows a short toast using the application context, so callers need not pass one.
 */
package com.draratra.app.utils;

import android.widget.Toast;

import com.draratra.app.APP;

public class ToastUtils2 {
    public static void showToast(String message) {
        Toast.makeText(APP.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
