/*
 * Builds the clock-in screen's tabs once a server call reports whether an extra activity type
 * applies. onCreate shows a loading dialog the user cannot cancel and then requests the type. With
 * data, three pages are built and the third tab takes the server's title; with no data or on
 * error, the two default pages are shown. The dialog is closed in every case. onActivityResult
 * passes each result to every fragment and all of its nested children.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.ClockInTypeBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.views.NoScrollViewPager;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MapClockInActivity extends BaseActivity {

    @BindView(R.id.iv_hot)
    ImageView iv_hot;
    @BindView(R.id.tl_tab)
    SlidingTabLayout tl_tab;
    @BindView(R.id.vp_pager)
    NoScrollViewPager vp_pager;

    /**
     * Titles of the two default tabs; the server title is appended as a third when present.
     */
    private final String[] tabTitles = {"地图模式", "列表模式"};
    /**
     * Pages handed to the tab layout, in tab order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    SimpleLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_clock_in);

        ButterKnife.bind(this);

        initLoading();

    }

    private void initLoading() {

        loadingDialog = new SimpleLoadingDialog(this);
        // The user cannot dismiss the dialog; only the load callbacks close it.
        loadingDialog.setCancelable(false);
        loadingDialog.showMessage("");

        loadType();

    }

    private void loadType() {
        addDisposable(RetrofitHelper.create(ClockInServer.class).getActivity().
                subscribe(this::onTypeLoaded, e -> onTypeError(e)));
    }

    private void onTypeLoaded(HttpBean<ClockInTypeBean> clockInTypeBean) throws Exception {
        if (clockInTypeBean != null && clockInTypeBean.getData() != null) {
            MapClockInFragment mapClockInFragment = MapClockInFragment.newInstance(clockInTypeBean.getData().getId(), clockInTypeBean.getData().getTitle());
            fragments.add(mapClockInFragment);
            MapListFragment mapListFragment = new MapListFragment();
            fragments.add(mapListFragment);
            iv_hot.setVisibility(View.VISIBLE);
            // Example: the two default titles are copied into a three-slot array, and the server
            // title fills slot 2.
            String[] tabTitlesNew = new String[tabTitles.length + 1];
            for (int i = 0; i < tabTitles.length; i++) {
                tabTitlesNew[i] = tabTitles[i];
            }
            tabTitlesNew[tabTitles.length] = clockInTypeBean.getData().getTitle();

            MapListNYFFragment mapListNYFFragment = MapListNYFFragment.newInstance(clockInTypeBean.getData().getId());
            fragments.add(mapListNYFFragment);
            // A limit of 2 keeps all three pages alive whichever tab is shown, so none is rebuilt
            // when switching tabs.
            vp_pager.setOffscreenPageLimit(2);
            tl_tab.setViewPager(vp_pager, tabTitlesNew, this, fragments);
        } else {
            // An empty reply gets the same two plain tabs as a failed call, with the hot icon
            // hidden.
            showDefaultTabs();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void onTypeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        showDefaultTabs();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showDefaultTabs() {
        iv_hot.setVisibility(View.GONE);
        // Created without arguments here, unlike the newInstance path used when a type is
        // returned.
        MapClockInFragment mapClockInFragment = new MapClockInFragment();
        fragments.add(mapClockInFragment);
        MapListFragment mapListFragment = new MapListFragment();
        fragments.add(mapListFragment);
        // With two pages, a limit of 1 already keeps both alive.
        vp_pager.setOffscreenPageLimit(1);
        tl_tab.setViewPager(vp_pager, tabTitles, this, fragments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //利用getFragments()代替，实现多层嵌套时onActivityResult()回调执行不到的问题
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each top-level fragment is visited, and null entries are skipped.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment != null) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Depth-first: the fragment receives the result first, then each child and its children in
     * turn, so a fragment nested at any depth receives it.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode,
                                        int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode,
                            resultCode, data);
                }
            }
        }
    }

}
