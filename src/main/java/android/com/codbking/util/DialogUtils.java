/*
 * Static helpers for dialogs. A loading DialogFragment is tracked per FragmentManager so repeated
 * show and dismiss calls pair up, and plain AlertDialogs serve the confirm and delete prompts.
 */
package android.com.codbking.util;

import android.app.AlertDialog;
import android.com.codbking.net.dialog.LoadingFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import java.util.Map;
import java.util.WeakHashMap;

public class DialogUtils {

    /**
     * The loading dialog each FragmentManager shows, kept from show on (its adding may still be
     * pending) until dismiss.
     */
    private static final Map<FragmentManager, LoadingFragment> loadings = new WeakHashMap<>();

    /**
     * One loading dialog per FragmentManager; a second call while it shows does nothing.
     */
    public static void showLoading(FragmentManager manager) {
        if (!loadings.containsKey(manager)) {
            LoadingFragment loading = new LoadingFragment();
            loadings.put(manager, loading);
            loading.show(manager, "loading");
        }
    }

    public static void dismissLoading(FragmentManager manager) {
        // Removed before dismissing, so the next showLoading makes a new dialog; without a prior
        // show, nothing happens.
        LoadingFragment loading = loadings.remove(manager);
        if (loading != null) {
            // Allowing state loss keeps this from throwing when the activity has already saved its
            // state.
            loading.dismissAllowingStateLoss();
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
