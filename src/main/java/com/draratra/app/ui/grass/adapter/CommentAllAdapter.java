/*
 * Renders comment rows for the all-comments screens, taking the praise type from its constructor
 * and nesting a CommentAllReplyAdapter that handles its own folding. convert first shows only one
 * reply when there are several; the reply adapter's footer then calls onFoldToggle to switch
 * between that first reply and the full list. A like is sent only for a logged-in user whose
 * context is a CommentAllActivity. Success flips isPraise and adjusts the count on the bean and
 * redraws the rows; failure resets only the button.
 */
package com.draratra.app.ui.grass.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.CollectionUtils;
import android.content.Context;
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
import com.draratra.app.ui.base.CommentItemView;
import com.draratra.app.ui.grass.CommentAllActivity;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.ToastUtils2;

import java.util.List;

/**
 * 评论列表适配器
 *
 */

public class CommentAllAdapter extends RecyclerAdapter<CommentBean> {

    /**
     * Sent as the type argument of the like request; SubCommentAllActivity passes 6 or 2.
     */
    private int praiseType;

    public void setOnClickStarListener(OnClickStarListener clickStarListener) {
        this.clickStarListener = clickStarListener;
    }

    private OnClickStarListener clickStarListener;

    public CommentAllAdapter(int praiseType) {
        this.praiseType = praiseType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.comment_item;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommentBean item, int position, int type) {
        CommentItemView commentView = holder.getView(R.id.commentItemView);

        commentView.bindData(item.getHeadUrl(),item.getUserNickname(),item.getCommentTime(),item.getPraiseCount() + "",item.getCommentContent(),item.getIsPraise() != 0);
        commentView.setOnItemClickListener(() -> onPraiseClick(holder, item,commentView));
        commentView.setOnImageClickListener(new CommentItemView.ImageClickListener() {
            @Override
            public void onImageClick() {
                ProfileActivity.start(holder.getContext(), item.getUserId(),item.getDraratraId(),0);
            }
        });


        RecyclerView subList = holder.getView(R.id.subCommentList);
        subList.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        // setReplyCount must come before items are set, because it decides whether the footer row
        // is added to the count.
        CommentAllReplyAdapter subCommentAdapter = new CommentAllReplyAdapter();
        subCommentAdapter.setReplyCount(CollectionUtils.size(item.getPcomment()));
        subList.setAdapter(subCommentAdapter);
        List<CommentSubBean> subCommentList = item.getPcomment();

        // 回复多于一条时先只显示第一条

        if(CollectionUtils.size(item.getPcomment()) > 1) {
            subCommentAdapter.setItems(subCommentList.subList(0, 1));
        } else {
            subCommentAdapter.setItems(item.getPcomment());
        }

        // The lambda captures this row's adapter and the full reply list, so a toggle affects only
        // this row.
        subCommentAdapter.setOnFoldListener((folding) -> onFoldToggle(subCommentAdapter, item, subCommentList, folding));

        View view = holder.getView(R.id.v_line);
        // INVISIBLE hides the last row's divider but keeps its space in the layout.
        if (position == getItemCount() -1){
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);

        }
    }

    private void onPraiseClick(RecyclerViewHolder holder, CommentBean item, CommentItemView itemView) {
        Context context = holder.getContext();
        if (!LoginUtils.requireLogin(context)) {
            return;
        }

        // The request goes out only when the context is a CommentAllActivity; any other host
        // ignores the tap silently.
        if(!(context instanceof CommentAllActivity)) {
            return;
        }

        int oldStatus = item.getIsPraise(); // 1-点赞，0-取消点赞',

        RetrofitHelper.create(GrassServer.class)
                .praise(item.getId(), praiseType, APP.getInstance().getSavedUserId())
                .subscribe(httpBean -> this.onPraiseSuccess(oldStatus, item, itemView, httpBean),
                        throwable -> onPraiseError(oldStatus, itemView, throwable));

    }

    /**
     * Flips from the captured state: 0 becomes 1 with the count plus one, and anything else
     * becomes 0 with the count minus one. The redraw then shows the new number.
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
     * Restores the button to its state before the tap; the throwable is neither logged nor
     * rethrown.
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
    }

    /**
     * isFolding is the reply adapter's collapsed state, so true expands to all replies and false
     * goes back to the first reply only.
     */
    private static void onFoldToggle(CommentAllReplyAdapter subCommentAdapter, CommentBean item, List subCommentList, boolean isFolding) {
        if(isFolding) {
            subCommentAdapter.setItems(item.getPcomment());
        } else {
            subCommentAdapter.setItems(subCommentList.subList(0, 1));
        }
    }

    /**
     * Registered through setOnClickStarListener; nothing in this adapter calls it.
     */
    public interface OnClickStarListener{
        void onClick(String itemId);
    }
}
