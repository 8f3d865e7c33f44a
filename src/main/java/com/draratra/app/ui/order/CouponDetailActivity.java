/*
 * Shows an order's coupon codes as swipeable pages, one CouponFragment per code. It reads orderId
 * from the launching intent and requests the code list for that order. On success it builds the
 * fragments and hands them to the pager; failures are printed and shown as a toast.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.bean.order.CouponQRCodeBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.ui.order.adapter.ContentPagerAdapter;
import com.draratra.app.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:二维码详情页面
 *
 */
public class CouponDetailActivity extends BaseActivity {
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        ButterKnife.bind(this);
        loadQrCodes();
    }

    /**
     * 加载二维码列表
     */
    private void loadQrCodes() {
        // Null if the intent lacks the extra; the request is still made with it.
        orderId = getIntent().getStringExtra("orderId");

        addDisposable(RetrofitHelper
                .create(OrderServer.class)
                .seeTwoDimensional(orderId)
                .subscribe((bean) -> showQrCodes(bean), (e) -> logError(e)));
    }

    private void showQrCodes(HttpBean bean) throws Exception {
        // A null response, null data or an empty list leaves the pager without an adapter, so no
        // page is shown.
        if (null != bean && null != bean.getData() && ((List) bean.getData()).size() > 0) {
            List<CouponQRCodeBean> qRCodeBeanList = (List<CouponQRCodeBean>) bean.getData();
            List<Fragment> fragmentList = new ArrayList<>();
            CouponFragment couponFragment;
            Bundle bundle;
            for (CouponQRCodeBean codeBean : qRCodeBeanList) {
                couponFragment = new CouponFragment();
                bundle = new Bundle();
                // CouponFragment reads its code from this same "coupon" key, so the two must stay
                // in step.
                bundle.putSerializable("coupon", codeBean);
                couponFragment.setArguments(bundle);
                fragmentList.add(couponFragment);
            }
            ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragmentList);
            vp_pager.setAdapter(contentPagerAdapter);
        }
    }

    /**
     * Prints the stack trace and toasts the exception's message for any failed request.
     */
    private static void logError(Throwable error) throws Exception {
        error.printStackTrace();
        ToastUtils2.showToast(error.getMessage());
    }
}
