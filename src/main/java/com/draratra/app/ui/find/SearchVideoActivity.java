/*
 * Searches videos by keyword and shows the results in a two-column grid with pull-to-refresh and
 * load-more in pages of 20. Searching, refreshing and loading more all go through loadVideos. Its
 * callbacks replace or append rows in videos, the list given to the adapter, and step pageIndex
 * back when a later page brings no page object or fails. Each finished request posts its own page
 * of results as a LittleVideoRefreshEvent. The activity also listens for VideoRefreshEvent tagged
 * "searchVideo", the tag it passes to VideoListActivity on a tap, and for successful deletions,
 * which remove the matching row.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.GridSpaceItemDecoration;
import android.com.codbking.util.ViewUtils;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliyun.apsara.alivclittlevideo.LittleVideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoRefreshEvent;
import com.aliyun.apsara.alivclittlevideo.VideoResultEvent;
import com.aliyun.apsara.alivclittlevideo.activity.VideoListActivity;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.BaseVedioBean;
import com.draratra.app.net.bean.VedioBean;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.find.adapter.VideoListAdapter;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchVideoActivity extends BaseActivity {

    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    @BindView(R.id.searchResultList)
    RecyclerView searchResultList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    VideoListAdapter adapter;
    /**
     * Handle of the most recent loadVideos request; each new request overwrites it.
     */
    Disposable disposable;
    /**
     * Current search text: null before the first search and empty after a cancel. It is sent
     * unchanged with every page request.
     */
    String keyword;
    List<VedioBean> videos = new ArrayList<>();
    /**
     * 1-based number of the last requested page. It is raised before a load-more request and
     * lowered again if that page fails or has no page object.
     */
    int pageIndex = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers run only while
        // the activity exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        searchBox.setHint("搜索你想看的视频...");
        searchBox.setViewBackground(getResources().getDrawable(R.drawable.gray_oval_line_bg));
        adapter = new VideoListAdapter(R.layout.find_vedio_item, videos);
        // Shown in place of the grid when videos is empty.
        adapter.setEmptyView(LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.empty_search_view, null));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        searchResultList.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with 10 dp spacing between items.
        searchResultList.addItemDecoration(new GridSpaceItemDecoration(ViewUtils.dpToPx(10), 1));
        searchResultList.setAdapter(adapter);
        // Auto load-more is off, so the next page loads only on an explicit pull up. Load-more
        // itself is switched on or off per result in onVideosLoaded.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        searchBox.setOnSearchCancelListener(() -> clearSearch());
        searchBox.setOnSearchListener(text -> onSearch(text));
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> onLoadMore(layout));
    }

    /**
     * Sends the whole current result list as JSON, with the tapped position and the "searchVideo"
     * tag that videoRefresh checks on events coming back.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoListActivity.start(this
                , JSON.toJSONString(videos)
                , position
                , "searchVideo"
                , APP.getInstance().getSavedUserId()
                );
    }

    /**
     * Resets the keyword and page, then empties the data and hides the whole list area. The
     * adapter is not notified here; the next search notifies it before showing results.
     */
    private void clearSearch() {
        keyword = "";
        pageIndex = 1;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // The load-more animation is ended as failed only when a request was still in flight.
            refreshLayout.finishLoadMore(false);
        }
        videos.clear();
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Reloads page 1 for the current keyword, which replaces all rows in onVideosLoaded.
     */
    private void onRefresh(RefreshLayout layout) {
        pageIndex = 1;
        loadVideos(pageIndex);
    }

    /**
     * Advances the page before loading. The callbacks step it back if the page fails or has no
     * page object.
     */
    private void onLoadMore(RefreshLayout layout) {
        pageIndex++;
        loadVideos(pageIndex);
    }

    /**
     * saveVideoList is new for each request and gathers only this page's rows, so the posted event
     * carries just the new page. page is captured for the callbacks, so they replace or append
     * correctly even if pageIndex changes meanwhile.
     */
    private void loadVideos(int page) {
        List<VedioBean> saveVideoList = new ArrayList<>();
        disposable = RetrofitHelper.create(VideoServer.class)
                .getVodList(APP.getInstance().getSavedUserId(), keyword, "", page, pageSize)
                .subscribe(
                        baseVedioBean -> {
                            onVideosLoaded(page, saveVideoList, baseVedioBean);
                        },
                        throwable -> {
                            onLoadError(page, saveVideoList, throwable);
                        }
                );
    }

    private void onVideosLoaded(int page, List<VedioBean> saveVideoList, BaseVedioBean baseVedioBean) throws Exception {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            videos.clear();
        }
        // Any response with a page object shows the list area, even with no records, so the empty
        // view can appear.
        if (baseVedioBean != null && baseVedioBean.getPage() != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            List<VedioBean> tmp = baseVedioBean.getPage().records;
            if (tmp != null && tmp.size() > 0) {
                saveVideoList.addAll(tmp);
                videos.addAll(tmp);
                // Load-more stays on while fewer rows are shown than the server total. With a
                // total of 45, 20 and then 40 rows keep it on, and 45 rows turn it off. A page
                // with no records leaves the previous setting.
                if (adapter.getData().size() < baseVedioBean.getPage().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            // Without a page object, a load-more step is taken back so the next attempt asks for
            // the same page again. Page 1 needs no change.
            if (page > 1) {
                pageIndex--;
            }
        }
        adapter.notifyDataSetChanged();
        // Ends whichever animation started the request, chosen by page number.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // Posted after every completed request, so listeners get an empty list when nothing was
        // added.
        LittleVideoRefreshEvent littleVideoRefreshEvent = new LittleVideoRefreshEvent();
        littleVideoRefreshEvent.videoList = JSON.toJSONString(saveVideoList);
        EventBus.getDefault().post(littleVideoRefreshEvent);

    }

    /**
     * A failed first page empties the grid. A failed later page keeps the rows and undoes the page
     * step. Either way the posted list is empty, since saveVideoList was never filled.
     */
    private void onLoadError(int page, List<VedioBean> saveVideoList, Throwable throwable) throws Exception {
        if (page == 1) {
            videos.clear();
            adapter.notifyDataSetChanged();
        }
        // Shown even on failure, so the empty view or the kept rows stay visible.
        refreshLayout.setVisibility(View.VISIBLE);
        LittleVideoRefreshEvent littleVideoRefreshEvent = new LittleVideoRefreshEvent();
        littleVideoRefreshEvent.videoList = JSON.toJSONString(saveVideoList);
        EventBus.getDefault().post(littleVideoRefreshEvent);

        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        if (page > 1) {
            pageIndex--;
        }
        if (page == 1) {
            // Passing false marks the refresh or load-more as failed.
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The keyboard is hidden even for an empty query, which is otherwise ignored. A new query
     * starts at page 1 with an emptied grid and cancels any pending request, so old results cannot
     * mix into the new search.
     */
    private void onSearch(String text) {
        KeyboardUtils.hideKeyboard(this);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        keyword = text;
        pageIndex = 1;
        videos.clear();
        adapter.notifyDataSetChanged();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            refreshLayout.finishLoadMore(false);
        }
        loadVideos(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callbacks do not touch destroyed views, then stops
        // receiving EventBus events.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles paging requests only when they are tagged "searchVideo". "LoadMore" and "refresh"
     * follow the same paths as the local gestures, and other values are ignored.
     */
    @Subscribe
    public void videoRefresh(VideoRefreshEvent videoRefreshEvent){
        if (videoRefreshEvent==null)
            return;
        if (!"searchVideo".equals(videoRefreshEvent.type)){
            return;
        }
        if ("LoadMore".equals(videoRefreshEvent.refresh)){
            pageIndex++;
            loadVideos(pageIndex);
        }else if ("refresh".equals(videoRefreshEvent.refresh)){
            pageIndex =1;
            loadVideos(pageIndex);
        }
    }

    /**
     * Removes the first row whose id matches a successfully deleted video. Nothing happens if the
     * id is empty or not in the list.
     */
    @Subscribe
    public void videoDelete(VideoResultEvent videoDeleteEvent){
        if (videoDeleteEvent==null){
            return ;
        }
        if (!videoDeleteEvent.isSuccess){
            return;
        }

        if (TextUtils.isEmpty(videoDeleteEvent.videoId)){
            return;
        }

        if (videos==null){
            return;
        }

        int pos = -1;
        for (int i = 0; i <videos.size() ; i++) {
            if (videoDeleteEvent.videoId.equals(videos.get(i).getId())){
                pos =i;
                break;
            }
        }

        if (pos!=-1){
            // Removes the row at the matching index and redraws the grid.
            adapter.remove(pos);
            adapter.notifyDataSetChanged();
        }

    }
}
