/*
 * Binds one goods list item. convert delegates to bindGoods, which fills the image, title, image
 * count, current price and struck-through original price, and shows the stock for any goods that
 * is not a homestay.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.com.codbking.views.custom.CustomTextView;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopMallBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingMallAdapter extends BaseQuickAdapter<ShopMallBean,BaseViewHolder> {
    public ShoppingMallAdapter(int layoutResId, List<ShopMallBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopMallBean item) {
        bindGoods(baseViewHolder,item);
    }

    protected void bindGoods(BaseViewHolder baseViewHolder,ShopMallBean goods){
        ImageView imageView=baseViewHolder.getView(R.id.iv_img);
        ImageUtils.loadImage(imageView,goods.getImgSrc());
        TextView textView=baseViewHolder.getView(R.id.tv_name);
        textView.setText(goods.getTitle());
        CustomTextView ctvCount=baseViewHolder.getView(R.id.ctv_count);
        ctvCount.setText(goods.getImgNum()+"图");
        TextView tvPrice=baseViewHolder.getView(R.id.tv_price);
        TextView tvPriceOld=baseViewHolder.getView(R.id.tv_o_price);
        // setFlags replaces all paint flags with the strike-through flag alone, which clears
        // anti-aliasing. The next line turns anti-aliasing back on, so these two calls must stay
        // in this order.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceOld.getPaint().setAntiAlias(true);
        TextView tvStock=baseViewHolder.getView(R.id.tv_stock);
        tvPrice.setText("¥ "+goods.getPresentPrice());
        tvPriceOld.setText("¥ "+goods.getOriginalPrice());
        // Only isHomestay equal to 1 hides the stock with GONE; any other value shows it after the
        // stock label. Both branches set visibility, so a recycled row shows the state that fits
        // its own goods.
        if (goods.getIsHomestay()==1){
            tvStock.setVisibility(View.GONE);
        }else {
            tvStock.setVisibility(View.VISIBLE);
            tvStock.setText("库存："+goods.getStock());
        }
    }
}
