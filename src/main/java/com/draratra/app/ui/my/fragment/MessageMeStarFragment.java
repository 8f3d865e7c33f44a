/*
 * Shows a paged list of praise messages. The MorePageRecyclerView bound from meStarList asks for
 * pages through loadData, which calls MessageServer.selectPraise with 1 as its first argument.
 * onCreateView inflates message_me_star_fragment, binds list and runs initView to attach a layout
 * manager, the nested MyAdapter, a divider and this fragment as load listener. Each successful
 * response reports the total, puts the records into the adapter and is posted on the default
 * EventBus. MyAdapter and its ViewHolder render each PraiseBean, choosing the label and body text
 * by praise type.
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
import com.draratra.app.net.bean.PraiseBean;
import com.draratra.app.net.server.MessageServer;
import com.draratra.app.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 赞我的
 */
public class MessageMeStarFragment extends Fragment implements BaseMorePageListView.OnLoadListener {

    @BindView(R.id.meStarList)
    MorePageRecyclerView list;
    /**
     * Created in initView. The success path in loadData writes each page into it.
     */
    private MyAdapter adapter;

    /**
     * Sets an empty Bundle as arguments, and nothing shown reads them.
     */
    public static MessageMeStarFragment newInstance() {

        Bundle args = new Bundle();

        MessageMeStarFragment fragment = new MessageMeStarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_me_star_fragment, container, false);
        // Binding must come first because initView uses list.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAdapter();
        list.setAdapter(adapter);

        list.getListView().addItemDecoration(new DivideDecoration(getContext(),
                0,
                UI.px(62), true));

        adapter.setOnItemClickListener((v, data, position) -> {

        });

        // Registering makes this fragment the list's OnLoadListener, which is the path by which
        // loadData is reached.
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
        RetrofitHelper.create(MessageServer.class).selectPraise(1, page, pageSize)
                .subscribe(res -> {
                    HttpPage<PraiseBean> data = res.getData().getPraisePage();
                    // onLoadSuccess runs before updateItems here, the reverse of the comment fragments'
                    // order.
                    back.onLoadSuccess(data.total);
                    adapter.updateItems(page, data.records);
                    // Subscribers get the whole response data after every successful page.
                    EventBus.getDefault().post(res.getData());
                }, err->{ err.printStackTrace(); back.onLoadFinished(false);});


    }

    /**
     * Adapter for PraiseBean rows: one layout for every viewType, a ViewHolder per row, and
     * onBindView passing the bean to setData.
     */
    public static class MyAdapter extends BaseRecyclerAdapter<PraiseBean, MyAdapter.ViewHolder> {

        @Override
        public void onBindView(ViewHolder holder, PraiseBean data, int position, int viewType) {
            holder.setData(data);
        }

        @Override
        public ViewHolder onCreateViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.message_me_star_item;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.profileImage)
            CircleImageView profileImage;
            @BindView(R.id.nickNameTv)
            TextView nickNameTv;
            @BindView(R.id.contentTv)
            TextView contentTv;
            @BindView(R.id.typeNameTv)
            TextView typeNameTv;
            @BindView(R.id.dateTv)
            TextView dateTv;

            ViewHolder(View view) {
                super(view);
                // Fills the five annotated fields through ButterKnife's binding class for this
                // holder.
                ButterKnife.bind(this, view);
            }

            /**
             * Avatar, nickname and time are always set, while typeNameTv and contentTv depend on
             * the praise type.
             */
            public void setData(PraiseBean data) {
                GlideUtils.load(profileImage,data.getHeadUrl());
                nickNameTv.setText(data.getNickName());
                dateTv.setText(data.getPraiseTime());
                // The praise type is compared as a string. "1" shows the post comment content and
                // "2" the question comment content, each with its own label. Any other value sets
                // neither view.
                switch (data.getPraiseType()) {
                    case "1":
                        typeNameTv.setText("赞了你的游记");
                        contentTv.setText(data.getPostCommentContent());
                        break;
                    case "2":
                        typeNameTv.setText("赞了你的问答");
                        contentTv.setText(data.getQuestionCommentContent());
                        break;
                }
            }
        }
    }
}
