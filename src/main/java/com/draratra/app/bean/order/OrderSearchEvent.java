/*
 * Pairs an action type with an order type, both strings set by the constructor but publicly
 * reassignable afterwards.
 */
package com.draratra.app.bean.order;

public class OrderSearchEvent {
    public String actionType;         // 操作的类型  刷新和 点击后的操作
    public String orderType;          //  订单的类型（待支付，待出行，待评价）

    public OrderSearchEvent(String actionType, String orderType) {
        this.actionType = actionType;
        this.orderType = orderType;
    }
}
