/*
 * Supplies banner pages to the banner library. createView inflates one banner item layout and
 * keeps its image view in a field. onBind then loads the entry's url into that view. onBind writes
 * to whatever view the latest createView on this instance captured, so createView must run first.
 */
package com.draratra.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.net.bean.GetTopDataBannerList;
import com.draratra.app.utils.ImageUtils;
import com.youth.banner.holder.BannerViewHolder;

public class BannerImageHolder implements BannerViewHolder<GetTopDataBannerList> {

    /**
     * Set only by createView and read by bindImage, so each holder instance serves one inflated
     * view at a time.
     */
    private ImageView imageView;

    @Override
    public void onBind(Context context, int position, GetTopDataBannerList data) {
        bindImage(context,position, data);
    }

    @Override
    public View createView(Context context) {
        // The layout is inflated without a parent, so no container is attached here and the caller
        // decides where the view goes.
        View view = LayoutInflater.from(context).inflate(R.layout.clip_banner_item,null);
        imageView = view.findViewById(R.id.iv_image);
        return view;
    }

    public void bindImage(Context context, int position, GetTopDataBannerList dataBean) {
        ImageUtils.loadImage(imageView, dataBean.url);
    }
}
