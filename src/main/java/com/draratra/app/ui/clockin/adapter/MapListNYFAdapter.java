/*
 * Binds a map clock-in row that also carries the poster's avatar, nickname and like state. convert
 * hands every item to bindMapItem. The image and the like icon are both registered as child click
 * targets, so taps on them reach the owner's child-click listener, which can tell them apart by
 * view id. Each flag is written in both branches, so recycled rows never keep a stale state.
 */
package com.draratra.app.ui.clockin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 地图打卡列表
 */

public class MapListNYFAdapter extends BaseQuickAdapter<MapClockInBean,BaseViewHolder> {

    public MapListNYFAdapter(List<MapClockInBean> data) {
        super(R.layout.item_map_list_nyf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapClockInBean item) {
        bindMapItem(helper,item);
    }

    protected void bindMapItem(BaseViewHolder baseViewHolder,MapClockInBean bean){
        ImageView imageView = baseViewHolder.getView(R.id.iv_img);
        ImageUtils.loadImage(imageView,bean.getImgSrc());
        baseViewHolder.addOnClickListener(R.id.iv_img);

        TextView tvContext = baseViewHolder.getView(R.id.tv_context);
        tvContext.setText(bean.getContent());

        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        tvTime.setText(DateUtils.formatChineseDay(bean.getCreateTime()));

        TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
        tvAddress.setText(bean.getPlace());

        ImageView imageView1 = baseViewHolder.getView(R.id.iv_gx);
        if (bean.getIsShare() == 1){
            imageView1.setVisibility(View.VISIBLE);
        }else {
            imageView1.setVisibility(View.GONE);
        }


        // The avatar is loaded into the circular view with the same ImageUtils.loadImage helper as
        // the main image.
        CircleImageView headdView = baseViewHolder.getView(R.id.civ_img);
        ImageUtils.loadImage(headdView,bean.getHeadUrl());

        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        tvName.setText(bean.getNickName());

        ImageView ivZan = baseViewHolder.getView(R.id.iv_zan);
        baseViewHolder.addOnClickListener(R.id.iv_zan);
        // An isLike value of 1 shows the already-liked thumb icon; any other value shows the
        // not-yet icon.
        if (bean.getIsLike() == 1){
            ivZan.setImageResource(R.drawable.icon_home_details_already_thumb_up);
        }else {
            ivZan.setImageResource(R.drawable.icon_home_details_not_yet_thumb_up);
        }

        TextView tvCount = baseViewHolder.getView(R.id.tv_count);
        // The count is appended to a String before setText, so it is shown as text; for example,
        // 12 becomes "12".
        tvCount.setText(bean.getLikeCount()+"");
    }
}
