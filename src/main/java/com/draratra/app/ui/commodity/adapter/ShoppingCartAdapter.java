/*
 * Shows shopping cart rows, each with a check circle, an image, a title, a price, a spec name and
 * a quantity with decrease and increase buttons. The check circle has two modes: in edit mode it
 * shows the bean's delete flag, otherwise it shows the selection flag. Taps on the circle and on
 * both quantity buttons go to the adapter's child-click listener, which decides what changes. The
 * row layout comes from the caller and must contain every id used here.
 */
package com.draratra.app.ui.commodity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.ShoppingCartBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    public ShoppingCartAdapter(int layoutResId, List<ShoppingCartBean> datas) {
        super(layoutResId, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ShoppingCartBean bean) {
        ImageView cb_select = holder.getView(R.id.cb_select);
        // Edit mode reads isDelete and normal mode reads isSelect, so switching modes changes the
        // circle without touching the other flag. Both modes use the same two drawables.
        if (bean.isEdit()) {
            if (bean.isDelete()) {
                cb_select.setImageResource(R.drawable.ic_selected);
            } else {
                cb_select.setImageResource(R.drawable.gray_oval_line);
            }
        } else {
            if (bean.isSelect()) {
                cb_select.setImageResource(R.drawable.ic_selected);
            } else {
                cb_select.setImageResource(R.drawable.gray_oval_line);
            }
        }
        holder.addOnClickListener(R.id.cb_select);
        holder.addOnClickListener(R.id.btnDecrease);
        holder.addOnClickListener(R.id.btnIncrease);
        TextView etAmount = holder.getView(R.id.etAmount);
        // Adding an empty string makes the count text; a bare int passed to setText would be
        // treated as a string resource id.
        etAmount.setText(bean.getGoodsNum() + "");
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageUtils.loadImage(iv_image, bean.getImgSrc());
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(bean.getGoodsName());
        TextView tv_price = holder.getView(R.id.tv_price);
        // Same conversion as the count, with no currency sign added.
        tv_price.setText(bean.getGoodsPrice() + "");
        TextView tv_attribute = holder.getView(R.id.tv_attribute);
        tv_attribute.setText(bean.getSpecificationsName());
    }
}
