/*
 * Recycler adapter for a destination list that fills each row with the top picture, the name shown
 * in the address view, the summary text and a star rating.
 */
package com.draratra.app.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.home.DestinationBean;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.views.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreDestinationAdapter extends BaseQuickAdapter<DestinationBean, BaseViewHolder> {

    public MoreDestinationAdapter(int layoutResId, List<DestinationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationBean item) {
        bindDestination(helper, item);
    }

    /**
     * Protected so a subclass can rebind the row while convert stays the entry point.
     */
    protected void bindDestination(BaseViewHolder holder, DestinationBean bean) {

        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_address = holder.getView(R.id.tv_address);
        RatingBar rb_rating = holder.getView(R.id.rb_rating);
        TextView tv_profile = holder.getView(R.id.tv_profile);

        tv_profile.setText(bean.getResume());
        ImageUtils.loadImage(iv_image, bean.getTopPicture());
        tv_address.setText(bean.getName());
        // The star count comes from getIsRecommend and is passed to setStar as is.
        rb_rating.setStar(bean.getIsRecommend());

    }
}
