/*
 * Single-button dialog built on StyledDialog. onCreate inflates and binds the layout, puts the
 * inherited title in the body text, uses message as the button label when it is non-empty, and
 * caps the content height.
 */
package com.draratra.app.views.dialog;

import android.com.codbking.util.ScreenUtils2;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.views.FixFrameLayout;

/**
 * 自定dialog
 */

public class SingleDialog extends StyledDialog {
    @BindView(R.id.maxHightView)
    FixFrameLayout mMaxHightView;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.sure)
    TextView mSure;

    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single);
        ButterKnife.bind(this);
        mText.setText(title);
        if (!TextUtils.isEmpty(message))
            mSure.setText(message);
        // Caps the content at two-thirds of the screen height, for example 1920 px gives 1280 px.
        mMaxHightView.setMaxHeight(ScreenUtils2.getScreenHeight(getContext()) * 2 / 3);
    }

    @OnClick(R.id.sure)
    public void onClick() {
        dismiss();
        // The dialog is dismissed first, and then sureListener receives the button view; a null
        // listener just closes the dialog.
        if (sureListener != null) {
            sureListener.onClick(mSure);
        }
    }

    protected SingleDialog(Context context) {
        super(context);
    }
}
