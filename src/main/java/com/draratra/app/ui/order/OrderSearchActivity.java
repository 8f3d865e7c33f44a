/*
 * Searches the user's orders by order id and shows the matching pages in a list with manual
 * load-more. A submitted keyword goes through search and reload, which reset the page to 1, clear
 * orderList and call requestOrderList. Each response appends its records and keeps load-more
 * enabled while fewer items are shown than the server's total. Row buttons start a WeChat payment
 * through createPay, open a delete confirmation, or open coupon details, and event bus events
 * re-run the current search. pageIndex, keyword, orderList and requestDisposable are shared by all
 * of these paths, so a new request path must reset or roll them back the same way.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.draratra.app.R;
import com.draratra.app.bean.WeixinPayReq;
import com.draratra.app.bean.order.MyOrderListBean;
import com.draratra.app.bean.order.OrderDeleteOrCancelEvent;
import com.draratra.app.bean.order.OrderRefreshEvent;
import com.draratra.app.bean.order.OrderSearchEvent;
import com.draratra.app.bean.order.PostSaleEvent;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.order.adapter.MyOrderAdapter;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.draratra.app.views.dialog.AutoDismissDialog;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderSearchActivity extends BaseActivity {
    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;
    @BindView(R.id.searchResultList)
    RecyclerView searchResultList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null before the first search and empty after clearSearch; the event handlers use that to
     * skip reloading when there is nothing to search for.
     */
    String keyword;
    MyOrderAdapter adapter;
    List<MyOrderListBean> orderList = new ArrayList<>();
    /**
     * Page last requested, starting at 1. onLoadMore raises it before sending the request, and the
     * result handlers lower it again when a later page fails.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Read from the launching intent. It is sent as the orderState filter and forwarded to the
     * detail screen.
     */
    private String orderType;
    /**
     * Made non-cancelable in initView and shown only while a payment request runs.
     */
    SimpleLoadingDialog loadingDialog;
    /**
     * Only the list request is kept, so reload, clearSearch and onDestroy can dispose it. Delete
     * and pay requests go through addDisposable instead.
     */
    Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wl_order_search);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy; the three @Subscribe methods receive
        // nothing without it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Drops any pay marker left from an earlier payment; createPay writes a fresh one.
        SharedPrefsUtils.remove(this, "PAY_ORDER_ID");
        searchBoxView.setHint("搜索全部订单");
        orderType = getIntent().getStringExtra("orderType");
        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);
        adapter = new MyOrderAdapter(R.layout.item_my_order, orderList, this);
        // The adapter shows this view whenever its data list is empty.
        View emptyView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.empty_search_view, null);
        adapter.setEmptyView(emptyView);
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(adapter);
        // Pull-to-refresh is off and auto load-more is off, so the next page is fetched only when
        // the user pulls the footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        CZDefaultFooter czDefaultFooter = new CZDefaultFooter(this);
        refreshLayout.setRefreshFooter(czDefaultFooter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        searchBoxView.setOnSearchCancelListener(this::clearSearch);
        searchBoxView.setOnSearchListener(this::onSearchSubmit);
        // The cast makes the method reference implement OnLoadMoreListener, the overload this call
        // needs.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
    }

    /**
     * 列表条目点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderType", orderType);
        // oedersId is the id the detail screen takes, while delete and pay send the row's id
        // field.
        intent.putExtra("orderId", this.orderList.get(position).oedersId);
        startActivity(intent);
    }

    /**
     * 列表按钮点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is fetched before any null check, so position must be inside orderList.
        MyOrderListBean orderItem = this.orderList.get(position);
        if (R.id.tv_go_pay == view.getId()) {
            if (null == orderItem) {
                return;
            }
            // Removed and then rewritten by createPay, so the marker always names the order being
            // paid now.
            SharedPrefsUtils.remove(this, "PAY_ORDER_ID");
            createPay(orderItem.id, orderItem.oedersId, orderItem.paymentPrice);
        } else if (R.id.tv_d_order == view.getId()) {
            if (null == orderItem) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否删除订单？");
            // The position is captured now and used after the server replies, to remove the row.
            builder.setPositiveButton("确认删除", (dialog, which) -> deleteOrder(orderItem, adapter, position, dialog, which));
            builder.setNegativeButton("暂不删除", (dialog, which) -> cancelDelete(dialog, which));
            builder.show();
        } else if (R.id.tv_type == view.getId()) {
            if (null == orderItem) {
                return;
            }
            // Only rows in state "2" open coupon details; a tap on this button in any other state
            // does nothing.
            if ("2".equals(orderItem.state)) {
                Intent intent = new Intent(this, CouponDetailActivity.class);
                intent.putExtra("orderId", orderItem.oedersId);
                startActivity(intent);
            }
        }
    }

    /**
     * 删除
     *
     * @param orderItem
     * @param adapter
     * @param position
     * @param dialog
     * @param which
     */
    private void deleteOrder(MyOrderListBean orderItem, BaseQuickAdapter adapter, int position, DialogInterface dialog, int which) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderItem.id);
        // Added through addDisposable, so reload and clearSearch do not cancel a delete already
        // sent.
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .deleteOrder(params)
                .subscribe(httpBean -> onDeleteResult(adapter, position, httpBean),
                        OrderSearchActivity::onDeleteError));
    }

    /**
     * 删除订单请求数据
     *
     * @param adapter
     * @param position
     * @param httpBean
     * @throws Exception
     */
    private void onDeleteResult(BaseQuickAdapter adapter, int position, HttpBean httpBean) throws Exception {
        // Any non-null response counts as success; no status inside the bean is checked.
        if (null != httpBean) {
            ToastUtils2.showToast("删除订单成功");
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            // Tells event bus listeners a delete happened, with the same orderType filter this
            // screen uses.
            OrderSearchEvent orderSearchEvent = new OrderSearchEvent("delete", orderType);
            EventBus.getDefault().post(orderSearchEvent);
        } else {
            ToastUtils2.showToast("删除订单失败，请重试");
        }
    }

    /**
     * 删除错误
     *
     * @param throwable
     * @throws Exception
     */
    private static void onDeleteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * 取消删除
     *
     * @param dialog
     * @param which
     */
    private static void cancelDelete(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * 清空搜索
     */
    private void clearSearch() {
        keyword = "";
        pageIndex = 1;
        // Cancelling the in-flight list request keeps its result from refilling the list after it
        // is cleared.
        if (null != requestDisposable && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        refreshLayout.finishLoadMore();
        orderList.clear();
        // Hides the list and its empty view until the next list response makes it visible again.
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 搜索
     */
    private void onSearchSubmit(String searchText) {
        search(searchText);
    }

    /**
     * 加载更多
     *
     * @param layout
     */
    private void onLoadMore(RefreshLayout layout) {
        // The field is raised before the request, so the page number sent is one past the last
        // loaded page.
        pageIndex++;
        requestOrderList(pageIndex);
    }

    /**
     * 查询订单列表
     *
     * @param pageIndex
     */
    private void requestOrderList(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderState", orderType);
        params.put("current", pageIndex);
        params.put("size", pageSize);
        // The fixed orderType of 2 is a separate parameter from the screen's orderType, which goes
        // as orderState. The keyword is sent as orderId, so the search matches on order id.
        params.put("orderType", 2);
        params.put("orderId", keyword);
        requestDisposable = RetrofitHelper.create(OrderServer.class)
                .myOrderList(params)
                .subscribe(httpBean -> onOrderListResult(pageIndex, httpBean),
                        throwable -> onOrderListError(pageIndex, throwable));
    }

    /**
     * 订单列表请求数据
     *
     * @param pageIndex
     * @param httpBean
     * @throws Exception
     */
    private void onOrderListResult(int pageIndex, HttpBean<HttpPage<MyOrderListBean>> httpBean) throws Exception {
        if (null != httpBean && null != httpBean.getData()) {
            refreshLayout.setVisibility(View.VISIBLE);
            List<MyOrderListBean> list = httpBean.getData().records;
            if (null != list && list.size() > 0) {
                orderList.addAll(list);
                // Example with pageSize 20 and a total of 45: after pages 1 and 2 the adapter
                // holds 20, then 40, both below 45, so load-more stays on; page 3 adds 5, giving
                // 45, which is not below 45, so it is turned off.
                if (adapter.getData().size() < httpBean.getData().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (pageIndex > 1) {
            this.pageIndex -= 1;
        }
        // Called on every response, so the footer always stops its loading state.
        refreshLayout.finishLoadMore();
    }

    /**
     * 订单列表请求错误
     *
     * @param pageIndex
     * @param throwable
     * @throws Exception
     */
    private void onOrderListError(int pageIndex, Throwable throwable) throws Exception {
        // Made visible even on error, so the empty view can show for a failed first search.
        refreshLayout.setVisibility(View.VISIBLE);
        throwable.printStackTrace();
        if (pageIndex > 1) {
            this.pageIndex -= 1;
        }
        // Passing false marks the load as failed in the footer instead of finished.
        refreshLayout.finishLoadMore(false);
    }

    /**
     * 搜索
     *
     * @param key
     */
    private void search(String key) {
        // The keyboard is hidden even for an empty key; an empty key leaves the current results
        // and keyword as they are.
        KeyboardUtils.hideSoftInput(this);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.keyword = key;
        reload();
    }

    /**
     * 商品微信支付
     *
     * @param buyGoodsId
     */
    private void createPay(String buyGoodsId, String orderId, double paymentPrice) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", buyGoodsId);
        params.put("price", paymentPrice);
        params.put("type", "2");
        SPOrderBean spOrderBean = new SPOrderBean(orderId, "XS_ORDER");
        // The marker JSON holds the order id and the "XS_ORDER" tag and is written before the pay
        // request is sent.
        SharedPrefsUtils.put(this, "PAY_ORDER_ID", JSON.toJSONString(spOrderBean));
        loadingDialog.showMessage("加载中.....");
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .createPay(params)
                .subscribe(httpBean -> onPayResult(httpBean),
                        throwable -> onPayError(throwable)));
    }

    /**
     * 支付请求数据
     * @param httpBean
     * @throws Exception
     */
    private void onPayResult(HttpBean<WeixinPayReq> httpBean) throws Exception {
        if (null != httpBean && null != httpBean.getData()) {
            // The pay request is only handed on when WeChat is installed; otherwise the dialog
            // closes and a toast asks the user to install it.
            if (ThirdManager.getInstance().isWeixinInstalled()) {
                WeixinPayReq weixin = httpBean.getData();
                ThirdManager.getInstance().weixinPay(weixin);
                if (null != loadingDialog) {
                    // After the payment is launched, the dialog closes 300 ms later rather than at
                    // once; the callback passed does nothing.
                    loadingDialog.dismissAfter(300L, OrderSearchActivity::onLoadingTimeout);
                }
            } else {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("未安装微信，请安装后重试");
            }
        } else {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("微信支付失败");
        }
    }

    /**
     * 延时回调，不做处理
     *
     * @param dialog
     */
    private static void onLoadingTimeout(AutoDismissDialog dialog) {

    }

    /**
     * 支付请求错误
     * @param throwable
     * @throws Exception
     */
    private void onPayError(Throwable throwable) throws Exception {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    @Subscribe
    public void orderRefresh(OrderRefreshEvent event) {
        // Each of the three event handlers reloads only when a search is active, so an event
        // before the first search or after clearing sends no empty query.
        if (null != event && !TextUtils.isEmpty(keyword)) {
            reload();
        }
    }

    @Subscribe
    public void orderDelete(OrderDeleteOrCancelEvent event) {
        if (null != event && !TextUtils.isEmpty(keyword)) {
            reload();
        }
    }

    @Subscribe
    public void postSaleAction(PostSaleEvent event) {
        if (null != event && !TextUtils.isEmpty(keyword)) {
            reload();
        }
    }

    /**
     * 重新加载
     */
    public void reload() {
        this.pageIndex = 1;
        this.orderList.clear();
        // Notifying before the request empties the visible list at once rather than when the
        // response arrives.
        adapter.notifyDataSetChanged();
        // The old request is cancelled before the new one starts, so a late answer for an older
        // page cannot append to the new list.
        if (null != requestDisposable && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        requestOrderList(this.pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a pending list request so its handlers don't touch views after the screen is
        // gone; delete and pay requests are left to addDisposable.
        if (null != requestDisposable && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
