/*
 * Renders comment rows, each with a like toggle, an avatar that opens the author's profile, and a
 * nested list of sub-comments. convert builds a new SubCommentAdapter on every bind and shows only
 * the first sub-comment while the bean is folded. Tapping any sub-comment flips the fold flag on
 * the CommentBean and redraws every row. A like is sent only for a logged-in user whose context is
 * a PostDetailActivity. On success the bean's isPraise and praiseCount change; on failure the bean
 * is left as it was and the button is reset.
 */
package com.draratra.app.ui.grass.adapter;

import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.CollectionUtils;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.CommentSubBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.PraiseServer;
import com.draratra.app.ui.base.CommentItemView;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.ToastUtils2;

import java.util.List;

/**
 * 评论列表适配器
 *
 */

public class CommentAdapter extends RecyclerAdapter<CommentBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.comment_item;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommentBean item, int position, int type) {
        CommentItemView commentView = holder.getView(R.id.commentItemView);

        // Any nonzero isPraise counts as liked, and the count is turned into text here, so it
        // changes only when the row is bound again.
        commentView.bindData(item.getHeadUrl(),item.getUserNickname(),item.getCommentTime(),item.getPraiseCount() + "",item.getCommentContent(),item.getIsPraise() != 0);
        // This listener on the item view starts the like request.
        commentView.setOnItemClickListener(() -> onPraiseClick(holder, item,commentView));
        commentView.setOnImageClickListener(new CommentItemView.ImageClickListener() {
            @Override
            public void onImageClick() {
                ProfileActivity.start(holder.getContext(), item.getUserId(),item.getDraratraId(),0);
            }
        });


        RecyclerView subList = holder.getView(R.id.subCommentList);
        subList.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        // A fresh adapter on each bind keeps the count and show-more state of a recycled row from
        // carrying into the next row.
        SubCommentAdapter subCommentAdapter = new SubCommentAdapter();
        // The count is the full sub-comment list size, even when folding shows only one.
        subCommentAdapter.setCommentCount(CollectionUtils.size(item.getPcomment()));
        subCommentAdapter.setShowMore(item.isFold());
        subList.setAdapter(subCommentAdapter);
        // The tag marks a recycled RecyclerView as decorated, so the divider is added once per
        // view instead of piling up on every bind.
        if (subList.getTag(R.id.subCommentList) == null) {
            subList.addItemDecoration(new DivideDecoration(holder.getContext(), Color.TRANSPARENT));
            subList.setTag(R.id.subCommentList, Boolean.TRUE);
        }
        List<CommentSubBean> subCommentList = item.getPcomment();

        // 如果折叠的话，只显示一行，【显示更多】
        if(item.isFold() && !CollectionUtils.isEmpty(subCommentList)) {
            subCommentList = subCommentList.subList(0, 1);
        }
        subCommentAdapter.setItems(subCommentList);
        // A tap on any sub-comment toggles the fold for the whole row, whichever sub-comment was
        // tapped.
        subCommentAdapter.setOnItemClickListener(((view, o, position1) -> onFoldClick(item, view, o, position1)), false);

        View view = holder.getView(R.id.v_line);
        // The divider is removed from the layout under the last row only.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void onPraiseClick(RecyclerViewHolder holder, CommentBean item, CommentItemView itemView) {
        Context context = holder.getContext();
        if (!LoginUtils.requireLogin(context)) {
            return;
        }

        // Outside a PostDetailActivity the tap does nothing and gives no message.
        if(!(context instanceof PostDetailActivity)) {
            return;
        }

        // Read before the request so both callbacks work from the state at tap time, not from the
        // bean's state when the response arrives.
        int oldStatus = item.getIsPraise(); // 1-点赞，0-取消点赞',

        RetrofitHelper.create(GrassServer.class)
                .praise(item.getId(), PraiseServer.PraiseEnum.POST_COMMENT.getType(), APP.getInstance().getSavedUserId())
                .subscribe(httpBean -> this.onPraiseSuccess(oldStatus, item, itemView, httpBean),
                        throwable -> onPraiseError(oldStatus, itemView, throwable));

    }

    /**
     * Flips from the captured state: 0 becomes 1 and the count rises (5 to 6); anything else
     * becomes 0 and the count falls. notifyDataSetChanged rebinds the rows so the new count text
     * appears.
     */
    private void onPraiseSuccess(int oldStatus, CommentBean item, CommentItemView itemView, HttpBean httpBean) throws Exception {
        boolean isSelect = false;
        if (oldStatus == 0) {
            item.setIsPraise(1); //点赞
            isSelect = true;
        } else {
            item.setIsPraise(0);
        }

        if (oldStatus == 0) {
            ToastUtils2.showToast("点赞成功");
            item.setPraiseCount(item.getPraiseCount() + 1);
        } else {
            ToastUtils2.showToast("取消点赞成功");
            item.setPraiseCount(item.getPraiseCount() - 1);
        }

        itemView.setSelect(isSelect);
        notifyDataSetChanged();
    }

    /**
     * The bean is untouched here; the button shows selected again only if the comment was liked
     * before the tap.
     */
    private static void onPraiseError(int oldStatus, CommentItemView itemView, Throwable throwable) throws Exception {
        boolean isSelect = false;
        if (oldStatus == 0) {
            ToastUtils2.showToast("点赞失败");
        } else {
            isSelect = true;
            ToastUtils2.showToast("取消点赞失败");
        }
        itemView.setSelect(isSelect);
        throwable.printStackTrace();
    }

    /**
     * convert reads the fold flag on the next bind, and the full redraw rebuilds the nested
     * adapter from it.
     */
    private void onFoldClick(CommentBean item, View view, CommentSubBean o, int position) {
        item.setFold(!item.isFold());
        notifyDataSetChanged();
    }
}
