/*
 * Adds one MapClockInBean to whatever HttpBean carries; since it is null when nothing was saved,
 * read it with a null check.
 */
package com.draratra.app.bean;

import android.com.codbking.net.HttpBean;

import com.draratra.app.net.bean.MapClockInBean;

/**
 * Answer to saving a clock-in: the new entry, null when it was not saved.
 */
public class SaveMapInfoBean extends HttpBean {

    private MapClockInBean entity;

    public MapClockInBean getEntity() {
        return entity;
    }

    public void setEntity(MapClockInBean entity) {
        this.entity = entity;
    }
}
