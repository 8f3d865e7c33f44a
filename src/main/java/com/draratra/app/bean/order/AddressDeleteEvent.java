/*
 * Wraps a delete string passed to the constructor in a public, reassignable field.
 */
package com.draratra.app.bean.order;

public class AddressDeleteEvent {
    public String delete;

    public AddressDeleteEvent(String delete) {
        this.delete = delete;
    }
}
