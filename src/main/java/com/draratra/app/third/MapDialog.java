/*
 * Shows a full-width dialog at the bottom of the screen with three map options and a cancel
 * button, and passes the chosen option to a listener set by the caller. onCreate inflates map_view
 * and binds it through ButterKnife, whose MapDialog_ViewBinding attaches the click handlers. Every
 * click, whichever option, ends by dismissing the dialog.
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

public class MapDialog extends Dialog {

    @BindView(R.id.tv_bd)
    TextView tv_bd;
    @BindView(R.id.tv_gd)
    TextView tv_gd;
    @BindView(R.id.tv_tx)
    TextView tv_tx;

    /**
     * Optional; while null, the option clicks only dismiss the dialog.
     */
    private MapDialogClickListener listener;

    public void setOnItemClickListener(MapDialogClickListener listener) {
        this.listener = listener;
    }

    public MapDialog(Context context) {
        super(context, R.style.MyDialogMaskStyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_view);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtils2.getScreenWidth(getContext());
        layoutParams.x = 0;

        // Writes the edited attributes back, which pins the window to the bottom edge and
        // stretches it to the screen width.
        getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_bd, R.id.tv_gd, R.id.cancelBtn, R.id.tv_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bd:
                if (listener != null) {
                    listener.onBdClick();
                }
                break;
            case R.id.tv_gd:
                if (listener != null) {
                    listener.onGdClick();
                }
                break;
            case R.id.tv_tx:
                if (listener != null) {
                    listener.onTxClick();
                }
                break;
            // cancelBtn falls through to default and calls no listener method, so it only reaches
            // the dismiss below.
            case R.id.cancelBtn:

            default:
                break;
        }
        // Runs after every bound id, so the dialog always closes after the callback returns.
        dismiss();
    }

    public interface MapDialogClickListener {

        void onBdClick();

        void onGdClick();

        void onTxClick();
    }
}
