/*
 * Fills a clock-in record row with its image, title, formatted creation time, tag chips and place.
 * convert delegates every row to bindMapItem. A tap on the image is reported through the adapter's
 * item-child click listener rather than handled here.
 */
package com.draratra.app.ui.clockin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.views.tagview.TagContainerLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 带标签的打卡记录列表
 */

public class ActionMapListAdapter extends BaseQuickAdapter<MapClockInBean, BaseViewHolder> {

    public ActionMapListAdapter(List<MapClockInBean> data) {
        super(R.layout.item_action_map_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapClockInBean item) {
        bindMapItem(helper,item);
    }

    protected void bindMapItem(BaseViewHolder baseViewHolder,MapClockInBean bean){
        ImageView imageView = baseViewHolder.getView(R.id.iv_img);
        ImageUtils.loadImage(imageView,bean.getImgSrc());
        baseViewHolder.addOnClickListener(R.id.iv_img);

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        tvTitle.setText(bean.getTitle());

        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        tvTime.setText(DateUtils.formatChineseDateTime(bean.getCreateTime()));

        TagContainerLayout mTagContainerLayout = baseViewHolder.getView(R.id.tcl_tag);
        // Rows are recycled, so old chips are cleared first. Without this, a record with a null or
        // empty label list would show the tags of whichever record last used the row.
        mTagContainerLayout.removeAllTags();
        if (bean.getLabelList() != null && bean.getLabelList().size()>0){
            mTagContainerLayout.setTags(bean.getLabelList());
        }

        TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
        tvAddress.setText(bean.getPlace());
    }
}
