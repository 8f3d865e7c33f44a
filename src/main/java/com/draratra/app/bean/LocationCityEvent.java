/*
 * Carries a located county name with the latitude and longitude it was found at. Every value is
 * fixed by the constructor and there are no setters, so a receiver sees exactly what the sender
 * built.
 */
package com.draratra.app.bean;

/**
 * The county the device was located in, posted by LocationHelper.
 */
public class LocationCityEvent {

    private String countyName;
    private double latitude;
    private double longitude;

    public LocationCityEvent(String countyName, double latitude, double longitude) {
        this.countyName = countyName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCountyName() {
        return countyName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
