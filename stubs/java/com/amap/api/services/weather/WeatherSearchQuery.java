// Stand-in for AMap search's WeatherSearchQuery (com.amap.api:search, a remote service): the city
// or district asked about, and whether live weather or a forecast is wanted.
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    /**
     * Only the live type is defined; the real class also has WEATHER_TYPE_FORECAST.
     */
    public static final int WEATHER_TYPE_LIVE = 1;

    final String city;
    final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }
}
