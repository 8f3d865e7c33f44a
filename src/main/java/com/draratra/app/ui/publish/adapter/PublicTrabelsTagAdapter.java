/*
 * Renders each LabelBean as a chip whose look follows its select flag. Selected chips are filled
 * with the label's own color and have white text and no stroke. Unselected chips are white with
 * primary text and a 1-wide stroke.
 */
package com.draratra.app.ui.publish.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.graphics.Color;

import com.draratra.app.R;
import com.draratra.app.net.bean.LabelBean;

public class PublicTrabelsTagAdapter extends RecyclerAdapter<LabelBean> {
    @Override
    public void convert(RecyclerViewHolder holder, LabelBean item, int selectedIndex, int i) {
        CustomTextView tagTv = holder.getView(R.id.tagTv);
        // The view's selected state is set as well as its colors, so anything keyed to that state
        // follows the flag.
        tagTv.setSelected(item.select);
        if (item.select) {
            tagTv.setSolidColor(ViewUtils.parseColor(item.labelColor));
            tagTv.setTextColor(Color.WHITE);
            tagTv.setStrokeWith(0);
        } else {
            tagTv.setSolidColor(ViewUtils.getColor(R.color.white));
            tagTv.setTextColor(ViewUtils.getColor(R.color.textPrimary));
            tagTv.setStrokeWith(1);
        }
        // The label text is set the same way in both states.
        holder.setText(R.id.tagTv, item.labelName);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.public_travels_tag_item;
    }
}
