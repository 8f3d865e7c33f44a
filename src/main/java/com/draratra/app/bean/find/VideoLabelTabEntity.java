/*
 * A label id and a display name with getters and setters; a tab built locally leaves id null, so
 * code that reads it must allow for that.
 */
package com.draratra.app.bean.find;

/**
 * A video label tab (vod/getLabel); the local first tab has no id.
 */
public class VideoLabelTabEntity {

    private String id;
    private String modelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
