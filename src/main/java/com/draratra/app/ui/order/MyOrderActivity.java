/*
 * Shows a five-tab order screen. setupPager creates one MyOrderFragment per tab, gives each an
 * "orderType" argument, and hands the fragments and the matching titles to the SlidingTabLayout
 * bound to the ViewPager. On each page change the listener copies that tab's code into the
 * orderType field and posts an OrderRefreshEvent. Each fragment compares that event with its own
 * argument to decide whether to reload. The search button passes the last selected code to
 * OrderSearchActivity, so the field must stay in step with the codes given to the fragments.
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
import com.draratra.app.bean.order.OrderRefreshEvent;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单界面
 */

public class MyOrderActivity extends BaseActivity{

    @BindView(R.id.tl_tab)
    SlidingTabLayout tl_tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    /**
     * Titles are matched to fragments by index, so this array and the fragments list must keep the
     * same order and length.
     */
    private final String[] tabTitles= { "全部","待支付", "待使用", "已使用", "售后"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the code of the selected tab; it starts empty to match tab 0 before any page change
     * has fired.
     */
    String orderType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come before setupPager, which uses the bound tab and pager views.
        ButterKnife.bind(this);
        setupPager();
    }

    private void setupPager() {
        MyOrderFragment fragment0 = new MyOrderFragment();
        Bundle b0 = new Bundle();
        // The first tab gets the empty code. The same code strings are repeated in onPageSelected,
        // so a change here must be made there too.
        b0.putString("orderType", "");
        fragment0.setArguments(b0);
        fragments.add(fragment0);

        MyOrderFragment fragment1 = new MyOrderFragment();
        Bundle b1 = new Bundle();
        b1.putString("orderType", "1");
        fragment1.setArguments(b1);
        fragments.add(fragment1);

        MyOrderFragment fragment2 = new MyOrderFragment();
        Bundle b2 = new Bundle();
        b2.putString("orderType", "2");
        fragment2.setArguments(b2);
        fragments.add(fragment2);

        MyOrderFragment fragment3 = new MyOrderFragment();
        Bundle b3 = new Bundle();
        b3.putString("orderType", "3");
        fragment3.setArguments(b3);
        fragments.add(fragment3);

        MyOrderFragment fragment4 = new MyOrderFragment();
        Bundle b4 = new Bundle();
        b4.putString("orderType", "8");
        fragment4.setArguments(b4);
        fragments.add(fragment4);
        // A limit of 4 with five pages keeps every fragment alive once created, so their lists and
        // event subscriptions persist while switching tabs.
        vp_pager.setOffscreenPageLimit(4);
        tl_tab.setViewPager(vp_pager, tabTitles, this, fragments);
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 2 sets both the field and the event to "2", and
                // only the fragment created with "2" reloads its first page; the event also
                // carries the position.
                OrderRefreshEvent event = new OrderRefreshEvent();
                event.position=position;
                switch (position){
                    case 0:
                        event.orderType="";
                        orderType="";
                        break;
                    case 1:
                        event.orderType="1";
                        orderType="1";
                        break;
                    case 2:
                        event.orderType="2";
                        orderType="2";
                        break;
                    case 3:
                        event.orderType="3";
                        orderType="3";
                        break;
                    case 4:
                        event.orderType="8";
                        orderType="8";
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
    @OnClick({R.id.iv_back,R.id.iv_search})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, OrderSearchActivity.class);
                // Passes the code of the last selected tab, or the empty code if no page change
                // has happened yet.
                intent.putExtra("orderType",orderType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
