/*
 * Shows a list of enrolled people as rows, each with a round avatar and a nickname. The list
 * library calls convert for every row it shows, and convert passes the work to bindItem.
 */
package com.draratra.app.ui.commodity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.draratra.app.R;
import com.draratra.app.bean.commodity.EnrollmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EnrollmentAdapter extends BaseQuickAdapter<EnrollmentBean, BaseViewHolder> {
    /**
     * Glide needs this context to start its image loads.
     */
    private Context context;

    public EnrollmentAdapter(List<EnrollmentBean> data, Context context) {
        super(R.layout.item_enrollment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnrollmentBean item) {
        bindItem(helper, item);
    }

    /**
     * The avatar loads asynchronously from the bean's head url, and CircleCrop crops the bitmap to
     * a circle before Glide puts it into the view.
     */
    protected void bindItem(BaseViewHolder holder, EnrollmentBean bean) {

        ImageView iv_img = holder.getView(R.id.iv_img);
        Glide.with(context)
                .load(bean.getHeadUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_img);

        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(bean.getNickName());
    }
}
