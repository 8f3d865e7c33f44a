/*
 * Shows the user's collections under three tabs. Q&A (type 2) and travel posts (type 1) share the
 * paged SwipeRefreshMorePageListView and its NewsAdapter, while videos (type 3) use a two-column
 * RecyclerView inside a SmartRefreshLayout. currentTab holds the selected type: it is sent in
 * selectCollection and decides which page of the CollectBean response is read, and each tab click
 * switches which container is visible. Video paging is tracked by currentPage and pageSize. Every
 * video load posts a LittleVideoRefreshEvent with that page's videos, and VideoRefreshEvent posts
 * tagged "collect" trigger further video loads. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.GridSpaceItemDecoration;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.listview.api.SwipeRefreshMorePageListView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.apsara.alivclittlevideo.LittleVideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.activity.VideoListActivity;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CollectBean;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.VedioBean;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.find.adapter.VideoListAdapter;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.NewsAdapter;
import com.draratra.app.ui.qa.QaDetailActivity;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.qaTv)
    TextView qaTv;
    @BindView(R.id.travelsTv)
    TextView travelsTv;
    @BindView(R.id.videoTv)
    TextView videoTv;
    @BindView(R.id.list)
    SwipeRefreshMorePageListView list;


    /**
     * Collection type both sent to the server and read back: 1 travel posts, 2 Q&A, 3 videos. It
     * is 0 until the first tab click in initViews.
     */
    private int currentTab;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    VideoListAdapter videoAdapter;


    /**
     * Holds only the most recently started request; each new load overwrites it, so onDestroy can
     * dispose only the latest one.
     */
    Disposable request;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // Registered here so videoRefresh receives events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViews();
    }

    private NewsAdapter newsAdapter;

    private void initViews() {
        list.setEmptyText("您还没有收藏哦");
        list.setEmptyImage(R.drawable.ic_no_collect);
        list.getListView().setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter();
        list.setAdapter(newsAdapter);
        // Item clicks open a detail screen chosen by currentTab.
        newsAdapter.setOnItemClickListener((view,bean,position)->onNewsItemClick(view,bean,position),false);
        // Selects the Q&A tab at startup by running onViewClicked, which sets currentTab to 2 and
        // shows the paged list.
        qaTv.performClick();

        list.setOnLoadListerner(new BaseMorePageListView.OnLoadListener() {
            @Override
            public void loadData(int page, int size, BaseMorePageListView.LoadCallback listener) {
                Map<String, String> map = new HashMap<>();
                request = RetrofitHelper.create(UserServer.class).selectCollection(page, size, currentTab).subscribe(bean->onCollectionLoaded(listener,page,bean), e->onCollectionError(listener,e));
            }

            private void onCollectionLoaded(BaseMorePageListView.LoadCallback listener, int page, HttpBean bean) throws Exception {
                HttpPage pageBean = null;
                // Only tabs 1 and 2 read a page here. For any other value pageBean stays null and
                // the list is told it has 0 items.
                switch(currentTab){
                    case 1: // 游记
                        pageBean = ((CollectBean) bean.getData()).getPostPage();
                        if(pageBean!=null){
                            // The tab label is rewritten with the server total; a total of 7 shows
                            // "游记 7".
                            travelsTv.setText("游记 "+pageBean.total);
                        }
                        break;
                    case 2: // 问答
                        pageBean = ((CollectBean) bean.getData()).getQuestionPage();
                        if(pageBean!=null){
                            qaTv.setText("问答 "+pageBean.total);
                        }
                        break;
                }
                if(pageBean!=null) {
                    listener.onLoadSuccess(pageBean.total);
                    newsAdapter.updateItems(page,pageBean.records);
                }else{
                    listener.onLoadSuccess(0);
                    newsAdapter.updateItems(page,null);
                }
            }

            private void onCollectionError(BaseMorePageListView.LoadCallback listener, Throwable e) throws Exception {
                e.printStackTrace();
                // Reporting false ends the list's loading state after a failure.
                listener.onLoadFinished(false);
            }
        });
        // A separate page-1 fetch of travel posts fills in the travel tab's count, since the list
        // first loads Q&A.
        request = RetrofitHelper.create(UserServer.class).selectCollection(1, 20, 1).subscribe(bean->onTravelsLoaded(bean), Throwable::printStackTrace);

        srl_refresh.setRefreshFooter(new CZDefaultFooter(this));
        srl_refresh.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        // videos is initialised at its declaration, so the list already exists when it is handed
        // to the adapter here.
        videoAdapter = new VideoListAdapter(R.layout.find_vedio_item, videos);
        videoAdapter.setEmptyView(createEmptyView("您还没有收藏哦"));
        rv_list.setAdapter(videoAdapter);
        // Videos are laid out in two columns with 10dp spacing.
        rv_list.addItemDecoration(new GridSpaceItemDecoration(ViewUtils.dpToPx(10), 1));
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onVideoItemClick(adapter, view, position));
        // With auto load-more off, the next page loads only on the pull-up gesture handled by
        // onLoadMore.
        srl_refresh.setEnableAutoLoadMore(false);
        srl_refresh.setOnRefreshListener((OnRefreshListener) timmer -> onRefresh(timmer));
        srl_refresh.setOnLoadMoreListener((OnLoadMoreListener) timmer -> onLoadMore(timmer));

        // Loads the first video page right away, so the video count label fills in before that tab
        // is opened.
        currentPage = 1;
        loadVideos(currentPage);

    }

    private void onNewsItemClick(View view, NewsBean bean, int position) {
        // The same postAndQuestionid opens a question on tab 2 and a post on tab 1; other tabs do
        // nothing.
        if(currentTab==2){
            QaDetailActivity.start(this,bean.postAndQuestionid);
        }else if(currentTab==1){
            PostDetailActivity.start(this,bean.postAndQuestionid);
        }
    }


    /**
     * Used only by the startup fetch; it updates the travel label and leaves the list untouched.
     */
    private void onTravelsLoaded(HttpBean bean) throws Exception {
        HttpPage pageBean = ((CollectBean) bean.getData()).getPostPage();
        if(pageBean!=null){
            travelsTv.setText("游记 "+pageBean.total);
        }
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes every loaded video as JSON with the tapped position and the "collect" tag;
        // videoRefresh acts only on events carrying that tag.
        VideoListActivity.start(CollectActivity.this, JSON.toJSONString(videos), position, "collect", APP.getInstance().getSavedUserId());
    }

    private void onRefresh(RefreshLayout timmer) {
        currentPage = 1;
        loadVideos(currentPage);
    }

    private void onLoadMore(RefreshLayout timmer) {
        currentPage++;
        loadVideos(currentPage);
    }

    /**
     * One-based page counter for videos. Page 1 replaces the shown videos, and later pages are
     * appended.
     */
    int currentPage = 1;
    int pageSize = 20;

    /**
     * tempVideos2 collects only this request's videos, so the event posted afterwards carries the
     * new page rather than everything loaded.
     */
    private void loadVideos(int page) {
        List<VedioBean> tempVideos2 = new ArrayList<>();
        request = RetrofitHelper.create(UserServer.class).selectCollection(page, pageSize, 3).subscribe(
                bean->onVideosLoaded(page, tempVideos2, bean), e->onVideosLoadFailed(page, tempVideos2, e));
    }

    private void onVideosLoaded(int page, List<VedioBean> tempVideos2, HttpBean bean) throws Exception {
        // The old items are cleared only once the response arrives, so they stay visible while a
        // refresh is running.
        if (page == 1) {
            videos.clear();
        }
        if (bean != null&&bean.getData()!=null&&((CollectBean) bean.getData()).getVideoPage()!=null) {
            videoTv.setText("视频 "+((CollectBean) bean.getData()).getVideoPage().total);
            List<VedioBean> list = ((CollectBean) bean.getData()).getVideoPage().records;
            if (list != null && list.size() > 0) {
                tempVideos2.addAll(list);
                videos.addAll(list);
                // Load-more stays enabled while the adapter holds fewer items than the server
                // total: 40 of 45 keeps it on, and 45 of 45 turns it off.
                if (videoAdapter.getData().size() < ((CollectBean) bean.getData()).getVideoPage().total) {
                    srl_refresh.setEnableLoadMore(true);
                } else {
                    srl_refresh.setEnableLoadMore(false);
                }
            }
        }else{
            // With no video page in the response, the counter is stepped back so the next
            // load-more asks for the same page again.
            if(page>1){
                currentPage--;
            }
        }
        videoAdapter.notifyDataSetChanged();
        // Page 1 comes from a refresh and later pages from load-more, so the matching indicator is
        // closed.
        if (page == 1) {
            srl_refresh.finishRefresh();
        } else {
            srl_refresh.finishLoadMore();
        }

        // Posted whether or not videos arrived; with none, the payload is an empty JSON array.
        LittleVideoRefreshEvent event = new LittleVideoRefreshEvent();
        event.videoList = JSON.toJSONString(tempVideos2);
        EventBus.getDefault().post(event);
    }

    /**
     * On failure, page 1 clears the shown videos, while later pages roll currentPage back by one
     * so a retry requests the same page. Either way, the matching indicator is closed with false
     * and the error message is toasted.
     */
    private void onVideosLoadFailed(int page, List<VedioBean> tempVideos2, Throwable e) throws Exception {
        if (page == 1) {
            videos.clear();
            videoAdapter.notifyDataSetChanged();
        }
        LittleVideoRefreshEvent event = new LittleVideoRefreshEvent();
        event.videoList = JSON.toJSONString(tempVideos2);
        EventBus.getDefault().post(event);

        e.printStackTrace();
        ToastUtils2.showToast(e.getMessage());
        if (page > 1) {
            currentPage--;
        }
        if (page == 1) {
            srl_refresh.finishRefresh(false);
        } else {
            srl_refresh.finishLoadMore(false);
        }
    }

    private View createEmptyView(String msg) {
        // Inflated without a parent and used as the video adapter's empty view.
        View view = LayoutInflater.from(CollectActivity.this).inflate(R.layout.new_mine_empty_view, null);
        ImageView emptyIv = view.findViewById(R.id.emptyIv);
        emptyIv.setImageResource(R.drawable.ic_no_collect);
        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setText(msg);
        return view;
    }

    /**
     * Q&A and travel show the paged list, then reset and refresh it for the new type. Video shows
     * the grid and reloads it from page 1.
     */
    @OnClick({R.id.qaTv, R.id.travelsTv, R.id.videoTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qaTv:
                srl_refresh.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                currentTab = 2;
                qaTv.setSelected(true);
                travelsTv.setSelected(false);
                videoTv.setSelected(false);
                list.reset();
                list.refresh();
                break;
            case R.id.travelsTv:
                srl_refresh.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                currentTab = 1;
                qaTv.setSelected(false);
                travelsTv.setSelected(true);
                videoTv.setSelected(false);
                list.reset();
                list.refresh();
                break;
            case R.id.videoTv:
                srl_refresh.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                currentTab = 3;
                qaTv.setSelected(false);
                travelsTv.setSelected(false);
                videoTv.setSelected(true);
                currentPage = 1;
                loadVideos(currentPage);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last stored request is disposed here.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void videoRefresh(VideoRefreshEvent refreshEvent) {
        if (refreshEvent == null) {
            return;
        }
        if (!"collect".equals(refreshEvent.type)) {
            return;
        }
        if ("LoadMore".equals(refreshEvent.refresh)) {
            currentPage++;
            loadVideos(currentPage);
        } else if ("refresh".equals(refreshEvent.refresh)) {
            currentPage = 1;
            loadVideos(currentPage);
        }
    }


    /**
     * Every loaded video, in display order. It is shared by the adapter, the item-click JSON and
     * the load callbacks.
     */
    List<VedioBean> videos = new ArrayList<>();
}
