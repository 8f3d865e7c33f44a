/*
 * Shows the user's notices as a paged list. onCreateView inflates the layout, binds the list field
 * and calls initView, which sets up the list, attaches MyAdapter and registers this fragment as
 * the list's load listener. The list then asks for pages through loadData, which requests a page
 * from MessageServer and passes the page's total to the list's callback and its records to the
 * adapter. onDestroyView releases the bindings made in onCreateView.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.NoticeBean;
import com.draratra.app.net.server.MessageServer;

public class MessageNotifyFragment extends Fragment implements BaseMorePageListView.OnLoadListener {
    @BindView(R.id.list)
    MorePageRecyclerView list;
    Unbinder unbinder;

    public static MessageNotifyFragment newInstance() {
        Bundle args = new Bundle();
        MessageNotifyFragment fragment = new MessageNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_notify_fragment, container, false);
        // Binding must come before initView, because initView reads list, which stays null until
        // bind fills it.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        list.getListView().setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter is assigned before the listener is registered below, so a load started by the
        // list finds it set.
        adapter = new MyAdapter();
        list.setAdapter(adapter);
        list.getListView().addItemDecoration(new DivideDecoration(getContext(), 0));
        adapter.setOnItemClickListener((view, item, pos) -> {

        });
        list.setOnLoadListerner(MessageNotifyFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private MyAdapter adapter;

    /**
     * The total goes to the callback before the records reach the adapter. On any error only
     * onLoadFinished(false) is reported, and the adapter is left unchanged.
     */
    @Override
    public void loadData(int pageNum, int pageSize, BaseMorePageListView.LoadCallback back) {
        RetrofitHelper.create(MessageServer.class)
                .selectUserNotice(pageNum, pageSize)
                .subscribe(r -> {
                    HttpPage<NoticeBean> page = r.getData().getNoticePage();
                    back.onLoadSuccess(page.total);
                    adapter.updateItems(pageNum, page.records);
                }, e -> {
                    back.onLoadFinished(false);
                });
    }

    private class MyAdapter extends RecyclerAdapter<NoticeBean> {

        /**
         * Fills one row from a notice: the username as title, the notice content, the send time as
         * date, and the head image URL loaded into profileImage.
         */
        @Override
        public void convert(RecyclerViewHolder holder, NoticeBean noticeBean, int i, int i1) {
            holder.setText(R.id.titleTV, noticeBean.getUsername());
            holder.setText(R.id.contentTv, noticeBean.getNoticeContent());
            holder.setText(R.id.dateTv, noticeBean.getSendTimeStr());
            holder.loadImage(R.id.profileImage, noticeBean.getHeadUrl());
        }

        @Override
        public int getLayoutId(int i) {
            return R.layout.message_notify_item;
        }
    }
}
