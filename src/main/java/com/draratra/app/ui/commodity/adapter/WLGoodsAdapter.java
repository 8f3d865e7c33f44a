/*
 * Shows the goods lines of an order summary, with image, title, delivery time, optional spec,
 * price and quantity. The layout id comes from the caller, and bindItem fills one row for each
 * bean the library hands to convert.
 */
package com.draratra.app.ui.commodity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.ShoppingCartBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WLGoodsAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    public WLGoodsAdapter(int item, List<ShoppingCartBean> lists) {
        super(item, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ShoppingCartBean bean) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageUtils.loadImage(iv_image, bean.getImgSrc());
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(bean.getGoodsName());
        TextView tv_time = holder.getView(R.id.tv_time);
        // A null or empty delivery time shows the label followed by a "no delivery time yet" text
        // instead of a blank.
        if (!TextUtils.isEmpty(bean.getDeliveryTime())) {
            tv_time.setText("发货时间：" + bean.getDeliveryTime());
        } else {
            tv_time.setText("发货时间：暂无发货时间");
        }
        TextView tv_attribute = holder.getView(R.id.tv_attribute);
        // VISIBLE is set again in the non-empty case because a recycled row may still be GONE from
        // an earlier bean with no spec. GONE also frees the row's space.
        if (!TextUtils.isEmpty(bean.getSpecificationsName())) {
            tv_attribute.setText(bean.getSpecificationsName());
            tv_attribute.setVisibility(View.VISIBLE);
        } else {
            tv_attribute.setVisibility(View.GONE);
        }
        TextView tv_price = holder.getView(R.id.tv_price);
        // Price gets a "¥ " prefix and the count a "x " prefix, so a price of 59 and a count of 2
        // show "¥ 59" and "x 2".
        tv_price.setText("¥ " + bean.getGoodsPrice());
        TextView tv_count = holder.getView(R.id.tv_count);
        tv_count.setText("x " + bean.getGoodsNum());

    }
}
