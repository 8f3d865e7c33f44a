// Stand-in for AMap search's WeatherSearch (com.amap.api:search, a remote service). There is no
// weather service here: the live weather of a city or district of the stand-in's place list
// (Places) is worked out from the date, the temperature as the month's normal for 长沙 and
// the sky as one of SKIES turning with the day. A place the list doesn't know gets no live weather.
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.Calendar;

public class WeatherSearch {

    // monthly mean temperatures of 长沙, January first
    private static final int[] NORMALS = {5, 7, 11, 17, 22, 26, 29, 28, 24, 19, 13, 7};
    private static final String[] SKIES = {"晴", "多云", "阴", "小雨"};

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener to = listener;
        if (to == null) {
            return;
        }
        // A forecast query gets no forecast here, only a null result and an invalid-parameter
        // error. The real WeatherSearch answers such a query with forecast data.
        if (query == null || query.type != WeatherSearchQuery.WEATHER_TYPE_LIVE) {
            Places.post(() -> to.onWeatherForecastSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        LocalWeatherLive live = null;
        for (Places.Place place : Places.all()) {
            String area = place.district.equals(query.city) ? place.district
                    : place.city.equals(query.city) ? place.city : null;
            if (area != null) {
                Calendar now = Calendar.getInstance();
                int day = now.get(Calendar.DAY_OF_YEAR) + Integer.parseInt(place.cityAdcode());
                live = new LocalWeatherLive(area, SKIES[day % SKIES.length],
                        String.valueOf(NORMALS[now.get(Calendar.MONTH)]));
                break;
            }
        }
        if (live == null) {
            Places.post(() -> to.onWeatherLiveSearched(null, AMapException.CODE_AMAP_SERVICE_INVALID_PARAMS));
            return;
        }
        LocalWeatherLiveResult result = new LocalWeatherLiveResult(live);
        Places.post(() -> to.onWeatherLiveSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
