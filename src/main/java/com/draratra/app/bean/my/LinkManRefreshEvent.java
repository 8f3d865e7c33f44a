/*
 * Holds a refresh string set at construction and an int id that reads 0 until set.
 */
package com.draratra.app.bean.my;

public class LinkManRefreshEvent {
    public String refresh;

    public int id;

    public LinkManRefreshEvent(String refresh) {
        this.refresh = refresh;
    }
}
