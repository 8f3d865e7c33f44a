/*
 * Only the constructor sets the tag, so each refresh request is a new object carrying one tag
 * string.
 */
package com.draratra.app.bean;

/**
 * Asks the clock-in list tagged refresh ("default_list", "action_list", "list", "nyf_list",
 * "zan") to reload.
 */
public class MapListRefreshEvent {

    private String refresh;

    public MapListRefreshEvent(String refresh) {
        this.refresh = refresh;
    }

    public String getRefresh() {
        return refresh;
    }
}
