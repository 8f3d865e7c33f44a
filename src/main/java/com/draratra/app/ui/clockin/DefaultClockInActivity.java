/*
 * Hosts a clock-in screen as two tabs, a map fragment and a list fragment, paged through vp_pager
 * and switched by the SlidingTabLayout. Activity results are passed on to each non-null fragment
 * known to the support fragment manager and, recursively, to their child fragments.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.views.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DefaultClockInActivity extends BaseActivity {

    @BindView(R.id.tl_tab)
    SlidingTabLayout     tl_tab;
    @BindView(R.id.vp_pager)
    NoScrollViewPager    vp_pager;
    @BindView(R.id.tb_title)
    TitleBar             tb_title;
    /**
     * Titles pair with fragments by index: index 0 is the map fragment added first in initViews,
     * index 1 the list fragment.
     */
    final String[] tabTitles = {"打卡地图", "打卡列表"};

    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_clock_in);
        ButterKnife.bind(this);
        initViews();
    }

    void initViews() {
        tb_title.setTitle("足迹打卡");
        DefaultMapClockInFragment mapFragment = new DefaultMapClockInFragment();
        fragments.add(mapFragment);
        DefaultMapListFragment listFragment = new DefaultMapListFragment();
        fragments.add(listFragment);
        // With only two pages, a limit of 1 keeps the page that is not shown alive, so neither
        // fragment is recreated when switching tabs.
        vp_pager.setOffscreenPageLimit(1);
        tl_tab.setViewPager(vp_pager,tabTitles,this,fragments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fm = getSupportFragmentManager();
        // getFragments is read on each pass; null entries are skipped because the list can contain
        // them.
        for (int i = 0; i < fm.getFragments().size(); i++) {
            Fragment fragment = fm.getFragments().get(i);
            if (fragment != null) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Delivers the result to the fragment first, then walks its child fragment manager
     * depth-first, so a fragment nested at any depth sees the same requestCode, resultCode and
     * data.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode,
                                        int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }

}
