/*
 * Builds its four pages in onCreateView and gives them, with the titles, to the SlidingTabLayout,
 * which also sets up vp_pager. Views are bound by ButterKnife before the pager is built and
 * unbound in onDestroyView.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseFragment;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Tab 1 of the main screen (发现): videos, the photo wall, photo albums and panoramas, one page
 * each. Every page loads its own data when its view is created.
 */
public class FindFragment extends BaseFragment {

    @BindView(R.id.tl_tab)
    SlidingTabLayout tl_tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    /**
     * Set by each onCreateView; onDestroyView calls unbind on it, which clears the bound fields.
     */
    Unbinder unbinder;

    /**
     * Titles pair with the pages in initPager by index.
     */
    private final String[] tabTitles = {"视频", "照片", "相册", "全景"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static FindFragment newInstance() {
        // The arguments are empty: the fragment needs no input.
        Bundle bundle = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        initPager();
        return view;
    }

    private void initPager() {
        // onCreateView runs again whenever the view is recreated, so clearing first keeps exactly
        // four pages instead of appending four more each time.
        fragments.clear();
        fragments.add(FindVedioFragment.newInstance());
        fragments.add(new FindPhotoFragment());
        fragments.add(PhotoAlbumFragment.newInstance());
        fragments.add(OverallViewFragment.newInstance());
        // Needs tl_tab and vp_pager, so it must come after ButterKnife.bind in onCreateView.
        tl_tab.setViewPager(vp_pager, tabTitles, getActivity(), fragments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
