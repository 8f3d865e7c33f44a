/*
 * Binds each product line inside an order row of MyWLOrderAdapter. It sets the image and title,
 * the quantity as "x N" and the price as "¥ N", plus a description line that is hidden when empty.
 */
package com.draratra.app.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.MyWLOrderListBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WLOrderGoodsAdapter extends BaseQuickAdapter<MyWLOrderListBean.GoodsBean, BaseViewHolder> {

    public WLOrderGoodsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWLOrderListBean.GoodsBean item) {
        bindGoodsItem(helper, item);
    }

    /**
     * 绑定订单中的商品
     */
    protected void bindGoodsItem(BaseViewHolder helper, MyWLOrderListBean.GoodsBean bean) {
        ImageUtils.loadImage(helper.getView(R.id.iv_image), bean.topPicture);
        TextView textView = helper.getView(R.id.tv_attribute);
        // TextUtils.isEmpty covers both null and "". The else branch is needed because the row
        // view may be recycled from one that showed a description.
        if (!TextUtils.isEmpty(bean.goodsDescribe)){
            textView.setText(bean.goodsDescribe);
            textView.setVisibility(View.VISIBLE);
        }else {

            textView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title,bean.goodsName);
        helper.setText(R.id.tv_count, "x " + bean.goodNum);
        helper.setText(R.id.tv_price, "¥ " + bean.presentPrice);
    }
}
