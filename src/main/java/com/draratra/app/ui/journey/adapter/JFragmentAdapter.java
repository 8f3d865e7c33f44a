/*
 * Backs a view pager with a caller-supplied list of fragments, serving each page by its index and
 * reporting the list size as the page count.
 */
package com.draratra.app.ui.journey.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class JFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    public JFragmentAdapter(FragmentManager fm, final ArrayList<Fragment> afragments) {
        super(fm);
        fragmentManager = fm;
        fragments = afragments;
    }

    @Override
    public Fragment getItem(final int position) {
        // The pager asks only for positions from 0 to getCount() - 1, so each index maps to one
        // list entry.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
