/*
 * Lists PublishBean items for reordering, choosing the layout by each bean's type. Types 1 and 2
 * show title as text, and type 3 loads title as an image through Glide.
 */
package com.draratra.app.ui.publish.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draratra.app.R;

public class PublicTrabelsSortAdapter extends RecyclerAdapter<PublishBean> {


    @Override
    public void convert(RecyclerViewHolder holder, PublishBean item, int position, int viewType) {
        // Types 1 and 2 bind identically and differ only in the layout that getLayoutId picks.
        switch (viewType) {
            case 1: {
                holder.setText(R.id.titleTv, item.title);

            }
            break;
            case 2: {
                holder.setText(R.id.titleTv, item.title);
            }
            break;
            case 3: {
                // For type 3 the image source is the title string, not imageUri.
                ImageView imageIv = holder.getView(R.id.imageIv);
                Glide.with(holder.getContext())
                        .load(item.title)
                        .into(imageIv);
            }
            break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the view type, so it drives both getLayoutId and the switch in
        // convert.
        return getItem(position).type;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.publish_sort_item_edite;
            case 2:
                return R.layout.publish_sort_item_title;
            case 3:
                return R.layout.publish_sort_item_imge;
        }
        // Any other type falls back to the type 1 layout, but convert fills nothing in for it.
        return R.layout.publish_sort_item_edite;
    }
}
