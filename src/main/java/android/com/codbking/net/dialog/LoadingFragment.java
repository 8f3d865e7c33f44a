/*
 * Shows a progress dialog with a fixed loading message, hosted in a DialogFragment so that a
 * FragmentManager controls when it appears and is dismissed.
 */
package android.com.codbking.net.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class LoadingFragment extends DialogFragment {


  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog dialog = new ProgressDialog(getContext());
    dialog.setMessage("正在加载...");
    return dialog;
  }

  @Override public void show(FragmentManager manager, String tag) {
    // If the manager rejects the show transaction with IllegalStateException, the exception is
    // caught and the dialog is simply not shown.
    try {
      super.show(manager, tag);
    } catch (IllegalStateException e) {

    }
  }
}
