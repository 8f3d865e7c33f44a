/*
 * Shows a paged list of comment messages, fetched from MessageServer.selectComment with 2 as its
 * first argument, where MessageCommentMeFragment passes 1. Its setup mirrors that fragment:
 * onCreateView inflates the layout, binds list and runs initView, which installs a layout manager,
 * an adapter, a divider and this fragment as load listener. The adapter it installs is
 * MessageCommentMeFragment.MyAdapter, so rows are drawn by that class's ViewHolder. The nested
 * MyAdapter here binds the same layout in the same way. Each loaded page fills the adapter,
 * reports the total and is posted on EventBus.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.base.recycler.BaseRecyclerAdapter;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.utils.UI;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MessageCommentBean;
import com.draratra.app.net.server.MessageServer;
import com.draratra.app.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MessageMeCommentFragment extends Fragment implements BaseMorePageListView.OnLoadListener  {


    @BindView(R.id.list)
    MorePageRecyclerView list;
    /**
     * Typed as the other fragment's adapter. loadData writes each page into it.
     */
    private MessageCommentMeFragment.MyAdapter adapter;

    /**
     * Returns a fragment whose arguments are an empty Bundle.
     */
    public static MessageMeCommentFragment newInstance() {

        Bundle args = new Bundle();

        MessageMeCommentFragment fragment = new MessageMeCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_chat_fragment, container, false);
        // Must come before initView, since initView uses list.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageCommentMeFragment.MyAdapter();
        list.setAdapter(adapter);

        list.getListView().addItemDecoration(new DivideDecoration(getContext(),
                0,
                UI.px(62), true));

        adapter.setOnItemClickListener((v, data, position) -> {

        });

        // After this, the list drives loading by calling loadData.
        list.setOnLoadListerner(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets list to null. The adapter field is kept, so a late response still reaches updateItems.
        unbinder.unbind();
    }

    @Override
    public void loadData(int page, int pageSize, BaseMorePageListView.LoadCallback back) {
        // page and pageSize pass through unchanged from the list's call.
        RetrofitHelper.create(MessageServer.class).selectComment(2, page, pageSize)
                .subscribe(res -> {
                    HttpPage<MessageCommentBean> data = res.getData().getCommentPage();
                    // page goes to the adapter along with the records. total goes back to the list
                    // through onLoadSuccess.
                    adapter.updateItems(page, data.records);
                    back.onLoadSuccess(data.total);
                    // Posted after every successful page, carrying the whole response data rather
                    // than just the comment page.
                    EventBus.getDefault().post(res.getData());
                }, err -> {
                    // Any request error ends the load with onLoadFinished(false).
                    back.onLoadFinished(false);
                });


    }

    /**
     * Same structure as MessageCommentMeFragment.MyAdapter: one layout for every viewType, a
     * ViewHolder per row, and onBindView forwarding the bean to setdata.
     */
    public static class MyAdapter extends BaseRecyclerAdapter<MessageCommentBean, MyAdapter.ViewHolder> {

        @Override
        public void onBindView(ViewHolder holder, MessageCommentBean data, int position, int viewType) {
            holder.setdata(data);
        }

        @Override
        public ViewHolder onCreateViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.message_comment_me_item;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.headerTv)
            CircleImageView headerTv;
            @BindView(R.id.nickNameTv)
            TextView nickNameTv;
            @BindView(R.id.dateTv)
            TextView dateTv;
            @BindView(R.id.content1Tv)
            TextView content1Tv;
            @BindView(R.id.content2Tv)
            TextView content2Tv;
            @BindView(R.id.contentTv)
            TextView contentTv;

            ViewHolder(View view) {
                super(view);
                // Fills the six annotated fields through ButterKnife's binding class for this
                // holder.
                ButterKnife.bind(this, view);
            }

            public void setdata(MessageCommentBean data) {
                GlideUtils.load(headerTv,data.getOtherHeadUrl());
                nickNameTv.setText(data.getOtherNickName());
                dateTv.setText(data.getCommentTime());
                content1Tv.setText(data.getCommentContent());
                // Shows the reply nickname, a full-width colon and then the reply content, so "A"
                // and "ok" give "A：ok".
                content2Tv.setText(data.getReplyNickName()+"："+data.getReplyCommentContent());
                // contentTv gets the title, while the comment body goes to content1Tv.
                contentTv.setText(data.getTitle());
            }
        }
    }
}
