/*
 * Base dialog using MyDialogStyle that holds a message and sure and cancel click listeners for
 * subclasses to use, and sets a fixed window width when created.
 */
package com.draratra.app.views.dialog;

import android.app.Dialog;
import android.com.codbking.utils.UI;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.draratra.app.R;

public class CenterBaseDialog extends Dialog {

    protected String message;
    protected View.OnClickListener mOnSureListener;
    protected View.OnClickListener mOnCancelListener;

    public void setOnSureListener(View.OnClickListener onSureListener) {
        this.mOnSureListener = onSureListener;
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CenterBaseDialog(@NonNull Context context) {
        // Both constructors pass through here, so every instance gets the same style.
        super(context, R.style.MyDialogStyle);
    }

    public CenterBaseDialog(@NonNull Context context, String message) {
        this(context);
        this.message = message;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width comes from px750 with 560; setAttributes hands the edited params back so the
        // window applies the new width.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = UI.px750(getContext(), 560);
        getWindow().setAttributes(attributes);
    }
}
