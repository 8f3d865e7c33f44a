package android.com.codbking.util;

import android.app.AlertDialog;
import android.com.codbking.net.dialog.LoadingFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class DialogUtils {

    private static final String LOADING_TAG = "loading";

    /**
     * Shows one loading dialog per FragmentManager; a second call while it shows does nothing.
     */
    public static void showLoading(FragmentManager manager) {
        if (manager.findFragmentByTag(LOADING_TAG) == null) {
            new LoadingFragment().show(manager, LOADING_TAG);
        }
    }

    public static void dismissLoading(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(LOADING_TAG);
        if (fragment instanceof LoadingFragment) {
            ((LoadingFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * 确定 calls the listener; 取消 only closes the dialog.
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A one-item menu, 删除; picking it calls the listener.
     */
    public static void showDeleteDialog(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"删除"}, listener)
                .show();
    }
}
