/*
 * Shows the replies under a comment with name, avatar, author flag and text. Each row also has a
 * reply-count line whose text and visibility come from two adapter-wide fields, so they are the
 * same on every row.
 */
package com.draratra.app.ui.grass.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;

import com.draratra.app.R;
import com.draratra.app.net.bean.CommentSubBean;

public class SubCommentAdapter extends RecyclerAdapter<CommentSubBean> {

    /**
     * The count line is visible until setShowMore(false) is called.
     */
    private boolean showMore = true;
    private int layoutId;

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Stores the value in layoutId, which convert prints as the reply count, so a value of 3 shows
     * 共3条回复  >>.
     */
    public void setCommentCount(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommentSubBean item, int position, int itemType) {
        holder.setText(R.id.contentTv,item.getCommentContent());
        holder.setText(R.id.nameTv,item.getCommentNickName());
        holder.setText(R.id.isMyTv,item.getIsAuthor());
        holder.loadImage(R.id.headerImageTv,item.getHeadUrl());

        holder.setText(R.id.moreTv,String.format("共%s条回复  >>",layoutId));
        ViewUtils.setVisible(holder.getView(R.id.moreTv), showMore);
    }

    @Override
    public int getLayoutId(int itemType) {
         // Every row uses one layout whatever the itemType.
         return R.layout.comment_sub_item;
    }
}
