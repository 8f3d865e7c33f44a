/*
 * The paged list of videos sits under page on the library's base HttpBean, not under a data field.
 */
package com.draratra.app.net.bean;

import android.com.codbking.net.HttpBean;

import com.draratra.app.net.HttpPage;

/**
 * Answer of vod/list, which is not wrapped in the app's HttpBean: the page of videos.
 */
public class BaseVedioBean extends HttpBean {

    private HttpPage<VedioBean> page;

    public HttpPage<VedioBean> getPage() {
        return page;
    }

    public void setPage(HttpPage<VedioBean> page) {
        this.page = page;
    }
}
