/*
 * Shows a searchable list of logistics orders and lets the user open, track, delete, pay for or
 * confirm receipt of each one. Submitting a keyword calls refresh, which resets paging, clears the
 * list, cancels any pending request and loads page 1; the load-more footer then appends each
 * following page to the same list the adapter shows. The single disposable field holds the request
 * that was started last. The activity listens on EventBus from onCreate to onDestroy and reloads
 * when other screens report order changes, and it posts its own events after a delete or a
 * confirmation.
 */
package com.draratra.app.ui.order;

import android.app.AlertDialog;
import android.com.codbking.base.BaseActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.draratra.app.bean.order.MyWLOrderListBean;
import com.draratra.app.bean.order.PostSaleEvent;
import com.draratra.app.bean.order.SPOrderBean;
import com.draratra.app.bean.order.SureOrderEvent;
import com.draratra.app.bean.order.WLOrderDeleteOrCancelEvent;
import com.draratra.app.bean.order.WLOrderSearchEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.order.adapter.MyWLOrderAdapter;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WLOrderSearchActivity extends BaseActivity {

    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;
    @BindView(R.id.searchResultList)
    RecyclerView searchResultList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the launching intent, then passed to the adapter, the detail screen and every
     * event this activity posts.
     */
    private String orderType;

    MyWLOrderAdapter orderAdapter;

    Disposable disposable;
    SimpleLoadingDialog loadingDialog;

    /**
     * This list is given to the adapter's constructor, so appending or clearing it here changes
     * what the adapter shows once it is notified.
     */
    List<MyWLOrderListBean> orders = new ArrayList<>();

    /**
     * Page numbers start at 1; load-more raises this before it sends a request, and a failed
     * request for a page above 1 lowers it again.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Null until the first search and empty after a cancel; the event handlers skip reloading
     * while it is empty, and loadOrders sends it as the orderId filter.
     */
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wl_order_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // createPay stores a marker under this key before each payment starts, so clearing it here
        // drops any marker left from before this screen opened.
        SharedPrefsUtils.remove(this, "PAY_ORDER_ID");
        searchBoxView.setHint("搜索全部订单");

        orderType = getIntent().getStringExtra("orderType");

        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);

        orderAdapter = new MyWLOrderAdapter(R.layout.item_my_wl_order, orders, this,orderType);
        orderAdapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_search_view, null));
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(orderAdapter);
        // Only the footer is used: pull-to-refresh is off, and load-more runs when the user pulls
        // the footer. onLoadOrdersResult turns it on or off from the server total.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));

        orderAdapter.setOnItemClickListener(this::onItemClick);
        orderAdapter.setOnItemChildClickListener(this::onItemChildClick);
        searchBoxView.setOnSearchCancelListener(this::resetSearch);
        searchBoxView.setOnSearchListener(this::onSearchSubmit);
        // The cast picks the OnLoadMoreListener overload for the method reference.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, WLOrderDetailActivity.class);
        intent.putExtra("orderType", orderType);
        // The detail screen gets the oedersId field, while the logistics screen and the server
        // calls use id.
        intent.putExtra("orderId", orders.get(position).oedersId);
        startActivity(intent);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyWLOrderListBean bean = orders.get(position);
        // The left button opens logistics. The right button depends on the state string: "0" asks
        // to delete, "1" starts payment and "6" asks to confirm receipt. Any other state does
        // nothing.
        if (R.id.tv_left == view.getId()) {
            //查看物流
            Intent intent = new Intent(WLOrderSearchActivity.this, LogisticsInfoActivity.class);
            intent.putExtra("orderId", bean.id);
            startActivity(intent);
        } else if (R.id.tv_right == view.getId()) {
            switch (bean.state) {
                case "0":
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage("是否删除订单？");
                    dialog.setPositiveButton("确认删除", (dialogInterface, which) -> deleteOrder(bean, adapter, position, dialogInterface, which));
                    dialog.setNegativeButton("暂不删除", (dialogInterface, which) -> keepOrderDialogCancel(dialogInterface, which));
                    dialog.show();
                    break;
                case "1":
                    // Clears the old marker before createPay writes the one for this order.
                    SharedPrefsUtils.remove(this, "PAY_ORDER_ID");
                    createPay(bean.id, bean.oedersId, bean.paymentPrice);//微信支付
                    break;
                case "6":
                    AlertDialog.Builder confirmReceipt = new AlertDialog.Builder(this);
                    confirmReceipt.setMessage("是否确认收货？");

                    confirmReceipt.setPositiveButton("确认", (dialogInterface, which) -> confirmReceipt(bean, dialogInterface, which));
                    confirmReceipt.setNegativeButton("取消", (dialogInterface, which) -> cancelReceiptDialog(dialogInterface, which));
                    confirmReceipt.show();
                    break;
            }
        }
    }

    private void deleteOrder(MyWLOrderListBean bean, BaseQuickAdapter adapter, int position, DialogInterface dialogInterface, int which) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.id);
        // The row to remove is the position captured when the button was tapped, not one looked up
        // again after the response.
        disposable = RetrofitHelper.create(OrderServer.class).deleteOrder(params)
                .subscribe(result -> onDeleteOrderResult(adapter, position, result), WLOrderSearchActivity::onDeleteOrderError);
    }

    /**
     * Success is judged only by a non-null response. adapter.remove takes the row out of the
     * shared list. The posted WLOrderSearchEvent is not one of the event types this activity
     * subscribes to, so it does not reload this screen.
     */
    private void onDeleteOrderResult(BaseQuickAdapter adapter, int position, HttpBean bean) throws Exception {
        if (bean != null){
                ToastUtils2.showToast("删除订单成功");
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            WLOrderSearchEvent event = new WLOrderSearchEvent("delete", orderType);
            EventBus.getDefault().post(event);
        }else {
            ToastUtils2.showToast("删除订单失败，请重试");
        }
    }

    /**
     * Handlers for delete and confirm errors only log and show the error message; the list is left
     * unchanged.
     */
    private static void onDeleteOrderError(Throwable error) throws Exception {
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }

    private static void keepOrderDialogCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    private void confirmReceipt(MyWLOrderListBean bean, DialogInterface dialogInterface, int which) {
        disposable = RetrofitHelper.create(OrderServer.class).sureOrder(bean.id)
                .subscribe(this::onConfirmReceiptResult, WLOrderSearchActivity::onConfirmReceiptError);
    }

    /**
     * Unlike delete, this reloads the whole search from page 1, because the order stays in the
     * list with a new state.
     */
    private void onConfirmReceiptResult(HttpBean bean) throws Exception {
        if (bean != null){
                ToastUtils2.showToast("确认收货成功");
            refresh();
            WLOrderSearchEvent event = new WLOrderSearchEvent("sure", orderType);
            EventBus.getDefault().post(event);
        }else {
            ToastUtils2.showToast("确认收货失败，请重试");
        }
    }

    private static void onConfirmReceiptError(Throwable error) throws Exception {
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }

    private static void cancelReceiptDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    /**
     * Cancelling sets the keyword to empty, which stops the event handlers from reloading, and
     * drops any pending request. It also ends the footer animation and empties and hides the list.
     */
    private void resetSearch() {
        keyword = "";
        pageIndex = 1;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        refreshLayout.finishLoadMore();
        orders.clear();
        this.refreshLayout.setVisibility(View.GONE);
    }

    private void onSearchSubmit(String keyword) {
        search(keyword);
    }

    /**
     * For example, after one search and one load-more, pageIndex is 2, so this requests page 2.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadOrders(pageIndex);
    }

    /**
     * Sends an empty orderState, the page as current, pageSize as size, orderType fixed at 3, and
     * the keyword as orderId. For example, page 2 of a search for "123" sends current=2, size=20,
     * orderId="123".
     */
    private void loadOrders(final int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderState", "");
        params.put("current", pageIndex);
        params.put("size", pageSize);
        params.put("orderType", 3);
        params.put("orderId", keyword);

        // The requested page is captured into both callbacks, so each callback can tell whether
        // the page it handles was above 1.
        disposable = RetrofitHelper.create(OrderServer.class).logisticsOrderList(params)
                .subscribe(bean -> onLoadOrdersResult(pageIndex, bean), error -> onLoadOrdersError(pageIndex, error));
    }

    private void onLoadOrdersResult(int pageIndex, HttpBean<HttpPage<MyWLOrderListBean>> bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            List<MyWLOrderListBean> data = bean.getData().records;
            // Load-more stays on while the adapter holds fewer rows than the server total. For a
            // total of 45: after page 1, 20 < 45; after page 2, 40 < 45; after page 3, 45 is not
            // below 45, so it is turned off. An empty page leaves the setting as it was.
            if (data != null && data.size() > 0) {
                orders.addAll(data);
                if (orderAdapter.getData().size() < bean.getData().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            orderAdapter.notifyDataSetChanged();
        } else {
            // A response with no data lowers the page counter again, so the next load-more asks
            // for the same page.
            if (pageIndex > 1) {
                this.pageIndex--;
            }
        }
        // Ends the footer's loading state on every path, including empty and failed responses.
        refreshLayout.finishLoadMore();
    }

    private void onLoadOrdersError(int pageIndex, Throwable error) throws Exception {
        refreshLayout.setVisibility(View.VISIBLE);
        error.printStackTrace();
        if (pageIndex > 1) {
            this.pageIndex--;
        }

        // Passing false marks this load as failed on the footer.
        refreshLayout.finishLoadMore(false);
    }

    /**
     * The keyboard is hidden even when the keyword is empty. An empty keyword is ignored and the
     * current results stay.
     */
    private void search(String keyword) {
        KeyboardUtils.hideKeyboard(this);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        refresh();
    }

    private void createPay(String id, String oedersId, double paymentPrice) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("price", paymentPrice);
        params.put("type", "2");

        // The order marker is stored before the request starts. Nothing in this activity removes
        // it on failure; only onCreate and the state "1" branch clear it.
        SharedPrefsUtils.put(this, "PAY_ORDER_ID", JSON.toJSONString(new SPOrderBean(oedersId, "WL_ORDER")));
        loadingDialog.showMessage("加载中.....");
        disposable = RetrofitHelper.create(OrderServer.class).createPay(params)
                .subscribe(this::onCreatePayResult, this::onCreatePayError);
    }

    /**
     * There are three outcomes. With payment data and WeChat installed, payment starts and the
     * dialog closes after 300 ms. Without WeChat, or without data, the dialog closes at once and a
     * message is shown.
     */
    private void onCreatePayResult(HttpBean<WeixinPayReq> bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            if (ThirdManager.getInstance().isWeixinInstalled()) {
                ThirdManager.getInstance().weixinPay(bean.getData());
                if (loadingDialog != null) {
                    loadingDialog.dismissAfter(300L, WLOrderSearchActivity::handleDialog);
                }
            } else {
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

    /**
     * A callback that does nothing, passed to dismissAfter, so nothing runs after the dialog
     * closes.
     */
    private static void handleDialog(AutoDismissDialog d) {
    }

    private void onCreatePayError(Throwable error) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }

    /**
     * All three subscribers reload from page 1, but only while a search keyword is set.
     */
    @Subscribe
    public void orderDelete(WLOrderDeleteOrCancelEvent event) {
        if (event != null && !TextUtils.isEmpty(keyword)) {
            refresh();
        }
    }

    @Subscribe
    public void orderSure(SureOrderEvent event) {
        if (event != null && !TextUtils.isEmpty(keyword)) {
            refresh();
        }
    }

    @Subscribe
    public void postSaleAction(PostSaleEvent event) {
        if (event != null && !TextUtils.isEmpty(keyword)) {
            refresh();
        }
    }

    /**
     * The order of steps matters. Notifying after the clear removes the old rows at once, and
     * disposing before loading stops a late response from an earlier request being appended to the
     * cleared list.
     */
    public void refresh() {
        pageIndex = 1;
        orders.clear();
        orderAdapter.notifyDataSetChanged();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        loadOrders(pageIndex);
    }

    /**
     * Unregisters from EventBus so events stop reaching a destroyed activity, cancels the last
     * request, and closes the loading dialog so its window is not leaked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
