/*
 * Shows comment notifications in two layouts, chosen by each bean's item type: type 1 uses
 * message_comment_me_item and type 2 uses message_me_comment_item. Both layouts are filled by the
 * same bindComment, so they must contain the same view ids. Only type 1 rows report taps on the
 * reply button.
 */
package com.draratra.app.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.MessageCommentBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgCommentAdapter extends BaseMultiItemQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be MessageCommentBean instances, or this cast throws ClassCastException.
        bindComment(helper,(MessageCommentBean)item);
    }

    public MsgCommentAdapter( List data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's getItemType(), so these keys
        // must match the values the beans return.
        addItemType(1, R.layout.message_comment_me_item);
        addItemType(2, R.layout.message_me_comment_item);
    }


    protected void bindComment(BaseViewHolder helper, MessageCommentBean bean) {
        CircleImageView headerTv = helper.getView(R.id.headerTv);
        helper.addOnClickListener(R.id.headerTv);
        TextView nickNameTv = helper.getView(R.id.nickNameTv);
        TextView dateTv = helper.getView(R.id.dateTv);
        TextView content1Tv = helper.getView(R.id.content1Tv);
        TextView content2Tv = helper.getView(R.id.content2Tv);
        TextView contentTv = helper.getView(R.id.contentTv);
        View v_line = helper.getView(R.id.v_line);

        ImageUtils.loadImage(headerTv, bean.getOtherHeadUrl());

        nickNameTv.setText(bean.getOtherNickName());
        dateTv.setText(DateUtils.formatShortDateTime(bean.getCommentTime()));
        content1Tv.setText(bean.getCommentContent());
        // The quoted reply appears only when both the reply nickname and the reply content are
        // non-empty.
        if (!TextUtils.isEmpty(bean.getReplyNickName()) && !TextUtils.isEmpty(bean.getReplyCommentContent())){
            content2Tv.setVisibility(View.VISIBLE);
            // For example, other "A", reply nickname "B" and content "hi" display as "A：回复B：hi",
            // meaning A replied to B.
            content2Tv.setText(bean.getOtherNickName()+"：回复"+bean.getReplyNickName()+"："+bean.getReplyCommentContent());
        }else {
            content2Tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getTitle())){
            contentTv.setText(bean.getTitle());
            contentTv.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the title but keeps its space, so rows with and without titles keep
            // the same height.
            contentTv.setVisibility(View.INVISIBLE);
        }

        if (bean.getItemType()==1){
            // Only type-1 rows register the reply tap. The type-2 layout's tv_reply, if it has
            // one, reports nothing.
            helper.addOnClickListener(R.id.tv_reply);
        }
        // getAdapterPosition is compared with the data size, so the divider is hidden only when
        // the last data item is bound.
        if (helper.getAdapterPosition() == getData().size()-1){
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }

}
