/*
 * Shows an order's shipping details (carrier, carrier phone, tracking number and a list of
 * tracking events), or a no-logistics notice. onCreate binds the views, sets up the list adapter
 * over the shared logisticsDetails list and reads orderId, then requests the logistics data. The
 * response fills the header and replaces the list contents in place. A copy button puts the shown
 * tracking number on the clipboard.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.draratra.app.R;
import com.draratra.app.bean.order.LogisticsInfoBean;
import com.draratra.app.bean.order.OrderDetailBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.ui.order.adapter.LogisticsAdapter;
import com.draratra.app.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:查看物流信息
 *
 */
public class LogisticsInfoActivity extends BaseActivity {
    @BindView(R.id.tv_no_wl)
    TextView tv_no_wl;
    @BindView(R.id.ll_wl_j_info)
    LinearLayout ll_wl_j_info;
    @BindView(R.id.tv_wl_company)
    TextView tv_wl_company;
    @BindView(R.id.tv_wl_phone)
    TextView tv_wl_phone;
    @BindView(R.id.tv_wl_code)
    TextView tv_wl_code;
    @BindView(R.id.rv_logistics_list)
    RecyclerView rv_logistics_list;
    String orderId;
    LogisticsAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list is only ever cleared and refilled,
     * never replaced.
     */
    List<OrderDetailBean.LogisticsDetailEntity> logisticsDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        ButterKnife.bind(this);
        // initList must run first, because it reads orderId and creates the adapter that
        // loadLogistics's callback notifies.
        initList();
        loadLogistics();
    }

    private void initList() {
        orderId = getIntent().getStringExtra("orderId");
        adapter = new LogisticsAdapter(logisticsDetails, this);
        rv_logistics_list.setLayoutManager(new LinearLayoutManager(this));
        rv_logistics_list.setAdapter(adapter);
    }

    /**
     * 获取物流信息
     */
    private void loadLogistics() {
        addDisposable(RetrofitHelper
                .create(OrderServer.class)
                .checkLogisticsu(orderId)
                .subscribe((bean) -> showLogistics(bean), (e) -> logError(e)));
    }

    /**
     * 显示物流列表
     *
     * @param bean
     */
    private void showLogistics(HttpBean bean) throws Exception {
        // A non-empty carrier name is the only test for having logistics. A null response, null
        // data or a blank carrier shows only the no-logistics notice.
        if (null != bean && null != bean.getData() && !TextUtils.isEmpty(((LogisticsInfoBean) bean.getData()).logisticsCompany)) {
            //显示物流信息
            tv_no_wl.setVisibility(View.GONE);
            ll_wl_j_info.setVisibility(View.VISIBLE);
            tv_wl_company.setText(((LogisticsInfoBean) bean.getData()).logisticsCompany);
            tv_wl_phone.setText(((LogisticsInfoBean) bean.getData()).logisticsMobile);
            tv_wl_code.setText(((LogisticsInfoBean) bean.getData()).courierNumber);
            if ((((LogisticsInfoBean) bean.getData()).shopLogisticsEntity != null)
                    && !TextUtils.isEmpty(((LogisticsInfoBean) bean.getData()).shopLogisticsEntity.getData())) {
                // The event history arrives as a JSON array string and is parsed with fastjson
                // into entry objects.
                List<OrderDetailBean.LogisticsDetailEntity> logisticsBeans = JSONArray.parseArray(((LogisticsInfoBean) bean.getData()).shopLogisticsEntity.getData(), OrderDetailBean.LogisticsDetailEntity.class);
                if (logisticsBeans != null && logisticsBeans.size() > 0) {
                    rv_logistics_list.setVisibility(View.VISIBLE);
                    // Replacing the contents rather than the list keeps the adapter's reference
                    // valid before notifyDataSetChanged.
                    logisticsDetails.clear();
                    logisticsDetails.addAll(logisticsBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty parsed array hides the list while the carrier header stays visible.
                    rv_logistics_list.setVisibility(View.GONE);
                }
            } else {
                rv_logistics_list.setVisibility(View.GONE);
            }
        } else {
            tv_no_wl.setVisibility(View.VISIBLE);
            ll_wl_j_info.setVisibility(View.GONE);
        }
    }

    /**
     * Prints the stack trace and toasts the error message for a failed request.
     */
    private static void logError(Throwable error) throws Exception {
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }

    @OnClick(R.id.tv_copy)
    public void onClickedView() {
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(tv_wl_code.getText().toString());
        ToastUtils2.showToast("复制成功");
    }

}
