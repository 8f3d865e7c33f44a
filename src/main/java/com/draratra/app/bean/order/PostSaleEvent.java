/*
 * Holds one order-type string, fixed by the constructor and with no setter afterwards.
 */
package com.draratra.app.bean.order;

/**
 * An after-sale request was sent for an order of the orderType tab.
 */
public class PostSaleEvent {

    private String orderType;

    public PostSaleEvent(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }
}
