/*
 * Carries only the tab's order type, set through the setter because no constructor takes it.
 */
package com.draratra.app.bean.order;

/**
 * An order of the orderType tab was deleted or cancelled.
 */
public class OrderDeleteOrCancelEvent {

    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
