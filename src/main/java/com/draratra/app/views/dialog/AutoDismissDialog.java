/*
 * Base dialog that uses the loading-dialog style and calls the subclass's initView from its
 * constructor. It can also close itself after a delay and then notify a listener.
 */
package com.draratra.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.draratra.app.R;

public abstract class AutoDismissDialog extends Dialog {

    public AutoDismissDialog(Context context) {
        super(context, R.style.style_loading_dialog);
        initView();
    }

    public interface OnEndListener {
        void onEnd(AutoDismissDialog dialog);
    }

    /**
     * Returns without scheduling anything if the dialog is not currently showing.
     */
    protected void dismissAfter(long time, final OnEndListener listener) {
        if (!isShowing()) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable checks isShowing again, so a dialog closed earlier by other
                // code is not dismissed twice and the listener is not called.
                if (isShowing()) {
                    dismiss();
                    if (listener != null) {
                        listener.onEnd(AutoDismissDialog.this);
                    }
                }
            }
        }, time);
    }

    protected abstract void initView();
}
