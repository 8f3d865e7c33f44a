/*
 * Shows a paged, searchable list of map clock-in records loaded from ClockInServer.list, with
 * pull-to-refresh, manual load-more, swipe-to-delete and a toggle between all records and the
 * user's own. Search, clearing the search, pull-to-refresh, the toggle and a matching
 * MapListRefreshEvent each reset page to 1 and call loadData, which keeps the pending request's
 * Disposable. onLoadSuccess or onLoadFailed then refills clockInList, finishes the matching
 * refresh or load-more indicator and updates the empty view. EventBus is registered in
 * onCreateView and unregistered in onDestroyView; it supplies the last known location passed on to
 * the detail screen, and deletions are announced through it.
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
import com.draratra.app.ui.clockin.adapter.MapListAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;

public class MapListFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    Unbinder unbinder;
    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    @BindView(R.id.fl_emptyLayout)
    FrameLayout fl_emptyLayout;
    @BindView(R.id.tv_text)
    TextView tv_text;

    MapListAdapter adapter;
    Disposable disposable;

    /**
     * Current 1-based page; a failed or empty load-more rolls it back so the next pull-up asks for
     * the same page again.
     */
    private int page;
    private int pageSize = 20;

    /**
     * Null means no filter; it is still put into the request map as a null "keyword" value.
     */
    private String keyword;
    /**
     * Backing list given to the adapter; every position from a click or swipe callback is used as
     * an index into this list.
     */
    List<MapClockInBean> clockInList = new ArrayList<>();

    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    /**
     * Null until the first MapLatLngEvent arrives, in which case the detail screen is opened
     * without coordinates.
     */
    private LatLng latLng;

    /**
     * Sent as isOneself 1 or 0 in every list request and flipped only by the fl_all_select toggle.
     */
    private boolean isOneself = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here must be matched by the unregister in onDestroyView, or the bus would
        // keep delivering events to a destroyed view.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        searchBox.setHint("搜索位置");
        searchBox.setViewBackground(getResources().getDrawable(R.drawable.gray_oval_line_bg));
        searchBox.setDrawable(null);
        searchBox.setOnSearchListener(this::search);
        searchBox.setOnSearchCancelListener(this::clearSearch);

        SwipeMenuCreator mSwipeMenuCreator = this::createSwipeMenu;
        OnItemMenuClickListener mMenuItemClickListener = this::onMenuItemClick;

        adapter = new MapListAdapter(clockInList);
        adapter.setOnItemClickListener(this::openDetail);
        // Previews only the tapped record's image, as the single entry of a one-element list
        // starting at index 0.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> imageUrlList = new ArrayList<>();
                imageUrlList.add(clockInList.get(position).getImgSrc());
                ImagePreview.getInstance().setContext(getContext()).setIndex(0).setImageList(imageUrlList)
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb).start();
            }
        });

        srl_refresh.setRefreshFooter(new CZDefaultFooter(getActivity()));
        MaterialHeader materialHeader = new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary));
        srl_refresh.setRefreshHeader(materialHeader);

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setSwipeMenuCreator(mSwipeMenuCreator);
        rv_list.setOnItemMenuClickListener(mMenuItemClickListener);
        rv_list.setAdapter(adapter);

        // Next pages load only on an explicit pull-up, never automatically when the list end
        // scrolls into view.
        srl_refresh.setEnableAutoLoadMore(false);
        srl_refresh.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        srl_refresh.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);

        page = 1;
        loadData(page);
    }

    private void search(String keyword) {
        // Empty input is ignored rather than treated as a reset; clearing the filter goes through
        // clearSearch instead.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        this.keyword = keyword;
        page = 1;

        // Cancels an in-flight request so a late page-N response cannot append stale rows after
        // the reset to page 1; finishLoadMore(false) stops the footer spinner because that
        // request's callback will never run.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            srl_refresh.finishLoadMore(false);
        }

        loadData(page);

    }

    private void clearSearch() {
        keyword = null;
        page = 1;

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            srl_refresh.finishLoadMore(false);
        }

        loadData(page);
    }

    /**
     * Adds one delete button to the right side of every row, full row height and a
     * dimension-resource width.
     */
    private void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        int width = getResources().getDimensionPixelSize(R.dimen.swipeMenu);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_clock_del)
                .setBackgroundColorResource(R.color.gray_f5)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
    }

    private void onMenuItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        int direction = menuBridge.getPosition();
        // Index of the tapped menu item; the only item created is the delete button at index 0.
        if (direction == 0) {
            addDisposable(RetrofitHelper.create(ClockInServer.class).delete(clockInList.get(adapterPosition).getId()+"")
                    .subscribe(datahttpBean ->
                            onDeleteResult(adapterPosition, datahttpBean), MapListFragment::handleError));
        }
    }

    private void onDeleteResult(int position, HttpBean httpBean) throws Exception {
        if (httpBean != null) {
            // The id is read and posted before adapter.remove, since after removal this position
            // would point at the next record.
            EventBus.getDefault().post(new MapMarketDelEvent(clockInList.get(position).getId()));

            ToastUtils2.showToast("删除成功");
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        } else {
            ToastUtils2.showToast("删除失败，请重试");
        }
    }

    /**
     * Shared error handler for deletes: logs the stack trace and shows the throwable's message as
     * a toast.
     */
    private static void handleError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), MapDetailActivity.class);
        // The id travels as a string; latitude and longitude extras are added only once a location
        // event has been received.
        intent.putExtra("id", clockInList.get(position).getId()+"");
        if (latLng != null) {
            intent.putExtra("latitude", latLng.latitude);
            intent.putExtra("longitude", latLng.longitude);
        }
        getContext().startActivity(intent);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onLoadSuccess and onLoadFailed undo this when the page
        // brings nothing back.
        page = page + 1;
        loadData(page);
    }

    /**
     * The parameter shadows the field so each callback receives the page this request asked for,
     * even if the field changes meanwhile. For example a first load sends current=1, size=20,
     * type=2, keyword, isOneself.
     */
    private void loadData(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", pageSize);
        map.put("type", 2);
        map.put("keyword", keyword);
        if (isOneself) {
            map.put("isOneself", 1);
        } else {
            map.put("isOneself", 0);
        }
        // Only the most recent request's Disposable is kept, so only that one can be cancelled by
        // search, toggle or destroy.
        disposable = RetrofitHelper.create(ClockInServer.class).list(map)
                .subscribe(
                    httpBean -> onLoadSuccess(page, httpBean),
                    throwable -> onLoadFailed(page, throwable)
                );
    }

    private void onLoadSuccess(int page, HttpBean<HttpPage<MapClockInBean>> httpBean) throws Exception {
        // The first page replaces the list; clearing happens before the result is checked, so an
        // empty or null first page leaves the list empty.
        if (page == 1) {
            clockInList.clear();
        }
        if (httpBean != null && httpBean.getData() != null) {
            List<MapClockInBean> list = httpBean.getData().records;
            if (list != null && list.size() > 0) {
                clockInList.addAll(list);
                // Load-more stays on while fewer rows are shown than the server total: with total
                // 45, pages of 20 give 20 and 40 (enabled), then 45 (disabled). An empty page
                // leaves the setting unchanged.
                if (adapter.getData().size() < httpBean.getData().total) {
                    srl_refresh.setEnableLoadMore(true);
                } else {
                    srl_refresh.setEnableLoadMore(false);
                }
            }
        } else {
            // Uses this.page because the parameter holds the requested page; a null body on a
            // later page moves the field back by one.
            if (page > 1) {
                this.page = this.page - 1;
            }
        }
        adapter.notifyDataSetChanged();
        // Stops whichever indicator started this request, based on the requested page.
        if (page == 1) {
            srl_refresh.finishRefresh();
        } else {
            srl_refresh.finishLoadMore();
        }

        updateEmptyView();
    }

    private void onLoadFailed(int page, Throwable throwable) throws Exception {
        // A failed first page empties the list so rows from the previous query or filter are not
        // shown as its results.
        if (page == 1) {
            clockInList.clear();
            adapter.notifyDataSetChanged();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());

        // Same rollback as a null successful result, so retrying load-more repeats the failed
        // page.
        if (page > 1) {
            this.page = this.page - 1;
        }

        if (page == 1) {
            srl_refresh.finishRefresh(false);
        } else {
            srl_refresh.finishLoadMore(false);
        }
        updateEmptyView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Cancels the pending list request so its callbacks do not touch views that unbind has
        // just cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    private void updateEmptyView() {
        // The message depends on whether a keyword is active, and is set even when the empty
        // layout stays hidden.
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
            // Only the refresh values "list" and "zan" trigger a reload from page 1; other values
            // are ignored.
            if ("list".equals(event.getRefresh()) || "zan".equals(event.getRefresh())) {
                page = 1;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    srl_refresh.finishLoadMore(false);
                }

                loadData(page);
            }
        }
    }

    @Subscribe
    public void mapLocation(MapLatLngEvent event) {
        if (event != null) {
            latLng = new LatLng(event.getLatitude(), event.getLongitude());
        }
    }

    @OnClick({R.id.fl_all_select})
    public void onClickedView(View id) {
        if (id.getId() == R.id.fl_all_select) {
            // The label text itself holds the filter state: "全部" switches to the user's own
            // records and relabels to "本人", and any other text switches back.
            if ("全部".equals(tv_all_select.getText().toString())) {
                isOneself = true;
                tv_all_select.setText("本人");
                tv_all_select.setBackgroundResource(R.drawable.clock_in_grey_bg);
                page = 1;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    srl_refresh.finishLoadMore(false);
                }
                loadData(page);
            } else {
                isOneself = false;
                tv_all_select.setText("全部");
                tv_all_select.setBackgroundResource(R.drawable.clock_in_main_bg);
                page = 1;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    srl_refresh.finishLoadMore(false);
                }
                loadData(page);
            }
        }
    }
}
