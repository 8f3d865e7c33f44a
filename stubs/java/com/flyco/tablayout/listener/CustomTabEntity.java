// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), which no registry serves: one tab of a
// CommonTabLayout (title and, when non-zero, icon resources).
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
