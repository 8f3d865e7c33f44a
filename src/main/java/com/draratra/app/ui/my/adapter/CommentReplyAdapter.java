/*
 * Shows a list of comment replies, casting each item to CommentSubBean and filling in the avatar,
 * both nicknames and the reply text.
 */
package com.draratra.app.ui.my.adapter;

import com.draratra.app.R;
import com.draratra.app.net.bean.CommentSubBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be CommentSubBean instances, or this cast throws ClassCastException.
        bindComment(helper, (CommentSubBean) item);
    }

    public CommentReplyAdapter( int layoutResId, List data) {
        super(layoutResId, data);
    }


    /**
     * The tv_my view gets the commenter's nickname and tv_other gets the puser nickname, so a row
     * reads as one user replying to another.
     */
    protected void bindComment(BaseViewHolder helper, CommentSubBean bean) {
        ImageUtils.loadImage((CircleImageView) helper.getView(R.id.headerTv),bean.getHeadUrl());
        helper.setText(R.id.tv_my,bean.getCommentNickName());
        helper.setText(R.id.tv_other,bean.getPuserNickName());
        helper.setText(R.id.tv_content,bean.getCommentContent());
    }
}
