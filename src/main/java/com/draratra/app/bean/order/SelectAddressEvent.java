/*
 * Carries a recipient's name, phone and one-line address, all set by the constructor and read-only
 * afterwards, so each new pick needs a new event.
 */
package com.draratra.app.bean.order;

/**
 * The delivery address picked for an order.
 */
public class SelectAddressEvent {

    private String name;
    private String mobile;
    private String address;

    public SelectAddressEvent(String name, String mobile, String address) {
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
