/*
 * Shows a paged, searchable list of the user's own clock-in records for one activity, with
 * swipe-to-delete, image preview, detail navigation and a clock-in button. Each load path (first
 * show, pull-to-refresh, load-more, search, clear and the refresh event) sets `page` and goes
 * through `loadPage`, whose callbacks fill the shared `clockInBeans` list, settle the refresh
 * layout and update the empty view. EventBus subscribers supply the current position and address
 * that the clock-in and detail screens need. Registration, view binding and the in-flight request
 * are all released in `onDestroyView`.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionMapListFragment extends BaseFragment {

  Unbinder unbinder;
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
  ActionMapListAdapter adapter;
  /**
   * Backing list handed to the adapter; list positions from adapter callbacks are used to index
   * into it directly.
   */
  List<MapClockInBean> clockInBeans = new ArrayList<>();
  /**
   * One-based page number of the last requested page, rolled back by one when a later page fails
   * so the next load-more asks for it again.
   */
  private int page;
  private int pageSize = 20;
  private int activityId;
  private String activityTitle;
  /**
   * Null when no search is active; it is sent as-is in the query map.
   */
  private String keyword;
  /**
   * Holds only the most recent list request, so only that one can be cancelled; delete requests go
   * through `addDisposable` instead.
   */
  Disposable disposable;
  String address;
  String city;
  private LatLng latLng;

  /**
   * Both arguments are read back in `initView` under the same keys; without arguments `activityId`
   * stays 0 and the title stays null.
   */
  public static ActionMapListFragment newInstance(int activityId, String activityTitle) {
    ActionMapListFragment fragment = new ActionMapListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("activityId", activityId);
    bundle.putString("activityTitle", activityTitle);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_action_map_list, container, false);
    // Binding must come before `initView`, which uses the bound views at once.
    unbinder = ButterKnife.bind(this, view);
    // Registered here and unregistered in `onDestroyView`, so events arrive only while the view
    // exists.
    EventBus.getDefault().register(this);
    initView();

    return view;
  }

  private void initView() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      activityId = bundle.getInt("activityId");
      activityTitle = bundle.getString("activityTitle");
    }
    searchBox.setHint("搜索列表");
    searchBox.setOnSearchListener(this::search);
    searchBox.setOnSearchCancelListener(this::clearSearch);
    SwipeMenuCreator swipeMenuCreator = this::createSwipeMenu;
    //侧滑菜单项点击监听
    OnItemMenuClickListener itemClickListener = this::deleteItem;
    adapter = new ActionMapListAdapter(clockInBeans);
    adapter.setOnItemClickListener(this::openDetail);
    // Child clicks open a one-image preview of that row's picture.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> list = new ArrayList<>();
        list.add(clockInBeans.get(position).getImgSrc());
        ImagePreview.getInstance()
            .setContext(getContext())
            .setIndex(0)
            .setImageList(list)
            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
            .start();
      }
    });
    srl_refresh.setRefreshFooter(new CZDefaultFooter(getActivity()));
    srl_refresh.setRefreshHeader(new MaterialHeader(getActivity())
        .setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
    rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
    rv_list.setSwipeMenuCreator(swipeMenuCreator);
    rv_list.setOnItemMenuClickListener(itemClickListener);
    rv_list.setAdapter(adapter);
    // Load-more stays enabled or disabled by `onPageLoaded` depending on whether all records have
    // arrived.
    srl_refresh.setEnableAutoLoadMore(false);
    srl_refresh.setOnRefreshListener((OnRefreshListener) this::refreshList);
    srl_refresh.setOnLoadMoreListener((OnLoadMoreListener) this::loadMore);
    page = 1;
    loadPage(page);
  }

  //搜索列表
  private void search(String text) {
    // Empty input is ignored, so clearing a search must go through `clearSearch`.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    keyword = text;
    page = 1;
    // A request still running is cancelled so its late answer cannot mix into the new results; the
    // footer is closed as failed because its own callback will no longer run.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      srl_refresh.finishLoadMore(false);
    }
    loadPage(page);
  }

  //清除搜索
  private void clearSearch() {
    keyword = null;
    page = 1;
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      srl_refresh.finishLoadMore(false);
    }
    loadPage(page);
  }

  private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
    int width = getResources().getDimensionPixelSize(R.dimen.swipeMenu);
    SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
        .setImage(R.drawable.ic_clock_del)
        .setBackgroundColorResource(R.color.gray_f5)
        .setWidth(width)
        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    // Adds a single item to the right menu, so index 0 in `deleteItem` is always this delete
    // entry.
    rightMenu.addMenuItem(deleteItem);
  }

  private void deleteItem(SwipeMenuBridge bridge, int position) {
    bridge.closeMenu();
    // Only the first right-menu item triggers a delete. The row is looked up again in
    // `clockInBeans` when the answer arrives, since earlier deletes may have shifted it.
    if (bridge.getPosition() == 0) {
      MapClockInBean item = clockInBeans.get(position);
      addDisposable(RetrofitHelper.create(ClockInServer.class)
          .delete(item.getId() + "")
          .subscribe(response -> {
            int current = clockInBeans.indexOf(item);
            if (current >= 0) {
              onDeleteSuccess(current, response);
            }
          }, ActionMapListFragment::showError)
      );
    }
  }

  /**
   * A null response counts as failure; any non-null response is taken as success.
   */
  private void onDeleteSuccess(int position, HttpBean response)
      throws Exception {
    if (response != null) {
      // The id is read before `adapter.remove`, since after removal the same index holds the next
      // row.
      EventBus.getDefault().post(new MapMarketDelEvent(clockInBeans.get(position).getId(), true));
      ToastUtils2.showToast("删除成功");
      adapter.remove(position);
      adapter.notifyDataSetChanged();
      updateEmptyView();
    } else {
      ToastUtils2.showToast("删除失败，请重试");
    }

  }

  /**
   * Shows the throwable's message as a toast; a null message is passed through unchanged.
   */
  private static void showError(Throwable error) throws Exception {
    error.printStackTrace();
    ToastUtils2.showToast(error.getMessage());
  }

  //查看详情
  private void openDetail(BaseQuickAdapter adapter, View view, int position) {
    Intent intent = new Intent(getContext(), ActionMapDetailActivity.class);
    intent.putExtra("id", clockInBeans.get(position).getId() + "");
    // Coordinates are added only once a `MapLatLngEvent` has been received.
    if (latLng != null) {
      intent.putExtra("latitude", latLng.latitude);
      intent.putExtra("longitude", latLng.longitude);
    }
    getContext().startActivity(intent);
  }

  //刷新
  private void refreshList(RefreshLayout refreshLayout) {
    page = 1;
    loadPage(page);
  }

  //加载
  private void loadMore(RefreshLayout refreshLayout) {
    // The bumped page is kept even while the request runs; the callbacks undo it on failure.
    page += 1;
    loadPage(page);
  }

  /**
   * The requested page is captured in the callbacks, so a response is handled for the page it
   * asked for even if `page` has since changed.
   */
  private void loadPage(int pages) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("current", pages);
    map.put("size", pageSize);
    map.put("type", 2);
    map.put("keyword", keyword);
    map.put("activityId", activityId + "");
    map.put("isOneself", 1);
    disposable = RetrofitHelper.create(ClockInServer.class)
        .listModel(map)
        .subscribe(response -> onPageLoaded(pages, response), error -> onPageError(pages, error));
  }

  private void onPageLoaded(int pages, HttpBean<HttpPage<MapClockInBean>> response)
      throws Exception {
    // Page 1 replaces the list; later pages append.
    if (pages == 1) {
      clockInBeans.clear();
    }
    if (response != null && response.getData() != null) {
      if (response.getData().records != null && response.getData().records.size() > 0) {
        clockInBeans.addAll(response.getData().records);
        // More pages are offered while fewer rows are shown than the server total: with total 45
        // and size 20, pages 1 and 2 give 20 and 40 (enabled), page 3 gives 45 (disabled).
        if (adapter.getData().size() < response.getData().total) {
          srl_refresh.setEnableLoadMore(true);
        } else {
          srl_refresh.setEnableLoadMore(false);
        }
      }
    } else {
      // A missing body on a later page undoes the increment; an empty `records` list leaves `page`
      // and the load-more setting unchanged.
      if (pages > 1) {
        page--;
      }
    }

    adapter.notifyDataSetChanged();
    if (pages == 1) {
      srl_refresh.finishRefresh();
    } else {
      srl_refresh.finishLoadMore();
    }
    updateEmptyView();
  }

  /**
   * On a first-page failure the list is emptied, so the empty view is shown instead of stale
   * results.
   */
  private void onPageError(int pages, Throwable error) throws Exception {
    if (pages == 1) {
      clockInBeans.clear();
      adapter.notifyDataSetChanged();
    }
    error.printStackTrace();
    ToastUtils2.showToast(error.getMessage());
    if (pages > 1) {
      page--;
    }
    if (pages == 1) {
      srl_refresh.finishRefresh(false);
    } else {
      srl_refresh.finishLoadMore(false);
    }
    updateEmptyView();
  }

  /**
   * Unbinding nulls the bound views, after which the in-flight request is disposed so no callback
   * touches them.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  /**
   * The empty-state text depends on whether a keyword is active, and the layout shows only when
   * the list has no rows.
   */
  private void updateEmptyView() {
    if (TextUtils.isEmpty(keyword)) {
      tv_text.setText("暂无记录");
    } else {
      tv_text.setText("暂无搜索记录");
    }
    if (clockInBeans.size() == 0) {
      fl_emptyLayout.setVisibility(View.VISIBLE);
    } else {
      fl_emptyLayout.setVisibility(View.GONE);

    }
  }

  @Subscribe
  public void listRefresh(MapListRefreshEvent event) {
    // Only events tagged `action_list` trigger a reload; other tags are meant for other lists.
    if (event != null && "action_list".equals(event.getRefresh())) {
      page = 1;
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
        srl_refresh.finishLoadMore(false);
      }
      loadPage(page);
    }
  }

  @OnClick(R.id.tv_daka)
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.tv_daka:
        // Clock-in needs an address from a `ListDaKaBean` and a position from `mapLocation`;
        // until both arrive the tap does nothing.
        if (TextUtils.isEmpty(address) || latLng == null) {
          return;
        }
        Intent intent = new Intent(getContext(), ClockInActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("latitude", latLng.latitude);
        intent.putExtra("longitude", latLng.longitude);
        intent.putExtra("activityId", activityId);
        intent.putExtra("title", activityTitle);
        intent.putExtra("city", city);
        getContext().startActivity(intent);
        break;
    }
  }

  @Subscribe
  public void mapLocation(MapLatLngEvent event) {
    if (event == null) {
      return;
    }
    // Only the latest position is kept; it feeds both the clock-in button and `openDetail`.
    latLng = new LatLng(event.getLatitude(), event.getLongitude());
  }

  @Subscribe
  public void daKa(ListDaKaBean bean) {
    // Beans not flagged as action clock-ins are ignored, leaving the previous address and city.
    if (bean == null || !bean.isAction()) {
      return;
    }
    address = bean.getAddress();
    city = bean.getCity();
  }
}
