/*
 * Shows a list of plain strings, one per row, in the tv_tips view; bindParagraph in
 * PostAndGoodsDetailAdapter fills it with the lines of a tips paragraph.
 */
package com.draratra.app.ui.grass.adapter;

import android.support.annotation.Nullable;

import com.draratra.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TipsAdapter(int layoutResId, @Nullable List<String>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTip(helper,item);
    }
    protected void bindTip(BaseViewHolder holder, String tip) {
        holder.setText(R.id.tv_tips,tip);
    }
}
