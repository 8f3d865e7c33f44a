/*
 * Dialog base that removes the title bar, uses a transparent background drawable and full window
 * alpha, and keeps the window's layout params in a field for subclasses.
 */
package com.draratra.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.draratra.app.R;

public class TransparentDialog extends Dialog {
    protected Context context;


    protected WindowManager.LayoutParams layoutParams;

    public TransparentDialog(Context context) {
        super(context);
        setupWindow(context);
    }

    /**
     * Runs from the constructor, before any subclass sets content, because the title feature can
     * only be requested before content is added.
     */
    private void setupWindow(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        this.context = context;
        Window win = getWindow();
        layoutParams = win.getAttributes();
        layoutParams.alpha = 1;
        win.setAttributes(layoutParams);

        if (layoutParams != null) {
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }

    }
}
