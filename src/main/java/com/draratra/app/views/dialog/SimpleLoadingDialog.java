/*
 * Loading dialog that shows an optional message line. initView runs from the base constructor, so
 * the layout and messageView exist as soon as the dialog is built.
 */
package com.draratra.app.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;

public class SimpleLoadingDialog extends AutoDismissDialog {

    private TextView messageView;

    public SimpleLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_loading_dialog_simple);
        messageView = findViewById(R.id.tv_loading_dialog_text);
    }

    /**
     * A null or empty msg hides the text line; any other value is shown. The dialog is shown
     * either way.
     */
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
        show();
    }

    /**
     * Makes the inherited delayed dismiss public.
     */
    @Override
    public void dismissAfter(long time, OnEndListener listener) {
        super.dismissAfter(time, listener);
    }
}
