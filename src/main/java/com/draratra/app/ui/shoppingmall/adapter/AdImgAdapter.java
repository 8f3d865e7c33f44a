/*
 * Shows a list of BannerListBean items with one image per row. BaseQuickAdapter calls convert for
 * each bound row, and convert hands the holder and item to bindBannerImage, which loads the item's
 * URL.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdImgAdapter extends BaseQuickAdapter<ShopHomeTopBean.BannerListBean,BaseViewHolder> {
    public AdImgAdapter(int layoutResId, List<ShopHomeTopBean.BannerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopHomeTopBean.BannerListBean item) {
        bindBannerImage(baseViewHolder,item);
    }

    /**
     * The layout id passed to the constructor must hold an ImageView with id iv_img, looked up
     * again on every bind.
     */
    protected void bindBannerImage(BaseViewHolder baseViewHolder,ShopHomeTopBean.BannerListBean item){
        ImageView imageView=baseViewHolder.getView(R.id.iv_img);
        ImageUtils.loadImage(imageView,item.getUrl());
    }
}
