// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), which no registry serves: told when the
// user taps a tab (a new one, or the one already selected).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
