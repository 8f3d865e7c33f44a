/*
 * Carries a picked place as its address text and a latitude and longitude held as doubles, with an
 * int type that travels along with it.
 */
package com.draratra.app.bean;

/**
 * A place picked in ClockInAddressActivity; type tells which screen asked for it.
 */
public class ClockInAddressBean {

    private String address;
    /**
     * Latitude and longitude are 0 until set, so an unset place reads as 0,0.
     */
    private double latitude;
    private double longitude;
    private int type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
