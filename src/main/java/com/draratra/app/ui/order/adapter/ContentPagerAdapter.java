/*
 * Feeds a fixed list of fragments to a ViewPager: getItem returns the fragment at the page index,
 * and getCount returns the list size.
 */
package com.draratra.app.ui.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference exactly as passed in, so it must not be null.
     */
    private List<Fragment> fragments;
    public ContentPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
