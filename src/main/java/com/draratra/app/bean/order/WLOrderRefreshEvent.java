/*
 * Carries a list position int and an orderType string, neither validated.
 */
package com.draratra.app.bean.order;

public class WLOrderRefreshEvent {
    public int position;
    public String orderType;


}
