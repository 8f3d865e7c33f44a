/*
 * Fills DefaultClockInActivity's pager with an activity-specific map page and list page built from
 * the launch extras.
 */
package com.draratra.app.ui.clockin;

/**
 * Clock-in for an activity: the activity's map and list pages, in DefaultClockInActivity's
 * screen. Started from the home tiles with the extras "title" and "activityId" (int).
 */
public class ActionClockInActivity extends DefaultClockInActivity {

    @Override
    void initViews() {
        String title = getIntent().getStringExtra("title");
        // -1 is the "no activity" id that ClockInActivity also uses.
        int activityId = getIntent().getIntExtra("activityId", -1);
        tb_title.setTitle(title);
        fragments.add(ActionMapClockInFragment.newInstance(activityId, title));
        fragments.add(ActionMapListFragment.newInstance(activityId, title));
        // With two pages, a limit of 1 keeps both alive, so swiping back does not rebuild the map.
        vp_pager.setOffscreenPageLimit(1);
        tl_tab.setViewPager(vp_pager, tabTitles, this, fragments);
    }
}
