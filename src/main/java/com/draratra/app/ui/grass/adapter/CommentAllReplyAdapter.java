/*
 * Lists the replies under one comment and, when there is more than one reply, adds a footer row
 * that switches between all replies and the first one. The footer is an extra position counted in
 * getItemCount and given view type 1. Clicking it reports the current collapsed state to
 * OnFoldListener, which must set the new items itself. Collapsed is inferred only from the total
 * item count being 2.
 */
package com.draratra.app.ui.grass.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.text.TextUtils;
import android.view.View;

import com.draratra.app.R;
import com.draratra.app.net.bean.CommentSubBean;

/**
 * 评论回复列表适配器
 *
 */

public class CommentAllReplyAdapter extends RecyclerAdapter<CommentSubBean> {

    private int replyCount;
    private boolean foldable;
    private OnFoldListener foldListener;

    /**
     * For example, 1 reply gives no footer and 3 replies give one; it must be called before items
     * are shown for the count to be right.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
        foldable = this.replyCount > 1;
    }

    public void setOnFoldListener(OnFoldListener foldListener) {
        this.foldListener = foldListener;
    }

    /**
     * One reply plus the footer makes 2; the expanded state always has at least 3, since the
     * footer exists only with two or more replies.
     */
    public boolean isCollapsed() {
        return getItemCount() == 2;
    }

    @Override
    public int getLayoutId(int viewType) {
        if(viewType == 1) {
            return R.layout.comment_all_replay_bottom_item;
        }
        return R.layout.comment_all_replay_item;
    }

    @Override
    public int getItemCount() {
        // Adds the footer position beyond the data items.
        if(foldable) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while foldable; otherwise the base class's type is
        // used.
        if(foldable && position == (getItemCount() - 1)) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommentSubBean item, int position, int type) {
        // The footer returns before item is touched; its label shows the action the next click
        // will take.
        if(type == 1) {
            if(isCollapsed()) {
                holder.setText(R.id.textTv, "展开全部回复");
            } else {
                holder.setText(R.id.textTv, "收起全部回复");
            }
            holder.getView(R.id.textTv).setOnClickListener(this::onFoldClick);

            return;
        }

        holder.setText(R.id.contentTv, item.getCommentContent());
        holder.setText(R.id.nameTv, item.getCommentNickName());
        holder.loadImage(R.id.headerImageTv, item.getHeadUrl());
        holder.setText(R.id.replyNameTv, item.getPuserNickName());

        // Each author badge is shown only when its flag is exactly the string "1".
        ViewUtils.setVisible(holder.getView(R.id.isOtherTv), "1".equals(item.getIsOtherAuthor()));

        ViewUtils.setVisible(holder.getView(R.id.isMyTv), "1".equals(item.getIsAuthor()));

        // The reply-to line is hidden when there is no parent nickname, meaning the reply answers
        // the comment itself.
        ViewUtils.setVisible(holder.getView(R.id.replyLayout), !TextUtils.isEmpty(item.getPuserNickName()));
    }

    /**
     * Nothing happens without a listener; with one, true asks for expansion and false asks for
     * collapse.
     */
    private void onFoldClick(View view) {
        if(foldListener != null) {
            foldListener.onClickFold(isCollapsed());
        }
    }

    public interface OnFoldListener {
        void onClickFold(boolean folding);
    }
}
