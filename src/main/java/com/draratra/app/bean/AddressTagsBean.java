/*
 * Holds one address tag as an id and the name shown for it, read and written only through its
 * getters and setters.
 */
package com.draratra.app.bean;

public class AddressTagsBean {

    private String id;
    private String labelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
