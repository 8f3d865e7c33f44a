/*
 * Shows a paged, searchable list of clock-in records for one activity, where each row supports
 * like toggling, image preview, opening a detail screen and swipe-to-delete. loadPage sends the
 * current page, page size, keyword, activity id and mine-only flag to the server. onPageLoaded or
 * onPageError then merges the result into clockInList, rolls the page counter back on failure and
 * updates the empty view. Searching, clearing, the all/mine toggle and an EventBus refresh event
 * all reset to page 1 and dispose any pending list request first, so a late reply cannot overwrite
 * newer data. The EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.base.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.amap.api.maps.model.LatLng;
import com.draratra.app.R;
import com.draratra.app.bean.MapLatLngEvent;
import com.draratra.app.bean.MapListRefreshEvent;
import com.draratra.app.bean.MapMarketDelEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.ui.clockin.adapter.MapListNYFAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MapListNYFFragment extends BaseFragment {

    Unbinder binder;
    @BindView(R.id.srl_nyf_refresh)
    SmartRefreshLayout srl_nyf_refresh;
    @BindView(R.id.nyf_rv_list)
    SwipeRecyclerView nyf_rv_list;
    MapListNYFAdapter mapListZanAdapter;
    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    Disposable request;
    @BindView(R.id.fl_emptyLayout)
    FrameLayout fl_emptyLayout;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    /**
     * Number of the last requested page, starting at 1; load-more increments it before requesting,
     * and failures roll it back.
     */
    private int page;
    private int pageSize = 20;
    /**
     * Rows passed to the adapter; page 1 replaces its contents and later pages append to it.
     */
    List<MapClockInBean> clockInList = new ArrayList<>();
    private String keyword;
    private LatLng currentLocation;
    private String activityId;
    /**
     * When true, loadPage sends isOneself as 1 instead of 0; the fl_all_select button toggles it.
     */
    private boolean mineOnly = false;

    /**
     * The activity id travels in the arguments bundle so it survives fragment recreation;
     * initViews reads it back before the first load.
     */
    public static MapListNYFFragment newInstance(String activityId) {

        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        MapListNYFFragment fragment = new MapListNYFFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map_list_nyf, container, false);
        binder = ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, so refresh and location events only
        // arrive while the view exists.
        EventBus.getDefault().register(this);
        initViews();
        return v;
    }

    private void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            activityId = arguments.getString("activityId");
        }
        searchBox.setHint("搜索位置");
        searchBox.setViewBackground(getResources().getDrawable(R.drawable.gray_oval_line_bg));
        searchBox.setDrawable(null);
        searchBox.setOnSearchListener((keyword) -> search(keyword));
        searchBox.setOnSearchCancelListener(this::clearSearch);
        SwipeMenuCreator swipeMenuCreator = this::createSwipeMenu;
        OnItemMenuClickListener menuItemClickListener = this::deleteItem;
        mapListZanAdapter = new MapListNYFAdapter(clockInList);
        mapListZanAdapter.setOnItemClickListener(this::openDetail);

        mapListZanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_zan:
                        // Sends the row's id as a string, plus its position, so the reply can
                        // update that same row.
                        toggleLike(clockInList.get(position).getId() + "", position);
                        break;
                    case R.id.iv_img:
                        // The preview gets a one-item list holding just this row's image, opened
                        // at index 0.
                        List<String> urls = new ArrayList<>();
                        String url = clockInList.get(position).getImgSrc();
                        urls.add(url);
                        ImagePreview.getInstance()
                                .setContext(getContext())
                                .setIndex(0)
                                .setImageList(urls)
                                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
                                .start();
                        break;
                }
            }
        });

        srl_nyf_refresh.setRefreshFooter(new CZDefaultFooter(getActivity()));
        srl_nyf_refresh.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        nyf_rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        nyf_rv_list.setSwipeMenuCreator(swipeMenuCreator);
        nyf_rv_list.setOnItemMenuClickListener(menuItemClickListener);
        nyf_rv_list.setAdapter(mapListZanAdapter);
        // Auto load-more is off, so the next page loads only when the user pulls up; loading
        // starts on page 1 once all listeners are set.
        srl_nyf_refresh.setEnableAutoLoadMore(false);
        srl_nyf_refresh.setOnRefreshListener(this::onRefresh);
        srl_nyf_refresh.setOnLoadMoreListener(this::onLoadMore);
        page = 1;
        loadPage(page);
    }

    private void clearSearch() {
        keyword = null;
        page = 1;
        // Disposing the in-flight request stops its reply from landing after the new one, and
        // finishLoadMore(false) ends a load-more animation that would otherwise never be finished.
        if (request != null && !request.isDisposed()) {
            request.dispose();
            srl_nyf_refresh.finishLoadMore(false);
        }
        loadPage(page);
    }

    private void search(String keyword) {
        // An empty keyword is ignored; clearing a search goes through clearSearch instead.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        page = 1;
        if (request != null && !request.isDisposed()) {
            request.dispose();
            srl_nyf_refresh.finishLoadMore(false);
        }
        loadPage(page);
    }

    private void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        int width = getResources().getDimensionPixelSize(R.dimen.swipeMenu);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_clock_del)
                .setBackgroundColorResource(R.color.gray_f5)
                .setWidth(width)
                .setHeight(-1);
        swipeRightMenu.addMenuItem(deleteItem);
    }

    private void deleteItem(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();
        // Only one item is added to the right menu, so menu position 0 is the delete button;
        // position is the row being swiped.
        if (menuBridge.getPosition() == 0) {
            Disposable disposable = RetrofitHelper.create(ClockInServer.class).delete(clockInList.get(position).getId() + "")
                    .subscribe(httpBean -> onDeleteResult(position, httpBean),
                            MapListNYFFragment::onDeleteError);
            addDisposable(disposable);
        }
    }

    private static void onDeleteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private void onDeleteResult(int position, HttpBean httpBean) throws Exception {
        // A null body counts as failure and leaves the row in place.
        if (httpBean != null) {
            // The row's id is read and posted before the row is removed, since removal shifts
            // later rows into this position.
            EventBus.getDefault().post(new MapMarketDelEvent(clockInList.get(position).getId()));
            ToastUtils2.showToast("删除成功");
            mapListZanAdapter.remove(position);
            mapListZanAdapter.notifyDataSetChanged();
            updateEmptyView();
        } else {
            ToastUtils2.showToast("删除失败，请重试");
        }
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), MapDetailActivity.class);
        intent.putExtra("id", clockInList.get(position).getId() + "");
        // Coordinates are added only after a MapLatLngEvent has arrived; otherwise the detail
        // screen gets just the id.
        if (currentLocation != null) {
            intent.putExtra("latitude", currentLocation.latitude);
            intent.putExtra("longitude", currentLocation.longitude);
        }
        getContext().startActivity(intent);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadPage(page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        this.page++;
        loadPage(page);
    }

    private void toggleLike(String id, int position) {
        Disposable disposable = RetrofitHelper.create(ClockInServer.class).toPraise(id)
                .subscribe(httpBean -> onLikeResult(position, httpBean),
                        MapListNYFFragment::onLikeError);
        addDisposable(disposable);
    }

    private void onLikeResult(int position, HttpBean httpBean) throws Exception {
        if (httpBean != null) {
            int likeCount = clockInList.get(position).getLikeCount();
            // The server message decides the new state: one message marks the row liked and the
            // other unliked, and both take the new count from the reply. Any other message changes
            // neither.
            if ("点赞成功".equals(httpBean.getMsg())) {
                clockInList.get(position).setIsLike(1);
                clockInList.get(position).setLikeCount(httpBean.getCount());
            } else if ("取消点赞成功".equals(httpBean.getMsg())) {
                clockInList.get(position).setIsLike(0);
                // likeCount was read before any change, so a negative stored count keeps its value
                // on unlike.
                if (likeCount >= 0) {
                    clockInList.get(position).setLikeCount(httpBean.getCount());
                }
            }
            // The message is shown whenever it is non-empty, even when it matched neither branch,
            // and only this row is redrawn.
            if (!TextUtils.isEmpty(httpBean.getMsg())) {
                ToastUtils2.showToast(httpBean.getMsg());
            }
            mapListZanAdapter.notifyItemChanged(position);
        }
    }

    private static void onLikeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * The page is passed in and captured by the callbacks, so each reply knows which page it
     * answers regardless of later changes to the page field.
     */
    private void loadPage(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        params.put("size", pageSize);
        params.put("type", 3);
        params.put("keyword", keyword);
        params.put("activityId", activityId);
        if (mineOnly) {
            params.put("isOneself", 1);
        } else {
            params.put("isOneself", 0);
        }
        // Only the latest list request is kept in request, which the reset paths and onDestroyView
        // dispose.
        request = RetrofitHelper.create(ClockInServer.class).activityList(params)
                .subscribe((httpBean) -> onPageLoaded(page, httpBean),
                        (throwable) -> onPageError(page, throwable));
    }

    private void onPageLoaded(int page, HttpBean httpBean) throws Exception {
        // Page 1 replaces the list even if the reply turns out empty or null, so a refresh to
        // nothing shows the empty view.
        if (page == 1) {
            clockInList.clear();
        }
        if (httpBean != null && httpBean.getData() != null) {
            if (((HttpPage) httpBean.getData()).records != null) {
                if (((HttpPage) httpBean.getData()).records.size() > 0) {
                    clockInList.addAll(((HttpPage) httpBean.getData()).records);
                    // Compares loaded rows with the server total. For example, 40 of 45 calls
                    // setEnableLoadMore(true), and 45 of 45 calls setEnableLoadMore(false). When
                    // records is empty, neither call is made.
                    if (mapListZanAdapter.getData().size() < ((HttpPage) httpBean.getData()).total) {
                        srl_nyf_refresh.setEnableLoadMore(true);
                    } else {
                        srl_nyf_refresh.setEnableLoadMore(false);
                    }
                }
            }
        } else {
            // A missing body on a later page undoes the increment from onLoadMore, so the next
            // pull retries that page; for example, a failed page 3 sets the field back to 2.
            if (page > 1) {
                this.page--;
            }
        }
        mapListZanAdapter.notifyDataSetChanged();
        // Ends whichever indicator started this load: refresh for page 1, load-more for later
        // pages.
        if (page == 1) {
            srl_nyf_refresh.finishRefresh();
        } else {
            srl_nyf_refresh.finishLoadMore();
        }
        updateEmptyView();
    }

    private void onPageError(int page, Throwable throwable) throws Exception {
        // A failed first page empties the list instead of showing stale rows.
        if (page == 1) {
            clockInList.clear();
            mapListZanAdapter.notifyDataSetChanged();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        // Same rollback as onPageLoaded: a failed page 4 returns the counter to 3.
        if (page > 1) {
            this.page--;
        }
        if (page == 1) {
            srl_nyf_refresh.finishRefresh(false);
        } else {
            srl_nyf_refresh.finishLoadMore(false);
        }
        updateEmptyView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        EventBus.getDefault().unregister(this);
        // Cancels the list request so a late reply does not update a view that is gone.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    private void updateEmptyView() {
        // The message depends on whether a keyword is active, and the empty layout shows only when
        // no rows are loaded.
        if (TextUtils.isEmpty(keyword)) {
            tv_text.setText("暂无记录");
        } else {
            tv_text.setText("暂无搜索记录");
        }
        if (clockInList.size() == 0) {
            fl_emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fl_emptyLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void marketDel(MapListRefreshEvent event) {
        if (event != null) {
            // Only the two refresh keys this list answers to trigger a reload from page 1; other
            // keys are ignored.
            if ("nyf_list".equals(event.getRefresh()) || "zan".equals(event.getRefresh())) {
                page = 1;
                if (request != null && !request.isDisposed()) {
                    request.dispose();
                    srl_nyf_refresh.finishLoadMore(false);
                }
                loadPage(page);
            }
        }
    }

    @Subscribe
    public void mapLocation(MapLatLngEvent event) {
        if (event != null) {
            // Stored only for openDetail, which adds it to the detail intent when set.
            currentLocation = new LatLng(event.getLatitude(), event.getLongitude());
        }
    }

    @OnClick({R.id.fl_all_select})
    public void onClickedView(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.fl_all_select:
                // The label doubles as state: from the all label it switches to mine-only,
                // otherwise it switches back. Both branches reload from page 1 after cancelling a
                // pending request.
                if ("全部".equals(tv_all_select.getText().toString())) {
                    mineOnly = true;
                    tv_all_select.setText("本人");
                    tv_all_select.setBackgroundResource(R.drawable.clock_in_grey_bg);
                    page = 1;
                    if (request != null && !request.isDisposed()) {
                        request.dispose();
                        srl_nyf_refresh.finishLoadMore(false);
                    }
                    loadPage(page);
                } else {
                    mineOnly = false;
                    tv_all_select.setText("全部");
                    tv_all_select.setBackgroundResource(R.drawable.clock_in_main_bg);
                    page = 1;
                    if (request != null && !request.isDisposed()) {
                        request.dispose();
                        srl_nyf_refresh.finishLoadMore(false);
                    }
                    loadPage(page);
                }
                break;
        }
    }
}
