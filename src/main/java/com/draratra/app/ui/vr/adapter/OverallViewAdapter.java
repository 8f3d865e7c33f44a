/*
 * Renders each VrBean as one item_overall_view row: its top picture is loaded into iv_img through
 * ImageUtils and its title is set on tv_title. convert only delegates to bindItem, so a subclass
 * can change how a row is filled by overriding bindItem.
 */
package com.draratra.app.ui.vr.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.VrBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OverallViewAdapter extends BaseQuickAdapter<VrBean, BaseViewHolder> {

    public OverallViewAdapter(List<VrBean> data) {
        super(R.layout.item_overall_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VrBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, VrBean item) {
        ImageUtils.loadImage(helper.getView(R.id.iv_img), item.getTopPicture());
        ((TextView)helper.getView(R.id.tv_title)).setText(item.getTitle());
    }
}
