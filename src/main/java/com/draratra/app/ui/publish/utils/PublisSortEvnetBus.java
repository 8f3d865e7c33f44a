/*
 * Event carrying a list of publish paragraphs; it keeps the list reference it is given and returns
 * that same list.
 */
package com.draratra.app.ui.publish.utils;

import com.draratra.app.ui.publish.adapter.PublishBean;

import java.util.ArrayList;

public class PublisSortEvnetBus {
    private ArrayList<PublishBean> list;

    public PublisSortEvnetBus(ArrayList<PublishBean> list) {
        this.list = list;
    }

    public ArrayList<PublishBean> getList() {
        return list;
    }
}
