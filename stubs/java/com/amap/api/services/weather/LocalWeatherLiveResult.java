// Stand-in for AMap search's LocalWeatherLiveResult (com.amap.api:search, a remote service): the
// live weather WeatherSearch's stand-in found.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive live;

    /**
     * Unlike the real result, this one holds no copy of the query.
     */
    LocalWeatherLiveResult(LocalWeatherLive live) {
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
