/*
 * Shows PraiseBean records from MessageServer.selectPraise as a paged list, and
 * MessageStarFragment uses it as its first page. onCreateView inflates the layout, binds list and
 * runs initView, which attaches MyAdapter and registers this fragment as the load listener. The
 * list then calls loadData for each page. Each successful page goes to the list callback and the
 * adapter, and the whole response data is also posted on the default EventBus. MyAdapter creates
 * one ViewHolder per row and leaves the drawing to its setData.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.base.recycler.BaseRecyclerAdapter;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.utils.UI;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.os.Bundle;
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
import com.draratra.app.net.bean.PraiseBean;
import com.draratra.app.net.server.MessageServer;
import com.draratra.app.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MessageStarMeFragment extends Fragment implements BaseMorePageListView.OnLoadListener {
    @BindView(R.id.startMeList)
    MorePageRecyclerView list;
    Unbinder unbinder;

    public static MessageStarMeFragment newInstance() {
        Bundle args = new Bundle();
        MessageStarMeFragment fragment = new MessageStarMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_star_me_fragment, container, false);
        // list must be bound before initView, which calls methods on it.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter is assigned before the listener is registered, so a load started by the list
        // finds it set.
        adapter = new MyAdapter();
        list.setAdapter(adapter);
        list.getListView().addItemDecoration(new DivideDecoration(getContext(), 0, UI.px(62), true));
        adapter.setOnItemClickListener((view, item, pos) -> {

        });
        list.setOnLoadListerner(MessageStarMeFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private MyAdapter adapter;

    /**
     * selectPraise gets a fixed first argument of 1, ahead of the page number and size. On success
     * the total reaches the callback before the records reach the adapter. Then the full response
     * data is posted, so default EventBus subscribers get it once per loaded page. On failure the
     * stack trace is printed and onLoadFinished(false) is called, with the adapter untouched.
     */
    @Override
    public void loadData(int pageNum, int pageSize, BaseMorePageListView.LoadCallback back) {
        RetrofitHelper.create(MessageServer.class)
                .selectPraise(1, pageNum, pageSize)
                .subscribe(r -> {
                    HttpPage<PraiseBean> page = r.getData().getPraisePage();
                    back.onLoadSuccess(page.total);
                    adapter.updateItems(pageNum, page.records);
                    EventBus.getDefault().post(r.getData());
                }, e -> {
                    e.printStackTrace();
                    back.onLoadFinished(false);
                });
    }

    /**
     * Every row uses message_star_me_item. Drawing is left to ViewHolder.setData, so the row's
     * views are looked up once per holder rather than on each bind.
     */
    public static class MyAdapter extends BaseRecyclerAdapter<PraiseBean, MyAdapter.ViewHolder> {

        @Override
        public void onBindView(ViewHolder viewHolder, PraiseBean data, int position, int viewType) {
            viewHolder.setData(data);
        }

        @Override
        public ViewHolder onCreateViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.message_star_me_item;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.profileImage)
            CircleImageView profileImage;
            @BindView(R.id.nickNameTv)
            TextView nickNameTv;
            @BindView(R.id.dateTv)
            TextView dateTv;
            @BindView(R.id.typeNameTv)
            TextView typeNameTv;
            @BindView(R.id.contentTv)
            TextView contentTv;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Image, nickname and time are set for every record. A praiseType of "1" shows the
             * post comment text and "2" shows the question comment text, each with its own fixed
             * label. Any other value leaves typeNameTv and contentTv unchanged. A null praiseType
             * makes the string switch throw a NullPointerException.
             */
            public void setData(PraiseBean data) {
                GlideUtils.load(profileImage, data.getHeadUrl());
                nickNameTv.setText(data.getNickName());
                dateTv.setText(data.getPraiseTime());
                switch (data.getPraiseType()) {
                    case "1":
                        this.typeNameTv.setText("赞了你的游记");
                        contentTv.setText(data.getPostCommentContent());
                        break;
                    case "2":
                        this.typeNameTv.setText("赞了你的问答");
                        contentTv.setText(data.getQuestionCommentContent());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
