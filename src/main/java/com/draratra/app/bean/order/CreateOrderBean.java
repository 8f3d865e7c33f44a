/*
 * Two string ids returned for a new order; keep them apart, since payment uses id while the order
 * number is orderId.
 */
package com.draratra.app.bean.order;

/**
 * A created order: id is the pay id, orderId the order number.
 */
public class CreateOrderBean {

    private String id;
    private String orderId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
