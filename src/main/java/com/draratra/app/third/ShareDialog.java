/*
 * Shows a full-width dialog at the bottom of the screen with two share options and a cancel
 * button, and hands the chosen option to a listener set by the caller. onCreate inflates
 * share_view and binds it via ButterKnife, and ShareDialog_ViewBinding routes each click to
 * onViewClicked. Any click, option or cancel, dismisses the dialog.
 */
package com.draratra.app.third;

import android.app.Dialog;
import android.com.codbking.util.ScreenUtils2;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;

public class ShareDialog extends Dialog {

    @BindView(R.id.wxTv)
    TextView wxTv;
    @BindView(R.id.wxFriendTv)
    TextView wxFriendTv;

    /**
     * Optional; with no listener set, wxTv and wxFriendTv clicks just close the dialog.
     */
    private ShareDialogClickListener listener;

    public void setOnItemClickListener(ShareDialogClickListener listener) {
        this.listener = listener;
    }

    public ShareDialog(Context context) {
        super(context, R.style.MyDialogMaskStyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_view);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Sets the width to the full screen width in pixels, with x at 0 so the window starts at
        // the left edge.
        layoutParams.width = ScreenUtils2.getScreenWidth(getContext());
        layoutParams.x = 0;

        getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.wxTv, R.id.wxFriendTv, R.id.cancelBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wxTv:
                if (listener != null) {
                    listener.onWxClick();
                }
                break;
            case R.id.wxFriendTv:
                if (listener != null) {
                    listener.onWxFriendClick();
                }
                break;
            // cancelBtn shares the default branch: no callback, only the dismiss that follows.
            case R.id.cancelBtn:
            default:
                break;
        }
        // Reached for every clicked id, after any listener call has finished.
        dismiss();
    }

    public interface ShareDialogClickListener {

        void onWxClick();

        void onWxFriendClick();
    }
}
