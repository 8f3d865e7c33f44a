/*
 * Renders comment rows from CommentBean items, each showing avatar, nickname, praise count and
 * state, content, time and a link to replies. The base adapter asks getLayoutId for the row
 * layout, builds holders through onCreateViewHolder, and passes each item to onBindView, which
 * hands off to bindComment. Tapping the star area first consults the registered StarClickListener,
 * and the praise state is toggled locally only when that listener exists and returns false.
 * Tapping the reply link posts the CommentBean on the default EventBus for whatever subscriber
 * opens the replies.
 */
package com.draratra.app.ui.qa.adapter;

import android.com.codbking.base.recycler.BaseRecyclerAdapter;
import android.com.codbking.util.LogUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论列表对应的适配器
 */
public class QaDetailAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.qa_detail_item;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Object item, int position, int viewType) {
        // Every item must be a CommentBean and every holder one built by newViewHolder, or these
        // casts throw ClassCastException.
        bindComment((ViewHolder) holder, (CommentBean) item, position, viewType);
    }

    private StarClickListener starListener;

    public void setOnStarClickListener(StarClickListener listener) {
        this.starListener = listener;
    }

    public void bindComment(ViewHolder holder, CommentBean bean, int position, int viewType) {
        holder.bind(bean);
        // The lambda captures this row's position and bean at bind time, and each rebind replaces
        // it, so a recycled row never acts on its previous comment.
        holder.starLayout.setOnClickListener(view -> onStarClicked(position, bean, view));
    }

    private void onStarClicked(int position, CommentBean bean, View view) {
        LogUtils.logObjects("QaDetailAdapter","postion=" + position);
        // Without a listener nothing happens on tap, and a listener returning true also stops
        // here, leaving both the view and the bean unchanged.
        if (starListener == null || starListener.onStar(bean.getId())) {
            return;
        }
        // The new state is read from the view, not the bean; for example, praiseCount 5 with the
        // star unselected becomes selected, isPraise 1 and count 6, and a second tap returns it to
        // 0 and 5.
        boolean isSelect = !view.isSelected();
        view.setSelected(isSelect);
        bean.setIsPraise(view.isSelected() ? 1 : 0);
        if (isSelect)
            bean.setPraiseCount(bean.getPraiseCount() + 1);
        else
            bean.setPraiseCount(bean.getPraiseCount() - 1);
        // A full refresh rebinds every row, so startCountTv is redrawn from the updated bean
        // rather than being edited here.
        notifyDataSetChanged();
    }

    /**
     * Returning true tells the adapter to skip its own toggle of the praise state and count.
     */
    public interface StarClickListener {
        boolean onStar(String commentId);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerTv)
        CircleImageView headerTv;
        @BindView(R.id.headerNameTv)
        TextView headerNameTv;
        @BindView(R.id.startCountTv)
        CustomTextView startCountTv;
        @BindView(R.id.starLayout)
        LinearLayout starLayout;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.countTv)
        TextView countTv;

        void bind(CommentBean bean) {
            ImageUtils.loadImage(headerTv, bean.getHeadUrl());
            headerNameTv.setText(bean.getUserNickname());
            startCountTv.setText("" + bean.getPraiseCount());
            // This selected state drives the star's look and is what onStarClicked inverts, so it
            // must match isPraise on every bind.
            starLayout.setSelected(bean.getIsPraise() == 1);
            contentTv.setText(bean.getCommentContent());
            dateTv.setText(bean.getCommentTime());
            // For example, a commentCount of 3 yields "查看3条评论>".
            countTv.setText(String.format("查看%s条评论>", bean.getCommentCount()));
            countTv.setClickable(true);
            countTv.setOnClickListener(view -> openComments(bean, view));
        }

        private static void openComments(CommentBean bean, View view) {
            LogUtils.logObjects("QaDetailAdapter",bean);
            // Subscribers receive the whole CommentBean, not just an id.
            EventBus.getDefault().post(bean);
        }

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above through the generated binding class, so they are
            // only usable after this constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}
