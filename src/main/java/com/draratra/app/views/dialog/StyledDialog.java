/*
 * Base dialog that applies MyDialogStyle3 and holds a title plus sure and cancel click listeners
 * for subclasses to read. In onCreate it fixes the window width at 560 dp converted to pixels.
 */
package com.draratra.app.views.dialog;

import android.app.Dialog;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.draratra.app.R;

/**
 * 自定dialog
 */

public class StyledDialog extends Dialog {

    protected String title;
    protected View.OnClickListener sureListener;
    protected View.OnClickListener cancelListener;

    public void setOnSureListener(View.OnClickListener listener) {
        sureListener = listener;
    }

    /**
     * This overloads Dialog's own cancel-listener setter by parameter type and only stores the
     * listener for subclasses.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public StyledDialog(Context context) {
        super(context, R.style.MyDialogStyle3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Subclasses that call super.onCreate first get this width before laying out; the height
        // is left as the style sets it.
        params.width = ViewUtils.dpToPx(getContext(), 560);
        getWindow().setAttributes(params);
    }
}
