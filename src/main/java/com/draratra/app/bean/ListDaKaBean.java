/*
 * Holds a picked address, its city and the map flag, all set once in the constructor and only read
 * afterwards, since the class offers getters but no setters.
 */
package com.draratra.app.bean;

/**
 * The address picked on a clock-in map, for its list page; action tells the activity map from
 * the default one.
 */
public class ListDaKaBean {

    private String address;
    private String city;
    private boolean action;

    public ListDaKaBean(String address, String city, boolean action) {
        this.address = address;
        this.city = city;
        this.action = action;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public boolean isAction() {
        return action;
    }
}
