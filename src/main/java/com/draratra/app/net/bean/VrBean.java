/*
 * Plain data holder for a panorama's id, title and topPicture; each field stays null until its
 * setter runs, and each getter returns the stored string unchanged.
 */
package com.draratra.app.net.bean;

/**
 * A 360° panorama.
 */
public class VrBean {

    private String id;
    private String title;
    private String topPicture;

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

    public String getTopPicture() {
        return topPicture;
    }

    public void setTopPicture(String topPicture) {
        this.topPicture = topPicture;
    }
}
