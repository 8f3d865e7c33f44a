/*
 * Two strings for the order being paid; the no-argument constructor with setters suits a
 * reflective JSON reader, and the two-argument constructor builds it directly.
 */
package com.draratra.app.bean.order;

/**
 * The order being paid (orderType "XS_ORDER" or "WL_ORDER"), kept in the prefs as JSON
 * until WeChat's answer comes back.
 */
public class SPOrderBean {

    private String orderId;
    private String orderType;

    public SPOrderBean() {
    }

    public SPOrderBean(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
