/*
 * Holds one selectable topic: the id and title come from the answer, while select is state that
 * the screen toggles.
 */
package com.draratra.app.net.bean;

/**
 * A topic of an activity clock-in; select marks a chosen one.
 */
public class ClockInLabelBean {

    private int id;
    private String title;
    /**
     * This starts false, so no topic counts as chosen until a screen sets it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
