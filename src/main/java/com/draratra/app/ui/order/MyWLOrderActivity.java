/*
 * Shows a six-tab order screen built like the five-tab one. setupPager creates one
 * MyWLOrderFragment per tab with its code as the "orderType" argument. Each page change records
 * that code and posts a WLOrderRefreshEvent for the matching fragment. Unlike MyOrderActivity,
 * this activity is itself an EventBus subscriber: it is registered in onCreate, unregistered in
 * onDestroy, and jumps to the fifth tab on a SureOrderEvent or on a WLOrderSearchEvent whose
 * actionType is "sure". The search button opens WLOrderSearchActivity with the code of the last
 * selected tab.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.order.SureOrderEvent;
import com.draratra.app.bean.order.WLOrderRefreshEvent;
import com.draratra.app.bean.order.WLOrderSearchEvent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWLOrderActivity extends BaseActivity {
    @BindView(R.id.tl_tab)
    SlidingTabLayout tl_tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    /**
     * The six titles are matched to the six fragments by index; index 4 is the tab that the
     * subscribers below switch to.
     */
    private final String[] tabTitles = {"全部", "待支付", "待发货", "待收货", "已完成", "售后"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starts empty to match tab 0, and from then on follows onPageSelected.
     */
    String orderType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wl_order);
        ButterKnife.bind(this);
        // This registration is balanced by the unregister in onDestroy; without that, the bus
        // would keep holding the finished activity.
        EventBus.getDefault().register(this);
        setupPager();
    }

    private void setupPager() {
        MyWLOrderFragment fragment0 = new MyWLOrderFragment();
        Bundle b0 = new Bundle();
        b0.putString("orderType", "");
        fragment0.setArguments(b0);
        fragments.add(fragment0);

        MyWLOrderFragment fragment1 = new MyWLOrderFragment();
        Bundle b1 = new Bundle();
        b1.putString("orderType", "1");
        fragment1.setArguments(b1);
        fragments.add(fragment1);

        MyWLOrderFragment fragment2 = new MyWLOrderFragment();
        Bundle b2 = new Bundle();
        // The codes jump from "1" to "5". onPageSelected repeats the same list, so both places
        // must change together.
        b2.putString("orderType", "5");
        fragment2.setArguments(b2);
        fragments.add(fragment2);

        MyWLOrderFragment fragment3 = new MyWLOrderFragment();
        Bundle b3 = new Bundle();
        b3.putString("orderType", "6");
        fragment3.setArguments(b3);
        fragments.add(fragment3);

        MyWLOrderFragment fragment4 = new MyWLOrderFragment();
        Bundle b4 = new Bundle();
        b4.putString("orderType", "7");
        fragment4.setArguments(b4);
        fragments.add(fragment4);

        MyWLOrderFragment fragment5 = new MyWLOrderFragment();
        Bundle b5 = new Bundle();
        b5.putString("orderType", "8");
        fragment5.setArguments(b5);
        fragments.add(fragment5);
        // A limit of 5 with six pages keeps every fragment alive once it has been created.
        vp_pager.setOffscreenPageLimit(5);
        tl_tab.setViewPager(vp_pager, tabTitles, this, fragments);
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 3 sets both the field and the event to "6", so only
                // the fragment created with "6" reloads. A position beyond 5 posts the event with
                // only its position set.
                WLOrderRefreshEvent event = new WLOrderRefreshEvent();
                event.position = position;
                switch (position) {
                    case 0:
                        event.orderType = "";
                        orderType = "";
                        break;
                    case 1:
                        event.orderType = "1";
                        orderType = "1";
                        break;
                    case 2:
                        event.orderType = "5";
                        orderType = "5";
                        break;
                    case 3:
                        event.orderType = "6";
                        orderType = "6";
                        break;
                    case 4:
                        event.orderType = "7";
                        orderType = "7";
                        break;
                    case 5:
                        event.orderType = "8";
                        orderType = "8";
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 确认收货后切换到已完成标签
     */
    @Subscribe
    public void orderSure(SureOrderEvent event) {
        // The tl_tab check skips the switch when the views are not bound. Index 4 is the tab
        // created with code "7"; when the tab actually changes, the pager fires onPageSelected,
        // which posts a refresh for that code.
        if (event != null && tl_tab != null) {
            tl_tab.setCurrentTab(4, true);
        }
    }


    @Subscribe
    public void orderSearchSure(WLOrderSearchEvent event){
        // Only the "sure" action switches tabs; any other actionType is ignored here.
        if (event != null && tl_tab != null && "sure".equals(event.actionType)) {
            tl_tab.setCurrentTab(4, true);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, WLOrderSearchActivity.class);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on the activity no longer receives the two events it subscribes to.
        EventBus.getDefault().unregister(this);
    }
}
