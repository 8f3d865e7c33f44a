package com.draratra.app.bean.order;

/**
 * A logistics order of the orderType tab was deleted or cancelled.
 */
public class WLOrderDeleteOrCancelEvent {

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
