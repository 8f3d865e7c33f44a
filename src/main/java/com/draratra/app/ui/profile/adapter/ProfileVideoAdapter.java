/*
 * Binds video grid items: each item is cast to VedioBean, its cover is loaded, its praise value is
 * set as text, and a liked or not-liked icon is chosen.
 */
package com.draratra.app.ui.profile.adapter;

import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.net.bean.VedioBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProfileVideoAdapter extends BaseQuickAdapter {
    public ProfileVideoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The untyped data list must hold only VedioBean items; anything else throws
        // ClassCastException here.
        VedioBean videoItem = (VedioBean) item;
        bindVideo(helper,videoItem);
    }

    protected void bindVideo(BaseViewHolder helper, VedioBean item) {

        ImageView imgeIv = helper.getView(R.id.imgeIv);
        ImageUtils.loadImage(imgeIv, item.getCoverUrl());

        helper.setText(R.id.praiseTv, item.getPraise());

        ImageView imageView = helper.getView(R.id.likeIcon);
        // Only isPraise 1 counts as liked; any other value shows the not-liked icon.
        if (1 == item.getIsPraise()) {
            imageView.setImageResource(R.drawable.icon_user_video_already_liked);
        } else {
            imageView.setImageResource(R.drawable.icon_user_video_no_likes);

        }


    }


}
