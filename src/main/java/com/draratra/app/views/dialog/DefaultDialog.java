/*
 * Builds its content in code as a single padded close icon in the MyDialogStyle theme; onClick
 * dismisses the dialog.
 */
package com.draratra.app.views.dialog;

import android.app.Dialog;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draratra.app.R;

/**
 * The first-start dialog of the activity clock-in map; iv_cancel closes it. Only the views the
 * code binds are known, so the content is the close button alone.
 */
public class DefaultDialog extends Dialog {

    ImageView iv_cancel;

    public DefaultDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView cancel = new ImageView(getContext());
        // The id lets ButterKnife's id-based lookups find this view.
        cancel.setId(R.id.iv_cancel);
        cancel.setImageResource(R.drawable.ic_del);
        int padding = ViewUtils.dpToPx(12);
        // Twelve dp of padding on each side enlarges the tappable area around the icon.
        cancel.setPadding(padding, padding, padding, padding);
        setContentView(cancel);
        // Binding comes after setContentView, since it looks up views in the dialog's content.
        ButterKnife.bind(this);
    }

    public void onClick() {
        dismiss();
    }
}
