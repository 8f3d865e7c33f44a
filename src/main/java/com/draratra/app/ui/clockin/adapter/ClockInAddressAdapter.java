/*
 * Shows each clock-in address with its text and a coordinate line; convert delegates to
 * bindAddress.
 */
package com.draratra.app.ui.clockin.adapter;

import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.ClockInAddressBean;
import com.draratra.app.utils.PriceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址列表适配器
 */

public class ClockInAddressAdapter extends BaseQuickAdapter<ClockInAddressBean,BaseViewHolder> {
    public ClockInAddressAdapter(List<ClockInAddressBean> data) {
        super(R.layout.item_clock_in_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockInAddressBean item) {
        bindAddress(helper,item);
    }

    protected void bindAddress(BaseViewHolder baseViewHolder,ClockInAddressBean bean){
        TextView address = baseViewHolder.getView(R.id.tv_address);
        address.setText(bean.getAddress());

        TextView lon_lat = baseViewHolder.getView(R.id.tv_lon_lat);
        // Longitude comes first with an E suffix and latitude second with an N suffix. Each goes
        // through PriceUtils.formatDecimal with 8 as its second argument, giving a line shaped
        // like "经纬度：<lon>°E,<lat>°N".
        lon_lat.setText("经纬度："+ PriceUtils.formatDecimal(bean.getLongitude(),8)+"°E,"+PriceUtils.formatDecimal(bean.getLatitude(),8)+"°N");
    }
}
