/*
 * Wraps a list of PublishBean in one object and keeps the caller's list itself, so changes on
 * either side are shared.
 */
package com.draratra.app.ui.publish.event;

import com.draratra.app.ui.publish.adapter.PublishBean;

import java.util.ArrayList;

public class PublishBeanList {
    private ArrayList<PublishBean> beans;

    public PublishBeanList(ArrayList<PublishBean> beans) {
        this.beans = beans;
    }

    public ArrayList<PublishBean> getBeans() {
        return beans;
    }
}
