/*
 * Recycler adapter for the publish screen that renders a list of paragraphs as editable text,
 * title or image rows. Each item's paragraphType is used as its view type, which picks both the
 * layout inflated in getLayoutId and the binding done in convert.
 */
package com.draratra.app.ui.publish.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ScreenUtils2;

import com.bumptech.glide.Glide;
import com.draratra.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PublishAdapter extends RecyclerAdapter<PublishBean> {

    /**
     * These codes must match the paragraphType values stored in PublishBean items.
     */
    private final int PARAGRAPH_TYPE_TITLE = 2;
    private final int PARAGRAPH_TYPE_EDITE = 1;
    private final int PARAGRAPH_TYPE_IMGE = 3;


    @Override
    public void convert(RecyclerViewHolder holder, PublishBean item, int position, int type) {
        switch (type) {
            case PARAGRAPH_TYPE_EDITE:
                holder.setText(R.id.et, item.paragraph);
                break;
            case PARAGRAPH_TYPE_TITLE:
                holder.setText(R.id.titleTv, item.paragraph);
                break;
            case PARAGRAPH_TYPE_IMGE:
                RoundedImageView iv = holder.getView(R.id.imageIv);
                // Caps image height at three fifths of the screen height; multiplying before
                // dividing keeps integer precision, e.g. 1920 * 3 / 5 = 1152 px.
                iv.setMaxHeight(ScreenUtils2.getScreenHeight(holder.getContext()) * 3 / 5);
                Glide.with(holder.getContext()).load(item.url).into(iv);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).paragraphType;
    }


    @Override
    public int getLayoutId(int type) {
        switch (type) {
            case PARAGRAPH_TYPE_EDITE:
                return R.layout.publish_item_edite;
            case PARAGRAPH_TYPE_TITLE:
                return R.layout.publish_item_title;
            case PARAGRAPH_TYPE_IMGE:
                return R.layout.publish_item_imge;
        }
        // Unknown type codes fall back to the edit layout, though convert binds nothing for them.
        return R.layout.publish_item_edite;
    }
}
