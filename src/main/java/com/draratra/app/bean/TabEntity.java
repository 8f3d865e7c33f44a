package com.draratra.app.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a FlycoTabLayout with a title and no icons.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    public int getTabUnselectedIcon() {
        return 0;
    }
}
