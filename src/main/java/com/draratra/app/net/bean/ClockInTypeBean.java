/*
 * A plain holder for an activity's String id and title, with getters and setters and no checks.
 */
package com.draratra.app.net.bean;

/**
 * The current clock-in activity.
 */
public class ClockInTypeBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
