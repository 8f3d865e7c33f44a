/*
 * Holds one latitude and longitude pair fixed in the constructor; with no setters, each new
 * position needs a new event object.
 */
package com.draratra.app.bean;

/**
 * The user's position on a clock-in map, for the list pages to measure from.
 */
public class MapLatLngEvent {

    private double latitude;
    private double longitude;

    public MapLatLngEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
