package com.draratra.app.bean;

import com.draratra.app.net.bean.MapClockInBean;

/**
 * Answer to saving a clock-in: the new entry, null when it was not saved.
 */
public class SaveMapInfoBean {

    private MapClockInBean entity;

    public MapClockInBean getEntity() {
        return entity;
    }

    public void setEntity(MapClockInBean entity) {
        this.entity = entity;
    }
}
