/*
 * Shows a short toast using the application context, so callers need no activity reference.
 */
package com.draratra.app.utils;

import android.widget.Toast;

import com.draratra.app.APP;

/**
 * 类功能： ToastUtils
 *
 */
public class ToastUtils {

    /**
     * 显示短时提示
     */
    public static void show(String msg) {
        Toast.makeText(APP.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
