package com.draratra.app.ui.my.fragment;

import android.com.codbking.base.recycler.BaseRecyclerAdapter;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.utils.UI;
import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.draratra.app.net.bean.ChatBean;
import com.draratra.app.net.server.MessageServer;
import com.draratra.app.ui.my.ChatActivity;
import com.draratra.app.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MessageChatFragment extends Fragment implements BaseMorePageListView.OnLoadListener {

    Unbinder unbinder;

    private MyAdapter myAdapter;
    @BindView(R.id.list)
    MorePageRecyclerView list;

    public static MessageChatFragment newInstance() {
        Bundle args = new Bundle();
        MessageChatFragment fragment = new MessageChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_chat_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        myAdapter = new MyAdapter();
        list.setAdapter(myAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.getListView().addItemDecoration(new DivideDecoration(getContext(), 0, UI.px(66), true));
        myAdapter.setOnItemClickListener((view, entity, position) -> ChatActivity.start(getContext(), entity.getAcceptUserid() + "", entity.getNickname()));
        list.setOnLoadListerner(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadData(int start, int count, final BaseMorePageListView.LoadCallback callBack) {
        RetrofitHelper.create(MessageServer.class).messagePage(start, count)
                .subscribe(chatBeanHttpPageHttpBean -> {
                    HttpPage<ChatBean> page = chatBeanHttpPageHttpBean.getData().getMessagePage();
                    myAdapter.updateItems(start, page.records);
                    callBack.onLoadSuccess(page.total);
                    EventBus.getDefault().post(chatBeanHttpPageHttpBean.getData());
                }, err -> {
                    err.printStackTrace();
                    callBack.onLoadFinished(false);
                });
    }


    public static class MyAdapter extends BaseRecyclerAdapter<ChatBean, MyAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(View itemview) {
            return new ViewHolder(itemview);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.headerUrl)
            CircleImageView headerUrl;
            @BindView(R.id.nickNameTv)
            TextView nickNameTv;
            @BindView(R.id.messageIv)
            TextView messageIv;
            @BindView(R.id.dateTv)
            TextView dateTv;
            @BindView(R.id.redTv)
            CustomTextView redTv;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void setData(ChatBean chatBean) {
                GlideUtils.load(headerUrl, chatBean.getHeadUrl());
                nickNameTv.setText(chatBean.getNickname());
                messageIv.setText(chatBean.getLastMessageDto().getTheLastMessage());
                dateTv.setText(chatBean.getLastMessageDto().getTheLastTime());
                redTv.setText(chatBean.getLastMessageDto().getUnReads() + "");
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.message_chat_item;
        }

        @Override
        public void onBindView(ViewHolder holder, ChatBean data, int position, int viewType) {
            holder.setData(data);
        }
    }
}
