/*
 * DialogFragment whose dialog is a ProgressDialog, made from the fragment's context, that shows a
 * fixed loading message.
 */
package com.draratra.app.views.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class LoadingFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在加载...");
        return dialog;
    }
}
