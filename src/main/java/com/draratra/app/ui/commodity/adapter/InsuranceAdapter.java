/*
 * Lists the insurance options on the order confirmation screen, each with a name, a price, a
 * selection icon and a row of label tags. The icon and the tag colors follow bean.isSelect, which
 * this adapter only reads. Taps on the insurance icon and on the tag container are handed to the
 * adapter's child-click listener. The row shows a new selection state only after the flag changes
 * and the row is bound again.
 */
package com.draratra.app.ui.commodity.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.OrderConfirmBean;
import com.draratra.app.views.tagview.TagContainerLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InsuranceAdapter extends BaseQuickAdapter<OrderConfirmBean.ListBean, BaseViewHolder> {
    public InsuranceAdapter(List<OrderConfirmBean.ListBean> data) {
        super(R.layout.item_insurance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, OrderConfirmBean.ListBean bean) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(bean.title);
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setText("¥" + bean.presentPrice);
        //获取整个Tag组件
        TagContainerLayout mCLRecommend = holder.getView(R.id.tcl_tag);
        ImageView imageView = holder.getView(R.id.iv_select);
        // Both child views are registered on every bind, so their taps reach the screen's
        // item-child listener with this row's position.
        holder.addOnClickListener(R.id.iv_insurance);
        holder.addOnClickListener(R.id.tcl_tag);
        // Each branch sets the icon together with all three tag colors, so a recycled row never
        // mixes the selected and unselected looks.
        if (bean.isSelect) {
            imageView.setImageResource(R.drawable.ic_insurance_choose);
            mCLRecommend.setTagBackgroundColor(Color.parseColor("#EDFDF2"));
            mCLRecommend.setTagTextColor(Color.parseColor("#1dcd9b"));
            mCLRecommend.setTagBorderColor(Color.parseColor("#1dcd9b"));
        } else {
            imageView.setImageResource(R.drawable.gray_oval_line);
            mCLRecommend.setTagBackgroundColor(Color.parseColor("#FFFAE6"));
            mCLRecommend.setTagTextColor(Color.parseColor("#FF8C1C"));
            mCLRecommend.setTagBorderColor(Color.parseColor("#FF8C1C"));
        }
        // A null or empty label list skips setTags, so the tag container is left as it was.
        if (bean.lable != null && bean.lable.size() > 0) {
            mCLRecommend.setTags(bean.lable);
        }
    }

}
