package com.draratra.app.bean;

import com.draratra.app.net.bean.MapClockInBean;

/**
 * Answer to saving a clock-in: the new entry, null when it was not saved.
 */
public class SaveMapInfoBean {

    // Read by ObserveAdapterFactory, like HttpBean's.
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private MapClockInBean entity;

    public MapClockInBean getEntity() {
        return entity;
    }

    public void setEntity(MapClockInBean entity) {
        this.entity = entity;
    }
}
