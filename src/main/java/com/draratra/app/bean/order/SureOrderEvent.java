/*
 * Holds one type string, set only by the constructor and never changed.
 */
package com.draratra.app.bean.order;

/**
 * A logistics order was confirmed as received.
 */
public class SureOrderEvent {

    private String type;

    public SureOrderEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
