// Stand-in for the Aliyun little-video demo module's BaseVideoListAdapter (module source not here).
package com.aliyun.apsara.alivclittlevideo.view.video.videolist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a video. The player that would draw into a holder's container is not here, so a page
 * shows only what the subclass binds.
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T>
        extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> list;

    public BaseVideoListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public BaseVideoListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        protected Context context;

        public BaseHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
        }

        public abstract ImageView getCoverView();

        public abstract ViewGroup getContainerView();
    }
}
