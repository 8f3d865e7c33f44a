/*
 * Holds an int position and an orderType string, both public and unchecked.
 */
package com.draratra.app.bean.order;

public class OrderRefreshEvent {
    public int position;
    public String orderType;
}
