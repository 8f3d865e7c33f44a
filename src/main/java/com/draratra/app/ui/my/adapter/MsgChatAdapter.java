/*
 * Fills each row of the chat conversation list from a ChatBean. It shows the partner's avatar and
 * nickname, plus the last message, its short-formatted time and an unread count badge. Taps on the
 * avatar are reported as child clicks.
 */
package com.draratra.app.ui.my.adapter;

import android.com.codbking.views.custom.CustomTextView;
import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.ChatBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgChatAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ChatBean instances, or this cast throws ClassCastException.
        bindChat(helper,(ChatBean)item);
    }

    public MsgChatAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }



    protected void bindChat(BaseViewHolder helper, ChatBean bean) {
        CircleImageView headerUrl = helper.getView(R.id.headerUrl);
        // Avatar taps go to the adapter's OnItemChildClickListener, so the host decides what
        // opening a profile means.
        helper.addOnClickListener(R.id.headerUrl);
        TextView nickNameTv = helper.getView(R.id.nickNameTv);
        TextView  messageIv = helper.getView(R.id.messageIv);
        TextView dateTv = helper.getView(R.id.dateTv);
        CustomTextView redTv = helper.getView(R.id.redTv);

        ImageUtils.loadImage(headerUrl, bean.getHeadUrl());

        nickNameTv.setText(bean.getNickname());
        // getLastMessageDto is dereferenced with no null check, so every ChatBean must carry one.
        messageIv.setText(bean.getLastMessageDto().getTheLastMessage());
        dateTv.setText(DateUtils.formatShortDateTime(bean.getLastMessageDto().getTheLastTime()));

        // The badge shows only for a positive count. Zero or a negative value hides it.
        if (bean.getLastMessageDto().getUnReads()>0){
            redTv.setVisibility(View.VISIBLE);
            // Appending "" turns the int into text. setText(int) would treat the count as a string
            // resource id and fail or show the wrong text.
            redTv.setText(bean.getLastMessageDto().getUnReads()+"");
        }else {
            redTv.setVisibility(View.GONE);
        }
    }
}
