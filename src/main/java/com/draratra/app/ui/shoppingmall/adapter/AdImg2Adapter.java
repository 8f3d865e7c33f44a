/*
 * Shows a list of SpecialBean items with one image per row. BaseQuickAdapter calls convert for
 * each bound row, and convert passes the holder and item to bindSpecialImage, which loads the
 * item's special URL.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdImg2Adapter extends BaseQuickAdapter<ShopHomeTopBean.SpecialBean,BaseViewHolder> {
    public AdImg2Adapter(int layoutResId, List<ShopHomeTopBean.SpecialBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopHomeTopBean.SpecialBean item) {
        bindSpecialImage(baseViewHolder,item);
    }

    /**
     * The layout id given to the constructor must contain an ImageView with id iv_img, which this
     * method looks up on every bind.
     */
    protected void bindSpecialImage(BaseViewHolder baseViewHolder,ShopHomeTopBean.SpecialBean item){
        ImageView imageView=baseViewHolder.getView(R.id.iv_img);
        ImageUtils.loadImage(imageView,item.getSpecialUrl());
    }
}
