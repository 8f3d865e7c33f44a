/*
 * Wraps a refresh string passed to the constructor in a public, reassignable field.
 */
package com.draratra.app.bean.order;

public class AddressRefreshEvent {
    public String refresh;

    public AddressRefreshEvent(String refresh) {
        this.refresh = refresh;
    }
}
