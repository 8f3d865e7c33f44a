/*
 * Fills each notice row with the username, notice text, short-formatted send time and avatar from
 * a NoticeBean, using the single layout given to the constructor.
 */
package com.draratra.app.ui.my.adapter;

import com.draratra.app.R;
import com.draratra.app.net.bean.NoticeBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgNotifyAdapter extends BaseQuickAdapter{


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be NoticeBean instances, or this cast throws ClassCastException.
        bindNotice(helper,(NoticeBean)item);
    }

    public MsgNotifyAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    protected void bindNotice(BaseViewHolder helper, NoticeBean bean) {
        helper.setText(R.id.titleTV,bean.getUsername());
        helper.setText(R.id.contentTv, bean.getNoticeContent());
        // The send time arrives as a string and is reformatted by DateUtils.formatShortDateTime.
        helper.setText(R.id.dateTv, DateUtils.formatShortDateTime(bean.getSendTimeStr()));

        CircleImageView circleImageView = helper.getView(R.id.profileImage);
        ImageUtils.loadImage(circleImageView,bean.getHeadUrl());
    }

}
