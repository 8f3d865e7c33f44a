/*
 * Builds the fee breakdown rows of an order, choosing each row's label and amounts by the bean's
 * type code. Types 1 to 4 each set a name, a unit line and a total computed with
 * PriceUtils.multiply. Type 4 also uses the number of days. The divider under a row is hidden only
 * for the last row of the data list.
 */
package com.draratra.app.ui.commodity.adapter;

import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.commodity.ExpenseDetailBean;
import com.draratra.app.utils.PriceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XLExpenseDetailAdapter extends BaseQuickAdapter<ExpenseDetailBean, BaseViewHolder> {
    public XLExpenseDetailAdapter(List<ExpenseDetailBean> datas) {
        super(R.layout.item_xl_expense_detail, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpenseDetailBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ExpenseDetailBean bean) {
        TextView name = holder.getView(R.id.name);
        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_price = holder.getView(R.id.tv_price);
        // Type 1 is the route fee shown as price x count. Type 2 is insurance, shown per person.
        // Type 3 is a discount, shown with a leading minus. Type 4 uses the bean's title. Any
        // other type sets none of these three texts.
        if (bean.getType() == 1) {
            name.setText("线路费用");
            tv_num.setText("¥" + bean.getPrice() + "x" + bean.getNum());
            tv_price.setText("¥" + PriceUtils.multiply(bean.getNum(), bean.getPrice()));
        } else if (bean.getType() == 2) {
            name.setText("保险费用");
            tv_num.setText("¥" + bean.getPrice() + "/人x" + bean.getNum());
            tv_price.setText("¥" + PriceUtils.multiply(bean.getNum(), bean.getPrice()));
        } else if (bean.getType() == 3) {
            name.setText("优惠价格");
            tv_num.setText("- ¥" + bean.getPrice());
            tv_price.setText("- ¥" + PriceUtils.multiply(bean.getNum(), bean.getPrice()));
        } else if (bean.getType() == 4) {
            name.setText(bean.getTitle());
            // For price 100, day 2 and num 3, the unit line reads "¥100x2天x3人", and the total
            // multiplies day by price and then by num.
            tv_num.setText("¥" + bean.getPrice() + "x" + bean.getDay() + "天x" + bean.getNum() + "人");
            tv_price.setText("¥" + PriceUtils.multiply(PriceUtils.multiply(bean.getDay(), bean.getPrice()), bean.getNum()));
        }
        TextView tv_sku = holder.getView(R.id.tv_sku);
        // Type 4 already shows its title in name, so the sku line gets a fixed "price details"
        // label; every other type shows its title here.
        if (bean.getType() == 4) {
            tv_sku.setText("价格明细");
        } else {
            tv_sku.setText(bean.getTitle());
        }
        View v_line = holder.getView(R.id.v_line);
        //最后一项不显示分割线
        if (holder.getAdapterPosition() == getData().size() - 1) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }
}
