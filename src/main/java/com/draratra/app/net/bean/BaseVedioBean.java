package com.draratra.app.net.bean;

import com.draratra.app.net.HttpPage;

/**
 * Answer of vod/list, which is not wrapped in HttpBean: the page of videos.
 */
public class BaseVedioBean {

    private HttpPage<VedioBean> page;

    public HttpPage<VedioBean> getPage() {
        return page;
    }

    public void setPage(HttpPage<VedioBean> page) {
        this.page = page;
    }
}
