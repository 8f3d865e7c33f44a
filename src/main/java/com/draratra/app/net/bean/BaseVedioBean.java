package com.draratra.app.net.bean;

import com.draratra.app.net.HttpPage;

/**
 * Answer of vod/list, which is not wrapped in HttpBean: the page of videos.
 */
public class BaseVedioBean {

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

    private HttpPage<VedioBean> page;

    public HttpPage<VedioBean> getPage() {
        return page;
    }

    public void setPage(HttpPage<VedioBean> page) {
        this.page = page;
    }
}
