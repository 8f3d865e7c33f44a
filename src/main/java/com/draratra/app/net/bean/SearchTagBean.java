/*
 * Wraps a single search string, so hot and past searches share one item type.
 */
package com.draratra.app.net.bean;

/**
 * A hot or past search.
 */
public class SearchTagBean {

    private String searchContent;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
