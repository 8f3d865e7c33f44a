/*
 * Wraps one RecyclerView item view and caches child lookups by id, so repeated binds avoid new
 * findViewById searches. The text and image helpers both go through that cache.
 */
package android.com.codbking.base.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Desc：View容器
 */

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created on the first getView call and keyed by view id.
     */
    private SparseArray<View> views;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the cached child or looks it up. The cast is unchecked, so asking for the wrong view
     * type fails with ClassCastException where the caller assigns it. A missing id stores null and
     * is searched again on the next call.
     */
    public <T extends View> T getView(int res) {
        if (views == null) {
            views = new SparseArray<View>();
        }
        View view = views.get(res);
        if (view == null) {
            view = itemView.findViewById(res);
            views.put(res, view);
        }
        return (T) view;
    }


    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }


    public void loadImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        // Shows a light gray placeholder while loading and center-crops the result.
        RequestOptions options = new RequestOptions().placeholder(new ColorDrawable(Color.LTGRAY)).centerCrop();
        Glide.with(iv).load(url).apply(options).into(iv);
    }

    public Context getContext() {
        return itemView.getContext();
    }

}
