/*
 * Shows like notifications in two layouts, chosen by the bean's item type. Type 1 uses
 * message_star_me_item and its text says your post or comment was liked. Type 2 uses
 * message_me_star_item and leaves out "your". The praise type decides whether a row shows the post
 * title or the comment content.
 */
package com.draratra.app.ui.my.adapter;

import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.PraiseBean;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgStarMeAdapter extends BaseMultiItemQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PraiseBean instances, or this cast throws ClassCastException.
        bindPraise(helper,(PraiseBean)item);
    }

    public MsgStarMeAdapter( List data) {
        super(data);
        // These keys must match the values PraiseBean.getItemType() returns, because
        // BaseMultiItemQuickAdapter chooses the layout from them.
        addItemType(1, R.layout.message_star_me_item);
        addItemType(2, R.layout.message_me_star_item);
    }

    protected void bindPraise(BaseViewHolder helper, PraiseBean bean) {
        CircleImageView profileImage = helper.getView(R.id.profileImage);
        // Avatar taps go to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.profileImage);
        TextView nickNameTv = helper.getView(R.id.nickNameTv);
        TextView dateTv = helper.getView(R.id.dateTv);
        TextView typeNameTv = helper.getView(R.id.typeNameTv);
        TextView contentTv = helper.getView(R.id.contentTv);
        View v_line = helper.getView(R.id.v_line);


        ImageUtils.loadImage(profileImage,bean.getHeadUrl());

        // The praise type is a String, so switching on it throws NullPointerException if it is
        // null.
        String praiseType = bean.getPraiseType();
        nickNameTv.setText(bean.getNickName());
        dateTv.setText(DateUtils.formatShortDateTime(bean.getPraiseTime()));
        switch (bean.getItemType()){
            case 1:
                // A praise type of "1" means a post, and the row shows the title. "2" means a
                // comment, and the row shows the comment text. Any other value leaves both text
                // views unchanged.
                switch (praiseType){
                    case "1":
                        typeNameTv.setText("赞了你的帖子");
                        contentTv.setText(bean.getPostTitle());
                        break;
                    case "2":
                        typeNameTv.setText("赞了你的评论");
                        contentTv.setText(bean.getPostCommentContent());
                        break;
                }
                break;


            case 2:
                // This does the same mapping as type 1, with wording that leaves out "your":
                // "赞了帖子" (liked a post) and "赞了评论" (liked a comment).
                switch (praiseType){
                    case "1":
                        typeNameTv.setText("赞了帖子");
                        contentTv.setText(bean.getPostTitle());
                        break;
                    case "2":
                        typeNameTv.setText("赞了评论");
                        contentTv.setText(bean.getPostCommentContent());
                        break;
                }
                break;


        }

        // Only the row bound at the last data position hides its divider.
        if (helper.getAdapterPosition() == getData().size()-1){
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }



}
