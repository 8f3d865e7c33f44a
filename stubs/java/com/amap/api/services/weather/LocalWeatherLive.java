// Stand-in for AMap search's LocalWeatherLive (com.amap.api:search, a remote service): a city's
// sky in words (晴, 多云, 小雨...) and its temperature in degrees Celsius.
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private final String city;
    private final String weather;
    private final String temperature;

    /**
     * The real LocalWeatherLive also gives province, adcode, wind, humidity and report time; only
     * city, sky and temperature exist here.
     */
    LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
