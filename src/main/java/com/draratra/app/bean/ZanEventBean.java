/*
 * Mutable holder for an id string and a boolean action flag; the flag starts false and the id null
 * until set.
 */
package com.draratra.app.bean;

public class ZanEventBean {
    private   boolean  isAction;
    private   String  id;

    public boolean isAction() {
        return isAction;
    }

    public void setAction(boolean action) {
        isAction = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
