/*
 * Binds goods for a grid using the fixed item_staggered_goods layout. convert delegates to
 * bindStaggeredGoods, which fills the image, title, image count and both prices, and shows no
 * stock line.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.com.codbking.views.custom.CustomTextView;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopMallBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StaggeredGoodsAdapter extends BaseQuickAdapter<ShopMallBean,BaseViewHolder> {

    public StaggeredGoodsAdapter(List<ShopMallBean> data) {
        super(R.layout.item_staggered_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopMallBean item) {
        bindStaggeredGoods(baseViewHolder,item);
    }

    protected void bindStaggeredGoods(BaseViewHolder baseViewHolder,ShopMallBean goods){
        ImageView imageView=baseViewHolder.getView(R.id.iv_img);
        ImageUtils.loadImage(imageView,goods.getImgSrc());
        TextView textView=baseViewHolder.getView(R.id.tv_name);
        textView.setText(goods.getTitle());
        CustomTextView ctvCount=baseViewHolder.getView(R.id.ctv_count);
        ctvCount.setText(goods.getImgNum()+"图");
        TextView tvPrice=baseViewHolder.getView(R.id.tv_price);
        TextView tvPriceOld=baseViewHolder.getView(R.id.tv_o_price);
        // setFlags overwrites the paint's flags with strike-through alone, which drops
        // anti-aliasing. The following call sets it again, so the two calls must keep this order.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceOld.getPaint().setAntiAlias(true);

        // Each price is the ¥ sign, a space and the value exactly as the bean returns it, with no
        // formatting; for example, a price of 12.5 shows as "¥ 12.5".
        tvPrice.setText("¥ "+goods.getPresentPrice());
        tvPriceOld.setText("¥ "+goods.getOriginalPrice());
    }


}
