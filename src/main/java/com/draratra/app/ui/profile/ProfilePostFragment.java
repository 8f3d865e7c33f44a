/*
 * Shows one user's published questions (type 1) or travel posts (type 2) as a paged,
 * pull-to-refresh list inside a profile. newInstance packs the ids and type into arguments, and
 * onCreate reads them back. onCreateView binds the views and configures the list, which then calls
 * loadData for each page; the matching UserHomeServer query's records go to the adapter and its
 * total goes to the list's callback. Each loaded page also posts a CountUpdateEvent with that
 * total and type. When userId equals the saved user id, a publish button appears and a long press
 * deletes the item, then refreshes.
 */
package com.draratra.app.ui.profile;

import android.com.codbking.views.listview.api.SwipeRefreshMorePageListView;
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

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.CountUpdateEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.biz.GrassBiz;
import com.draratra.app.net.server.UserHomeServer;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.profile.adapter.ProfileAdapter;
import com.draratra.app.ui.publish.PublishQaActivity;
import com.draratra.app.ui.publish.PublishTravelActivity;
import com.draratra.app.ui.qa.QaDetailActivity;
import com.draratra.app.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class ProfilePostFragment extends Fragment implements BaseMorePageListView.OnLoadListener {


    @BindView(R.id.list)
    SwipeRefreshMorePageListView list;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is only valid
     * while the view exists.
     */
    Unbinder unbinder;
    /**
     * draratraId is what the server queries take; userId is only compared with the saved user id
     * to decide ownership.
     */
    private String draratraId;
    /**
     * Every branch in this class handles only 1 and 2; any other value matches no case, so no
     * empty text, publish action, click target, delete or load happens.
     */
    private int type = 1;  //1问答、2帖子
    private ProfileAdapter adapter;
    private GrassBiz grassBiz;
    private String userId;

    /**
     * current becomes the type argument, choosing between the question list and the travel-post
     * list.
     */
    public static ProfilePostFragment newInstance(String userId, String draratraId, int current) {

        Bundle args = new Bundle();
        args.putInt("type", current);
        args.putString("draratraId", draratraId);
        args.putString("userId", userId);
        ProfilePostFragment fragment = new ProfilePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userId = getArguments().getString("userId");
            draratraId = getArguments().getString("draratraId");
        }

        // Used only by the long-press delete calls.
        grassBiz = new GrassBiz(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_post_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void setupList() {

        // The publish button appears only on the signed-in user's own profile, matched by
        // comparing ids.
        if (userId.equals(APP.getInstance().getSavedUserId())) {
            list.showPublish();
        }
        if (type == 1) {
            list.setEmptyImage(R.drawable.ic_no_wd);
            if (userId.equals(APP.getInstance().getSavedUserId())) {
                list.setEmptyText("您还没有发布问答哦");
            } else {
                list.setEmptyText("TA还没有发布问答哦");
            }
            // The publish button opens the question editor or the travel editor, following the
            // same type switch as the empty text.
            list.setPublishOnClickLister(this::onPublishQa);
        } else if (type == 2) {
            list.setEmptyImage(R.drawable.ic_no_yj);
            if (userId.equals(APP.getInstance().getSavedUserId())) {
                list.setEmptyText("您还没有发布游记哦");
            } else {
                list.setEmptyText("TA还没有发布游记哦");
            }
            list.setPublishOnClickLister(this::onPublishTravel);
        }
        // The layout manager and adapter must be in place before the list starts loading pages
        // through this listener.
        list.getListView().setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProfileAdapter(getContext());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick,false);
        // From here the list drives loading: it calls loadData with the page number and size
        // whenever a page is needed.
        list.setOnLoadListerner(this);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
    }

    //去发布问答
    private void onPublishQa(View v) {
        PublishQaActivity.start(getContext());
    }

    //去发布游记
    private void onPublishTravel(View v) {
        PublishTravelActivity.start(getContext());
    }

    private void onItemClick(View v, NewsBean bean, int position) {
        if (type == 1) {
            QaDetailActivity.start(getContext(), bean.postAndQuestionid);
        } else if (type == 2) {
            PostDetailActivity.start(getContext(), bean.postAndQuestionid, true, bean.postAndQuestionDto.postCheck);
        }
    }

    /**
     * The ownership check comes first, so long presses on another user's profile do nothing.
     */
    private void onItemLongClick(View v, NewsBean newsBean, int position) {
        //不是本人发布的内容不能删除
        if (!userId.equals(APP.getInstance().getSavedUserId())) {
            return;
        }
        switch (type) {
            case 1:
                //删除问答
                grassBiz.deleteQa(newsBean.postAndQuestionid, this::onQuestionDeleted);
                break;
            case 2:
                //删除帖子
                grassBiz.deleteGrass(newsBean.postAndQuestionid, this::onPostDeleted);
                break;
        }
    }

    private void onQuestionDeleted() {
        ToastUtils2.showToast("删除问答成功");
        // Refreshing reloads from the first page, which removes the deleted item and posts a new
        // total through CountUpdateEvent.
        list.refresh();
    }

    //删除帖子
    private void onPostDeleted() {
        ToastUtils2.showToast("删除帖子成功");
        list.refresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here rather than in
        // onDestroy.
        unbinder.unbind();
    }

    @Override
    public void loadData(int pageNum, int pageSize, BaseMorePageListView.LoadCallback mAdapter) {
        switch (type) {
            case 1:
                RetrofitHelper.create(UserHomeServer.class).selectUserHomeDetailQuestion(draratraId, pageNum, pageSize)
                        .subscribe(data -> onQuestionLoaded(pageNum, mAdapter, data), e -> onQuestionLoadError(mAdapter, e));
                break;
            case 2:
                RetrofitHelper.create(UserHomeServer.class).selectUserHomeDetailPost(draratraId, pageNum, pageSize)
                        .subscribe(data -> onPostLoaded(pageNum, mAdapter, data), e -> onPostLoadError(mAdapter, e));
                break;
        }
    }

    /**
     * A failed request is logged and reported to the list as an unsuccessful load.
     */
    private static void onQuestionLoadError(BaseMorePageListView.LoadCallback mAdapter, Throwable e) throws Exception {
        e.printStackTrace();
        mAdapter.onLoadFinished(false);
    }

    private void onQuestionLoaded(int pageNum, BaseMorePageListView.LoadCallback mAdapter, HttpBean<HttpPage<NewsBean>> data) throws Exception {
        if (data != null && data.getData() != null) {
            // The page number goes with the records so the adapter can place them for that page;
            // total tells the list how many items exist overall.
            adapter.updateItems(pageNum, data.getData().records);
            mAdapter.onLoadSuccess(data.getData().total);
            // The event carries the type so a subscriber can tell whether the total counts
            // questions or travel posts.
            EventBus.getDefault().post(new CountUpdateEvent(data.getData().total, type));
        }
    }

    private static void onPostLoadError(BaseMorePageListView.LoadCallback mAdapter, Throwable e) throws Exception {
        e.printStackTrace();
        mAdapter.onLoadFinished(false);
    }

    /**
     * Same handling as onQuestionLoaded, for the travel-post query.
     */
    private void onPostLoaded(int pageNum, BaseMorePageListView.LoadCallback mAdapter, HttpBean<HttpPage<NewsBean>> data) throws Exception {
        if (data != null && data.getData() != null) {
            adapter.updateItems(pageNum, data.getData().records);
            mAdapter.onLoadSuccess(data.getData().total);
            EventBus.getDefault().post(new CountUpdateEvent(data.getData().total, type));
        }
    }
}
