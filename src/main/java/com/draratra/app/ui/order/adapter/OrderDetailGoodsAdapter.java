/*
 * Binds each product in an order-detail list, using one of two layouts chosen by displayMode.
 * Image and title are always set. With displayMode 1 the row shows only a night count; otherwise
 * it shows the quantity, unit price and an optional description.
 */
package com.draratra.app.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.OrderDetailBean.GoodsDetailedBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderDetailGoodsAdapter extends BaseQuickAdapter<GoodsDetailedBean, BaseViewHolder> {

    private Context context;
    /**
     * 0 by default; any value other than 1 gives the quantity/price layout.
     */
    private int displayMode = 0;
    public OrderDetailGoodsAdapter(int layoutResId, List<GoodsDetailedBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Affects only rows bound afterwards. Rows already on screen keep their layout until they are
     * rebound, so set it before the data or refresh after changing it.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailedBean item) {
        bindGoods(helper, item);
    }

    /**
     * 绑定商品
     */
    protected void bindGoods(BaseViewHolder helper, GoodsDetailedBean bean) {

        ImageUtils.loadImage(helper.getView(R.id.iv_image), bean.topPicture);
        helper.setText(R.id.tv_title,bean.goodsName);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView textView= helper.getView(R.id.tv_attribute);
        TextView tvDayCount= helper.getView(R.id.tv_day_num);

        // Mode 1 hides quantity, price and description and shows goodNum as nights; for example,
        // goodNum 3 gives "共3晚".
        if (displayMode == 1) {
            tvDayCount.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            tvDayCount.setText("共" + bean.goodNum + "晚");
        } else {
            tvDayCount.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_count, "x " + bean.goodNum);
            helper.setText(R.id.tv_price, "¥ " + bean.presentPrice);

            // Overrides the VISIBLE set just above: an empty or null goodsDescribe hides the line.
            if (!TextUtils.isEmpty(bean.goodsDescribe)){
                textView.setText(bean.goodsDescribe);
                textView.setVisibility(View.VISIBLE);
            }else {

                textView.setVisibility(View.GONE);
            }
        }
    }
}
