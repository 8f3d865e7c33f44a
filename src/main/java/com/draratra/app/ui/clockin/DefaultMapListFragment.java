/*
 * Shows the user's own clock-in records as a paged, searchable list with pull-to-refresh,
 * swipe-to-delete, image preview and a clock-in button. Every list load goes through loadData. Its
 * callbacks, onDataLoaded and onLoadError, rewrite the shared dataList, settle the refresh layout
 * and redraw the empty placeholder. Search, clear, refresh, load-more and the list-refresh event
 * all share the page field, the keyword and the single in-flight disposable. EventBus events
 * supply the address, city and location that the clock-in button and the detail screen need, so
 * the fragment registers in onCreateView and unregisters in onDestroyView.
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
import com.draratra.app.bean.ListDaKaBean;
import com.draratra.app.bean.MapLatLngEvent;
import com.draratra.app.bean.MapListRefreshEvent;
import com.draratra.app.bean.MapMarketDelEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.ui.clockin.adapter.ActionMapListAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchEditView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DefaultMapListFragment extends BaseFragment {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.searchBox)
    SearchEditView searchBox;
    @BindView(R.id.fl_emptyLayout)
    FrameLayout fl_emptyLayout;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Next page to request, starting at 1; loadMore advances it before the request, and the load
     * callbacks roll it back when a later page fails.
     */
    private int page;
    private int pageSize = 20;
    /**
     * Search text sent with every load; null means no filter and also selects the plain
     * empty-state message.
     */
    private String keyword;
    /**
     * Last location from a MapLatLngEvent; it stays null until one arrives, and both the detail
     * and clock-in screens read it.
     */
    private LatLng latLng;
    /**
     * Filled only from ListDaKaBean events; clock-in does nothing while address is empty.
     */
    String address, city;
    /**
     * Holds only the most recent list request, so disposing it never cancels earlier list loads or
     * delete calls.
     */
    Disposable disposable;
    Unbinder unbinder;


    ActionMapListAdapter adapter;

    /**
     * Backing list handed to the adapter; loads clear and append to it in place and then call
     * notifyDataSetChanged.
     */
    List<MapClockInBean> dataList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_action_map_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration happens before any event can be delivered and is undone in onDestroyView.
        EventBus.getDefault().register(this);

        initView();
        return view;
    }

    private void initView() {
        searchBox.setHint("搜索列表");
        searchBox.setOnSearchListener(text -> search(text));
        searchBox.setOnSearchCancelListener(() -> clearSearch());

        final SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) ->
                buildSwipeMenu(swipeLeftMenu, swipeRightMenu, viewType);
        final OnItemMenuClickListener itemMenuClickListener = (menuBridge, adapterPosition) ->
                deleteItem(menuBridge, adapterPosition);

        adapter = new ActionMapListAdapter(dataList);
        adapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));
        // A child click previews only this row's image, so the preview list has one entry and
        // starts at index 0.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> imageList = new ArrayList<>();
                imageList.add(dataList.get(position).getImgSrc());
                ImagePreview.getInstance().setContext(getContext()).setIndex(0).setImageList(imageList).setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb).start();

            }
        });

        srl_refresh.setRefreshFooter(new CZDefaultFooter(getActivity()));
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getColor(R.color.textPrimary));
        srl_refresh.setRefreshHeader(header);
        // Further pages load only on an explicit pull-up, not automatically when the list end is
        // reached.
        srl_refresh.setEnableAutoLoadMore(false);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setSwipeMenuCreator(swipeMenuCreator);
        rv_list.setOnItemMenuClickListener(itemMenuClickListener);
        rv_list.setAdapter(adapter);

        srl_refresh.setOnRefreshListener((OnRefreshListener) layout -> onRefresh(layout));
        srl_refresh.setOnLoadMoreListener((OnLoadMoreListener) layout -> loadMore(layout));

        // The first load always starts from page 1.
        page = 1;
        loadData(page);
    }

    private void search(String text) {
        // An empty query is ignored; clearing the search goes through clearSearch instead.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        keyword = text;
        page = 1;
        // The old request is cancelled so its response cannot overwrite the new results, and the
        // footer is closed in case a load-more was still spinning.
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

    private void buildSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        int width = getResources().getDimensionPixelSize(R.dimen.swipeMenu);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_clock_del)
                .setBackgroundColorResource(R.color.gray_f5).setWidth(width).setHeight(-1);
        rightMenu.addMenuItem(deleteItem);//添加右菜单
    }

    private void deleteItem(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();// 关闭被点击的菜单。

        // The right menu holds only the delete button, so index 0 is that button.
        if (menuBridge.getPosition() == 0) {
            // The row is captured now and looked up again when the reply arrives, because a
            // refresh or another delete may have shifted or removed it; if indexOf returns -1, the
            // result is dropped.
            MapClockInBean item = dataList.get(position);
            addDisposable(RetrofitHelper.create(ClockInServer.class).delete(item.getId() + "")
                    .subscribe(httpBean -> {
                        int current = dataList.indexOf(item);
                        if (current >= 0) {
                            onDeleteResult(current, httpBean);
                        }
                    }, throwable -> showError(throwable)));
        }
    }

    /**
     * The position is the row's index when the response arrives. The event reads that row's id, so
     * it has to be posted before adapter.remove shifts the rows.
     */
    private void onDeleteResult(int position, HttpBean httpBean) throws Exception {
        if (httpBean != null) {
            EventBus.getDefault().post(new MapMarketDelEvent(dataList.get(position).getId(), false));
            ToastUtils2.showToast("删除成功");
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            refreshEmptyState();
        } else {
            ToastUtils2.showToast("删除失败，请重试");
        }
    }

    private static void showError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), ActionMapDetailActivity.class);
        // The id is sent as a string; the location extras are added only after a MapLatLngEvent
        // has arrived.
        intent.putExtra("id", dataList.get(position).getId() + "");
        if (latLng != null) {
            intent.putExtra("latitude", latLng.latitude);
            intent.putExtra("longitude", latLng.longitude);
        }
        getContext().startActivity(intent);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadData(page);
    }

    private void loadMore(RefreshLayout refreshlayout) {
        page++;
        loadData(page);
    }

    /**
     * Both callbacks capture the page argument and use it to decide whether to clear or append and
     * whether to close the header or the footer.
     */
    private void loadData(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        params.put("size", pageSize);
        params.put("type", 1);
        // keyword may be null here, which sends no search filter.
        params.put("keyword", keyword);
        params.put("isOneself", 1); //是否本人
        disposable = RetrofitHelper.create(ClockInServer.class).listModel(params)
                .subscribe(httpBean -> onDataLoaded(page, httpBean), throwable -> onLoadError(page, throwable));
    }

    private void onDataLoaded(int page, HttpBean<HttpPage<MapClockInBean>> httpBean) throws Exception {
        // A first-page load replaces the list; later pages append to it.
        if (page == 1) {
            dataList.clear();
        }
        if (httpBean != null && httpBean.getData() != null) {
            List<MapClockInBean> list = httpBean.getData().records;
            if (list != null && list.size() > 0) {
                dataList.addAll(list);

                // Example with a total of 45 and 20 per page: after page 2 the adapter has 40
                // rows, fewer than 45, so load-more stays on; page 3 brings it to 45, and
                // load-more is turned off. An empty records list leaves the load-more setting
                // unchanged.
                if (adapter.getData().size() < httpBean.getData().total) {
                    srl_refresh.setEnableLoadMore(true);
                } else {
                    srl_refresh.setEnableLoadMore(false);
                }
            }
        } else if (page > 1) {
            this.page--;
        }
        adapter.notifyDataSetChanged();

        if (page == 1) {
            srl_refresh.finishRefresh();
        } else {
            srl_refresh.finishLoadMore();
        }
        refreshEmptyState();
    }

    private void onLoadError(int page, Throwable throwable) throws Exception {
        // A failed first page empties the list so the placeholder shows instead of stale rows.
        if (page == 1) {
            dataList.clear();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        // Example: at page 2, loadMore asks for page 3 and fails, so the field goes back to 2 and
        // the next pull retries page 3.
        if (page > 1) {
            this.page--;
        }
        adapter.notifyDataSetChanged();
        if (page == 1) {
            srl_refresh.finishRefresh(false);
        } else {
            srl_refresh.finishLoadMore(false);
        }
        refreshEmptyState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and disposing the pending request stops its callbacks
        // from running against those cleared views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void refreshEmptyState() {
        // The message depends on whether a search is active, while visibility depends only on the
        // row count.
        if (TextUtils.isEmpty(keyword)) {
            tv_text.setText("暂无记录");
        } else {
            tv_text.setText("暂无搜索记录");
        }
        if (dataList.size() == 0) {
            fl_emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fl_emptyLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_daka})
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.tv_daka) {
            // Clocking in needs an address from a ListDaKaBean event and a location from a
            // MapLatLngEvent. Until both arrive, the tap does nothing.
            if (!TextUtils.isEmpty(address) && latLng != null) {
                Intent intent = new Intent(getContext(), ClockInActivity.class);
                intent.putExtra("address", address);
                intent.putExtra("latitude", latLng.latitude);
                intent.putExtra("longitude", latLng.longitude);
                intent.putExtra("city", city);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 列表刷新
     */
    @Subscribe
    public void listRefresh(MapListRefreshEvent event) {
        // Only events tagged "default_list" reload this list; the current keyword is kept, and any
        // in-flight request is cancelled first.
        if (event != null && "default_list".equals(event.getRefresh())) {
            page = 1;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                srl_refresh.finishLoadMore(false);
            }
            loadData(page);
        }
    }

    @Subscribe
    public void daKa(ListDaKaBean bean) {
        // Beans flagged by isAction are ignored; only the others set the address and city used for
        // clock-in.
        if (bean != null && !bean.isAction()) {
            address = bean.getAddress();
            city = bean.getCity();
        }
    }

    @Subscribe
    public void mapLocation(MapLatLngEvent event) {
        if (event != null) {
            latLng = new LatLng(event.getLatitude(), event.getLongitude());
        }
    }
}
