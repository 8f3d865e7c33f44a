/*
 * Shows a short toast with whatever context the caller supplies.
 */
package com.draratra.app.views;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void show(Context cxt, String text) {
        Toast.makeText(cxt, text, Toast.LENGTH_SHORT).show();
    }
}
