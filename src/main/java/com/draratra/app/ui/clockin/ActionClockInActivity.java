package com.draratra.app.ui.clockin;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.views.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Clock-in for an activity: the activity's map and list pages. Started from the home tiles with
 * the extras "title" and "activityId" (int).
 */
public class ActionClockInActivity extends BaseActivity {

    @BindView(R.id.tl_tab)
    SlidingTabLayout     tl_tab;
    @BindView(R.id.vp_pager)
    NoScrollViewPager    vp_pager;
    @BindView(R.id.tb_title)
    TitleBar             tb_title;
    /**
     * Titles pair with fragments by index: the map page is first, the list page second.
     */
    private final String[] tabTitles = {"打卡地图", "打卡列表"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_clock_in);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        // -1 is the "no activity" id that ClockInActivity also uses.
        int activityId = getIntent().getIntExtra("activityId", -1);
        tb_title.setTitle(title);
        fragments.add(ActionMapClockInFragment.newInstance(activityId, title));
        fragments.add(ActionMapListFragment.newInstance(activityId, title));
        vp_pager.setOffscreenPageLimit(1);
        tl_tab.setViewPager(vp_pager, tabTitles, this, fragments);
    }
}
