/*
 * Shows one paged list of logistics orders, filtered by the "orderType" argument, and handles the
 * buttons on each row. setupViews wires up the adapter and the refresh layout, then loadOrders
 * fetches page 1. Pull-to-refresh resets the shared pageIndex to 1 and load-more advances it. The
 * success and error callbacks clear or append to the orders list, step pageIndex back after a
 * failure, and finish the matching refresh or load-more animation. Row buttons open the logistics
 * or after-sale screens, or, depending on the order's state string, start a WeChat payment, delete
 * the order or confirm receipt through OrderServer. EventBus subscribers reload page 1; the
 * fragment registers in onCreateView and unregisters in onDestroyView.
 */
package com.draratra.app.ui.order;

import android.app.AlertDialog;
import android.com.codbking.base.BaseFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.draratra.app.bean.order.MyWLOrderListBean;
import com.draratra.app.bean.order.PostSaleEvent;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.bean.order.SureOrderEvent;
import com.draratra.app.bean.order.WLOrderDeleteOrCancelEvent;
import com.draratra.app.bean.order.WLOrderRefreshEvent;
import com.draratra.app.bean.order.WLOrderSearchEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.order.adapter.MyWLOrderAdapter;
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
 * 个人订单-物流订单
 */
public class MyWLOrderFragment extends BaseFragment {
    /**
     * Holds the view bindings made in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyWLOrderAdapter adapter;
    /**
     * Rows shown by the adapter. They are cleared when page 1 arrives or fails, and appended to
     * for later pages.
     */
    List<MyWLOrderListBean> orders = new ArrayList<>();
    /**
     * Next page to request, starting at 1. onLoadMore increments it before the request, and a
     * failed later page steps it back.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Read from the fragment arguments and sent as orderState. It is also passed to the adapter
     * and the detail screens, and matched against each event's orderType. It stays null without
     * arguments, and then no event triggers a reload.
     */
    private String orderType;
    /**
     * Non-cancelable progress dialog shown while a payment is created. It is dismissed on each
     * outcome and when the view is destroyed.
     */
    SimpleLoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wl_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each @Subscribe handler below runs only while this registration lasts; it is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Clears any pending payment record left from an earlier payment attempt.
        SharedPrefsUtils.remove(MyWLOrderFragment.this.getContext(), "PAY_ORDER_ID");
        loadingDialog = new SimpleLoadingDialog(getContext());
        loadingDialog.setCancelable(false);
        // Must run before the adapter is built, because the adapter receives orderType.
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        adapter = new MyWLOrderAdapter(R.layout.item_my_wl_order, orders, getActivity(), orderType);
        adapter.setEmptyView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.new_empty_view, null));
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getActivity()));
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(adapter);
        // Load-more happens only on an explicit pull-up. onOrdersLoaded switches it on or off by
        // comparing the row count with the server's total.
        refreshLayout.setEnableAutoLoadMore(false);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int pos) -> {
            openOrderDetail(adapter, view, pos);
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int pos) -> {
            handleChildClick(adapter, view, pos);
        });
        refreshLayout.setOnRefreshListener((OnRefreshListener) (RefreshLayout refreshLayout) -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) (RefreshLayout refreshLayout) -> {
            onLoadMore(refreshLayout);
        });
        pageIndex = 1;
        loadOrders(pageIndex);
    }

    /**
     * Opens the detail screen for the tapped row. It passes the row's oedersId, not its id,
     * together with the list filter.
     */
    private void openOrderDetail(BaseQuickAdapter adapter, View view, int pos) {
        Intent intent = new Intent(getContext(), WLOrderDetailActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orders.get(pos).oedersId);
        startActivity(intent);
    }

    /**
     * Dispatches taps inside a row by view id. tv_left opens logistics info with the order id,
     * tv_right acts on the order's state string, and iv_shh opens after-sale with the price and
     * oedersId.
     */
    private void handleChildClick(BaseQuickAdapter adapter, View view, int pos) {
        MyWLOrderListBean order = orders.get(pos);
        if (R.id.tv_left == view.getId()) {
            //物流信息
            Intent intent = new Intent(getContext(), LogisticsInfoActivity.class);
            intent.putExtra("orderId", order.id);
            startActivity(intent);
        } else if (R.id.tv_right == view.getId()) {
            String state = order.state;
            // Only states "1", "0" and "6" react, and any other state does nothing. A null state
            // throws NullPointerException, because a String switch calls hashCode.
            switch (state) {
                case "1":
                    //去支付
                    SharedPrefsUtils.remove(getContext(), "PAY_ORDER_ID");
                    startWeixinPay(order.id, order.oedersId, order.paymentPrice);
                    break;
                case "0":
                    // State "0" asks for confirmation first. The position captured here is the row
                    // removed if the server reports success.
                    AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getContext());
                    deleteDialog.setMessage("是否删除订单？");
                    deleteDialog.setPositiveButton("确认删除", (dialog, which) -> {
                        deleteOrder(order, adapter, pos, dialog, which);
                    });
                    deleteDialog.setNegativeButton("暂不删除", (dialog, which) -> {
                        cancelDeleteDialog(dialog, which);
                    });
                    deleteDialog.show();
                    break;
                case "6":
                    // State "6" asks for confirmation before calling sureOrder.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setMessage("是否确认收货？");
                    dialog.setPositiveButton("确认", (DialogInterface dialog1, int which) -> {
                        confirmReceipt(order, dialog1, which);
                    });
                    dialog.setNegativeButton("取消", (dialog1, which) -> {
                        cancelReceiptDialog(dialog1, which);
                    });
                    dialog.show();
                    break;
            }
        } else if (R.id.iv_shh == view.getId()) {
            //售后
            Intent intent = new Intent(getContext(), PostSaleActivity.class);
            intent.putExtra("price", order.paymentPrice);
            intent.putExtra("oedersId", order.oedersId);
            intent.putExtra("orderType", orderType);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Sends the row's id to deleteOrder and registers the subscription through addDisposable.
     */
    private void deleteOrder(MyWLOrderListBean order, BaseQuickAdapter adapter, int pos, DialogInterface dialog, int which) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", order.id);
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .deleteOrder(map)
                .subscribe(result -> onDeleteResult(adapter, pos, result), (Throwable error) -> onDeleteError(error)));
    }

    private static void cancelDeleteDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void onDeleteError(Throwable error) throws Exception {
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }

    /**
     * Any non-null response counts as success: the row at pos is removed from the adapter and the
     * whole list is redrawn. A null result only shows a failure toast.
     */
    private static void onDeleteResult(BaseQuickAdapter adapter, int pos, HttpBean result) throws Exception {
        if (result != null) {
            ToastUtils2.showToast("删除订单成功");
            adapter.remove(pos);
            adapter.notifyDataSetChanged();
        } else
            ToastUtils2.showToast("删除订单失败，请重试");
    }

    /**
     * Confirms receipt by order id. On success this fragment does not reload itself; it posts a
     * SureOrderEvent for subscribers.
     */
    private void confirmReceipt(MyWLOrderListBean order, DialogInterface dialog, int which) {
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .sureOrder(order.id)
                .subscribe(result -> onConfirmResult(result), (Throwable error) -> onConfirmError(error)));
    }

    private static void onConfirmError(Throwable error) throws Exception {
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }

    private static void onConfirmResult(HttpBean result) throws Exception {
        if (result != null) {
            ToastUtils2.showToast("确认收货成功");
            SureOrderEvent event = new SureOrderEvent("sure");
            EventBus.getDefault().post(event);
        } else
            ToastUtils2.showToast("确认收货失败，请重试");
    }

    private static void cancelReceiptDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Pull-to-refresh always restarts from page 1, which replaces the list in onOrdersLoaded.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadOrders(pageIndex);
    }

    /**
     * Advances the page before requesting. A failed request or a null response steps the field
     * back.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadOrders(pageIndex);
    }

    /**
     * The page number is passed by value, so each callback sees the page this request asked for
     * even if the field changes before the response arrives.
     */
    private void loadOrders(int pageIndex) {
        HashMap<String, Object> orderSubmitMap = new HashMap<>();
        orderSubmitMap.put("orderState", orderType);
        orderSubmitMap.put("current", pageIndex);
        orderSubmitMap.put("size", pageSize);
        // This key is always sent as 3, while the fragment's own orderType goes out as orderState.
        orderSubmitMap.put("orderType", 3);
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .logisticsOrderList(orderSubmitMap)
                .subscribe(result -> onOrdersLoaded(pageIndex, result), (Throwable error) -> onOrdersLoadError(pageIndex, error)));
    }

    /**
     * A failed first page empties the list, so stale rows do not stay on screen. A failed later
     * page steps the field pageIndex back: if page 3 fails, it becomes 2, and the next load-more
     * asks for page 3 again.
     */
    private void onOrdersLoadError(int pageIndex, Throwable error) throws Exception {
        if (pageIndex == 1) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
        if (pageIndex > 1) {
            this.pageIndex--;
        }
        // Stops whichever indicator started this request and marks it as unsuccessful.
        if (pageIndex == 1) refreshLayout.finishRefresh(false);
        else refreshLayout.finishLoadMore(false);
    }

    private void onOrdersLoaded(int pageIndex, HttpBean result) throws Exception {
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) orders.clear();
        if (result != null && result.getData() != null) {
            List<MyWLOrderListBean> records = ((HttpPage<MyWLOrderListBean>) result.getData()).records;
            if (records != null && records.size() > 0) {
                orders.addAll(records);
                // Load-more stays enabled while the adapter holds fewer rows than the server's
                // total. With 20 per page and a total of 45, pages 1 and 2 leave 20 and 40 rows
                // and keep it on; page 3 reaches 45 and turns it off.
                if (adapter.getData().size() < ((HttpPage<MyWLOrderListBean>) result.getData()).total)
                    refreshLayout.setEnableLoadMore(true);
                else refreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (pageIndex > 1) {
                this.pageIndex--;
            }
        }
        adapter.notifyDataSetChanged();
        if (pageIndex == 1) refreshLayout.finishRefresh();
        else refreshLayout.finishLoadMore();
    }

    /**
     * Stores the order as a JSON SPOrderBean under PAY_ORDER_ID before asking the server to create
     * the payment. The loading dialog then stays up until onPayResult or onPayError dismisses it.
     */
    private void startWeixinPay(String id, String orderId, double paymentPrice) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("price", paymentPrice);
        paramsMap.put("type", "2");
        SPOrderBean spOrder = new SPOrderBean(orderId, "WL_ORDER");
        SharedPrefsUtils.put(getContext(), "PAY_ORDER_ID", JSON.toJSONString(spOrder));
        loadingDialog.showMessage("加载中.....");
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .createPay(paramsMap)
                .subscribe(result -> onPayResult(result), (Throwable error) -> onPayError(error)));
    }

    private void onPayResult(HttpBean result) throws Exception {
        if (result != null && result.getData() != null) {
            // WeChat is checked only after the server has created the payment. Without WeChat the
            // dialog closes and a toast is shown.
            if (ThirdManager.getInstance().isWeixinInstalled()) {
                WeixinPayReq payBean = (WeixinPayReq) result.getData();
                ThirdManager.getInstance().weixinPay(payBean);
                if (loadingDialog != null) {
                    // After the request is handed to WeChat, the dialog closes itself 300 ms
                    // later; the callback does nothing more.
                    loadingDialog.dismissAfter(300L, (AutoDismissDialog dialog) -> onAutoDismiss(dialog));
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                ToastUtils2.showToast("未安装微信，请安装后重试");
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            ToastUtils2.showToast("微信支付失败");
        }
    }

    private static void onAutoDismiss(AutoDismissDialog dialog) {
    }

    private void onPayError(Throwable error) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }

    /**
     * Each subscriber below reloads from page 1, but only when the event's orderType equals this
     * fragment's, so fragments for other order types ignore it.
     */
    @Subscribe
    public void orderRefresh(WLOrderRefreshEvent event) {
        if (event != null && orderType != null && orderType.equals(event.orderType)) {
            pageIndex = 1;
            loadOrders(pageIndex);
        }
    }

    @Subscribe
    public void orderDelete(WLOrderDeleteOrCancelEvent event) {
        if (event != null && orderType != null && orderType.equals(event.getOrderType())) {
            pageIndex = 1;
            loadOrders(pageIndex);
        }
    }

    @Subscribe
    public void orderSearchAction(WLOrderSearchEvent event) {
        if (event != null && orderType != null && orderType.equals(event.orderType)) {
            pageIndex = 1;
            loadOrders(pageIndex);
        }
    }

    @Subscribe
    public void postSaleAction(PostSaleEvent event) {
        if (event != null && orderType != null && orderType.equals(event.getOrderType())) {
            pageIndex = 1;
            loadOrders(pageIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters so that events stop reaching a fragment whose views are now unbound.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
