/*
 * Binds a map clock-in row: image, content text, share badge, day-level creation date and place.
 * convert passes each item to bindMapItem. The image is registered as a child click target, so the
 * list's owner receives taps on it through the adapter's child-click callback.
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

import java.util.List;

/**
 * 地图打卡列表
 */

public class MapListAdapter extends BaseQuickAdapter<MapClockInBean,BaseViewHolder> {

    public MapListAdapter(List<MapClockInBean> data) {
        super(R.layout.item_map_list, data);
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

        ImageView imageView1 = baseViewHolder.getView(R.id.iv_gx);
        // Only an isShare value of exactly 1 shows the iv_gx badge. 0 or any other value hides it
        // with GONE, so it takes no space. Both branches run on every bind, which resets a
        // recycled row.
        if (bean.getIsShare() == 1){
            imageView1.setVisibility(View.VISIBLE);
        }else {
            imageView1.setVisibility(View.GONE);
        }

        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        tvTime.setText(DateUtils.formatChineseDay(bean.getCreateTime()));

        TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
        tvAddress.setText(bean.getPlace());
    }
}
