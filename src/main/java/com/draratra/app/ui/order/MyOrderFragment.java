/*
 * Shows one paged list of orders, filtered by the code passed in its "orderType" argument.
 * initView sets up the adapter and pull-to-refresh layout and loads page 1. loadOrders requests a
 * page, and its result handlers replace or append to the shared orders list, adjust page, and end
 * the refresh or load-more indicator. Taps on an item open its detail screen; taps on a row's
 * buttons start payment, confirm deletion, or open the coupon or after-sale screens. EventBus
 * subscribers reload page 1 when an event carries the same code, and onDestroyView undoes the
 * binding, the subscription and the loading dialog.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.dialog.AutoDismissDialog;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单列表
 */
public class MyOrderFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyOrderAdapter adapter;
    /**
     * This list is handed to the adapter. The result handlers change it in place and then notify
     * the adapter, and the click handlers index into it by adapter position.
     */
    List<MyOrderListBean> orders = new ArrayList<>();
    /**
     * The 1-based number of the last requested page. Load-more increments it before the request,
     * and a failed or data-less response rolls it back.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Stays null when no arguments were given; then every subscriber below ignores its events.
     */
    private String orderType;
    SimpleLoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This registration is undone in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so the two calls must stay paired when the view is recreated.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        //先删除之前保存的订单缓存
        SharedPrefsUtils.remove(getContext(), "PAY_ORDER_ID");
        //初始化加载Dialog
        loadingDialog = new SimpleLoadingDialog(getContext());
        // Because the dialog is not cancelable, the back key cannot close it while a payment
        // request is pending.
        loadingDialog.setCancelable(false);

        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");

        }

        adapter = new MyOrderAdapter(R.layout.item_my_order, orders, getActivity());
        // The adapter shows this view whenever orders is empty, including after a failed
        // first-page load has cleared it.
        View emptyView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.new_empty_view, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getActivity()));
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(adapter);
        // With auto load-more off, the next page is fetched only when the user pulls up, which
        // calls onLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            onRefresh(layout);
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            onLoadMore(layout);
        });

        // Resetting to 1 makes a recreated view start from the first page again, even if the
        // instance had paged further before.
        page = 1;
        loadOrders(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("orderType", orderType);
        // The detail screen receives oedersId, while payment and deletion also use id; the two
        // fields go to different requests.
        intent.putExtra("orderId", orders.get(position).oedersId);
        startActivity(intent);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final MyOrderListBean item = orders.get(position);
        if (R.id.tv_go_pay == view.getId()) {
            //支付
            if (item != null) {
                //先删除之前保存的订单缓存
                SharedPrefsUtils.remove(getContext(), "PAY_ORDER_ID");
                // id becomes the payment request's id, and oedersId goes into the stored pay-order
                // record (see startPay).
                startPay(item.id, item.oedersId, item.paymentPrice);
            }

        } else if (R.id.tv_d_order == view.getId()) {
            //删除订单
            if (item != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("是否删除订单？");
                builder.setPositiveButton("确认删除", (dialog, which) -> {
                    deleteOrder(item, adapter, position, dialog, which);
                });
                builder.setNegativeButton("暂不删除", (dialog, which) -> {
                    onCancelDelete(dialog, which);
                });
                builder.show();
            }

        } else if (R.id.tv_type == view.getId()) {
            //订单状态读取优惠卷
            if (item != null) {
                // The coupon screen opens only for orders whose state is "2"; taps on this view
                // for any other state do nothing.
                if ("2".equals(item.state)) {
                    Intent intent = new Intent(getContext(), CouponDetailActivity.class);
                    intent.putExtra("orderId", item.oedersId);
                    startActivity(intent);
                }

            }

        } else if (R.id.iv_shh == view.getId()) {
            //售后
            if (item != null) {
                Intent intent = new Intent(getContext(), PostSaleActivity.class);
                intent.putExtra("price", item.paymentPrice);
                intent.putExtra("oedersId", item.oedersId);
                intent.putExtra("orderType", orderType);
                getActivity().startActivity(intent);
            }
        }
    }


    /**
     * 删除订单
     */
    private void deleteOrder(MyOrderListBean item, BaseQuickAdapter adapter, int position, DialogInterface dialog, int which) {
        // Only the item's id is sent; the dialog and which parameters are not used.
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("id", item.id);
        addDisposable(RetrofitHelper.create(OrderServer.class).deleteOrder(queryMap).subscribe((bean) -> {
            handleDeleteResult(adapter, position, bean);
        }, (e) -> {
            handleDeleteError(e);
        }));
    }

    private static void handleDeleteResult(BaseQuickAdapter adapter, int position, HttpBean bean) throws Exception { // 删除订单

        if (bean != null) {

            ToastUtils2.showToast("删除订单成功");
            // Any non-null response counts as success. The row is removed by the position captured
            // when the dialog was opened.
            adapter.remove(position);
            adapter.notifyDataSetChanged();

        } else {
            ToastUtils2.showToast("删除订单失败，请重试");
        }
    }

    private static void handleDeleteError(Throwable th) throws Exception {
        th.printStackTrace();
        ToastUtils2.showToast(th.getMessage());
    }

    /**
     * 取消删除
     */
    private static void onCancelDelete(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down always restarts at page 1, which onOrdersLoaded treats as a replacement of the
        // list.
        page = 1;
        loadOrders(page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request. On error, or when the response or its data
        // is null, the handlers decrement it so the same page is asked for next time.
        page++;
        loadOrders(page);
    }


    private void loadOrders(final int index) {
        HashMap<String, Object> params = new HashMap<>();
        // The tab's code is sent as orderState, while the orderType key always carries the fixed
        // value 2 for this list.
        params.put("orderState", orderType);
        // index is final and captured, so each handler knows which page its response belongs to
        // even if page changes in the meantime.
        params.put("current", index);
        params.put("size", pageSize);
        params.put("orderType", 2);
        addDisposable(RetrofitHelper.create(OrderServer.class).myOrderList(params).subscribe(bean -> {
            onOrdersLoaded(index, bean);
        }, throwable -> {
            onOrdersLoadError(index, throwable);
        }));
    }

    private void onOrdersLoaded(int index, HttpBean bean) throws Exception {
        // Page 1 replaces the list and later pages append. The clear happens before the null
        // check, so a page-1 response without data leaves the list empty.
        if (index == 1) {
            orders.clear();
        }

        if (bean != null && bean.getData() != null) {

            List<MyOrderListBean> records = ((HttpPage) bean.getData()).records;
            if (records != null && records.size() > 0) {
                orders.addAll(records);
                // Example with total 45 and pageSize 20: after page 1 the adapter holds 20 < 45,
                // so load-more stays on; after page 2 it holds 40 < 45; after page 3 it holds 45,
                // which is not below 45, so load-more is switched off. With empty records this
                // check is skipped and the previous setting stays.
                if (adapter.getData().size() < ((HttpPage) bean.getData()).total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }


            }
        }else {
            // Only later pages roll back, since page 1 is the lowest page.
            if (index>1){
                page--;
            }
        }

        adapter.notifyDataSetChanged();
        // The index decides which indicator to end: refresh for page 1, load-more otherwise.
        if (index == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void onOrdersLoadError(int index, Throwable th) throws Exception {
        // A failed first page empties the list, so old orders are not left on screen after the
        // error.
        if (index == 1) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        th.printStackTrace();
        ToastUtils2.showToast(th.getMessage());
        if (index > 1) {
            page--;
        }
        if (index == 1) {
            // Passing false ends the indicator in its failed state rather than as a success.
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);

        }
    }

    /**
     * 开始订单支付
     */
    private void startPay(String id, String orderId, double price) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("price", price);
        params.put("type", "2");
        //保存订单缓存
        SPOrderBean spOrderBean = new SPOrderBean(orderId, "XS_ORDER");
        SharedPrefsUtils.put(getContext(), "PAY_ORDER_ID", JSON.toJSONString(spOrderBean));
        loadingDialog.showMessage("加载中.....");
        addDisposable(RetrofitHelper.create(OrderServer.class).createPay(params).subscribe(bean -> {
            onPayCreated(bean);
        }, (e) -> {
            onPayError(e);
        }));
    }

    private void onPayCreated(HttpBean bean) throws Exception {
        // A null response and a null data body both hide the dialog and show the same failure
        // toast.
        if (bean != null && bean.getData() != null) {
            //调用微信支付
            if (ThirdManager.getInstance().isWeixinInstalled()) {
                // The data is cast straight to WeixinPayReq, so any other data type here throws
                // ClassCastException.
                WeixinPayReq weixinPayReq = (WeixinPayReq) bean.getData();
                ThirdManager.getInstance().weixinPay(weixinPayReq);
                if (loadingDialog != null) {
                    // The dialog is dismissed after a delay of 300 instead of at once; its dismiss
                    // callback does nothing.
                    loadingDialog.dismissAfter(300L, dialog -> onLoadingDismissed(dialog));
                }

            } else {
                // Without the client installed, no payment is started and the dialog is hidden at
                // once.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils2.showToast("未安装微信，请安装后重试");
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils2.showToast("微信支付失败");
        }
    }


    private void onPayError(Throwable th) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        th.printStackTrace();
        ToastUtils2.showToast(th.getMessage());
    }

    @Subscribe
    public void orderRefresh(OrderRefreshEvent event) {
        // Every live fragment receives each event, but only the one whose code equals the event's
        // code reloads; tab 0 matches the empty code.
        if (event != null && orderType != null && orderType.equals(event.orderType)) {
            page = 1;
            loadOrders(page);
        }
    }

    @Subscribe
    public void orderDelete(OrderDeleteOrCancelEvent deleteOrCancelEvent) {
        // Uses the same match-and-reload rule as orderRefresh, for OrderDeleteOrCancelEvent.
        if (deleteOrCancelEvent != null && orderType != null && orderType.equals(deleteOrCancelEvent.getOrderType())) {
            page = 1;
            loadOrders(page);
        }
    }

    @Subscribe
    public void orderSearchAction(OrderSearchEvent event) {
        // Same rule again, for OrderSearchEvent.
        if (event != null && orderType != null && orderType.equals(event.orderType)) {
            page = 1;
            loadOrders(page);
        }
    }

    @Subscribe
    public void postSaleAction(PostSaleEvent event) {
        // Same rule again, for PostSaleEvent, using its getter for the code.
        if (event != null && orderType != null && orderType.equals(event.getOrderType())) {
            page = 1;
            loadOrders(page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here undo the binding and registration done in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        //销毁dialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //加载框关闭后无需处理
    private static void onLoadingDismissed(AutoDismissDialog dialog) {
    }
}
