/*
 * Binds each goods line of an order's expense breakdown to item_expense_detail, showing the line's
 * description and its present price.
 */
package com.draratra.app.ui.order.adapter;

import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.OrderDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpenseDetailAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // The list is raw, so every item in it must be a GoodsDetailedBean, or this cast throws
        // ClassCastException.
        bindGoodsDetail(holder, (OrderDetailBean.GoodsDetailedBean) o);
    }

    public ExpenseDetailAdapter(List datas) {
        super(R.layout.item_expense_detail, datas);
    }

    protected void bindGoodsDetail(BaseViewHolder holder, OrderDetailBean.GoodsDetailedBean ged){
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(ged.goodsDescribe);
        TextView tvPrice = holder.getView(R.id.tv_price);
        // The escaped character is put in front of presentPrice by plain string concatenation,
        // with no number formatting.
        tvPrice.setText("\u00A5" + ged.presentPrice);
    }
}
