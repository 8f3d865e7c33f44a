/*
 * Deletes a post or a Q&A entry on the server behind two dialogs in a row. The delete dialog's
 * click opens a confirmation dialog, and only that second click calls GrassServer.delete, with
 * type 1 for a post or 2 for a Q&A entry. A non-null response calls the caller's
 * OnSuccessListener. A null response or an error shows a toast instead, so the listener is not
 * invoked on failure.
 */
package com.draratra.app.net.biz;

import android.com.codbking.util.DialogUtils;
import android.content.Context;

import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.utils.ToastUtils2;

public class GrassBiz {
    /**
     * Set once in the constructor and used both to show the dialogs and to build the Retrofit
     * service.
     */
    private Context activity;

    public GrassBiz(Context activity) {
        this.activity = activity;
    }

    public void deleteGrass(String id, OnSuccessListener listener) {
        DialogUtils.showDeleteDialog(activity, (dialog, which) -> {
            DialogUtils.showConfirmDialog(activity, "确定是否删除？", (dialog1, which1) -> {
                // The request is built only inside the confirmation dialog's callback, not in the
                // first dialog's callback.
                RetrofitHelper.create(activity, GrassServer.class)
                        .delete(id, 1)
                        .subscribe(bean -> {
                            if (bean != null) {
                                listener.onSuccess();
                            } else {
                                ToastUtils2.showToast("删除帖子失败，请重试");
                            }
                        }, e -> {
                            // On error the listener is not called, and the exception message is
                            // shown as the toast text.
                            e.printStackTrace();
                            ToastUtils2.showToast(e.getMessage());
                        });
            });
        });
    }

    public void deleteQa(String id, OnSuccessListener listener) {
        DialogUtils.showDeleteDialog(activity, (dialog, which) -> {
            DialogUtils.showConfirmDialog(activity, "确定是否删除？", (dialog1, which1) -> {
                // Same endpoint as deleteGrass; type 2 marks the id as a Q&A entry rather than a
                // post.
                RetrofitHelper.create(activity, GrassServer.class)
                        .delete(id, 2)
                        .subscribe(bean -> {
                            if (bean != null) {
                                listener.onSuccess();
                            } else {
                                ToastUtils2.showToast("删除问答失败，请重试");
                            }
                        }, e -> {
                            e.printStackTrace();
                            ToastUtils2.showToast(e.getMessage());
                        });
            });
        });
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
