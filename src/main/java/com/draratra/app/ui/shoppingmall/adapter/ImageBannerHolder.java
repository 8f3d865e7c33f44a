/*
 * Supplies banner pages that show goods images. createView inflates the item layout and keeps its
 * iv_image view in a field. onBind then loads the goods' image into that field through
 * loadBannerImage.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.utils.ImageUtils;
import com.youth.banner.holder.BannerViewHolder;

public class ImageBannerHolder implements BannerViewHolder<ShopHomeTopBean.SellingGoodsBean> {


    /**
     * Set by createView and read by loadBannerImage, so createView must run on this holder before
     * any bind.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.shopping_mall_banner_item,null);
        imageView=view.findViewById(R.id.iv_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, ShopHomeTopBean.SellingGoodsBean data) {
        loadBannerImage(context,position,data);
    }

    public void loadBannerImage(Context context, int position, ShopHomeTopBean.SellingGoodsBean data){
        ImageUtils.loadImage(imageView,data.getImgSrc());
    }
}
