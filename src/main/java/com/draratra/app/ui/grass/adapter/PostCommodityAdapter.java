/*
 * Shows the goods linked to a post, with each row binding a title, an image, a price and a buy
 * button. convert passes every item to bindGoods, and ImageUtils loads the picture into the row's
 * ImageView.
 */
package com.draratra.app.ui.grass.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.order.PostGoodsBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PostCommodityAdapter  extends BaseQuickAdapter<PostGoodsBean, BaseViewHolder> {
    public PostCommodityAdapter(int layoutResId, @Nullable List<PostGoodsBean>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostGoodsBean item) {
        bindGoods(helper,item);
    }

    protected void bindGoods(BaseViewHolder holder, PostGoodsBean goods) {
        holder.setText(R.id.tv_title,goods.title);
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageUtils.loadImage(iv_image, goods.pic);
        TextView tvPrice = holder.getView(R.id.tv_price);
        // The price is shown with a yuan sign in front, so a price of 19.9 reads ¥19.9.
        tvPrice.setText("¥"+goods.price);
        // Taps on the buy button go to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_go_buy);
    }
}
