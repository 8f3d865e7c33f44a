/*
 * Fills one row of the delivery-address list for each UserAddressBean. It shows the name and
 * phone, a default marker and a coloured label tag. The full address is built from its parts. Taps
 * on the edit icon go to the adapter's child-click listener.
 */
package com.draratra.app.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.UserAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 配送地址列表
 */

public class DeliveryAddressAdapter extends BaseQuickAdapter {

    public DeliveryAddressAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be UserAddressBean instances, or this cast throws ClassCastException.
        bindAddress(helper, (UserAddressBean) item);
    }

    protected void bindAddress(BaseViewHolder helper, UserAddressBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getConsigneeName());
        TextView tv_phone = helper.getView(R.id.tv_phone);
        tv_phone.setText(item.getMobile());
        TextView tv_d_tag = helper.getView(R.id.tv_d_tag);
        // Only the exact string "0" hides the default marker. A null or any other value shows it.
        if ("0".equals(item.getIsDefault())) {
            tv_d_tag.setVisibility(View.GONE);
        } else {
            tv_d_tag.setVisibility(View.VISIBLE);
        }
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // The tag appears only when both the label id and the label name are non-empty.
        if (TextUtils.isEmpty(item.getLabelId()) || TextUtils.isEmpty(item.getLabelName())) {
            tv_tag.setVisibility(View.GONE);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getLabelName());
            // The background colour is chosen by label text: home ("家") is red, company ("公司") is
            // blue and school ("学校") is orange. Any other label also gets blue_b.
            if ("家".equals(item.getLabelName())) {
                tv_tag.setBackgroundResource(R.color.red_buy);
            } else if ("公司".equals(item.getLabelName())) {
                tv_tag.setBackgroundResource(R.color.blue_b);
            } else if ("学校".equals(item.getLabelName())) {
                tv_tag.setBackgroundResource(R.color.orange);
            } else {
                tv_tag.setBackgroundResource(R.color.blue_b);
            }
        }
        TextView tv_address = helper.getView(R.id.tv_address);
        // The parts are joined with no separator. For example, province "A", city "B", county "C"
        // and address "D" display as "ABCD".
        tv_address.setText(item.getProvince() + item.getCity() + item.getCounty() + item.getAddress());
        // Taps on iv_edit are sent to the adapter's OnItemChildClickListener, not the row click.
        helper.addOnClickListener(R.id.iv_edit);
    }
}
