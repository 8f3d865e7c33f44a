/*
 * Turns an AMap live weather search into one callback that carries the city, the condition text, a
 * temperature string and a drawable chosen from the condition. queryWeather builds a new
 * WeatherSearch on each call, registers the listener and starts the asynchronous search. The
 * answer arrives in onWeatherLiveSearched, which maps it into a WeatherInfo. Forecast answers are
 * ignored, and the singleton holds no state between queries.
 */
package com.draratra.app.listener;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.draratra.app.APP;
import com.draratra.app.R;

/**
 * Asks AMap for the live weather of a city or county. A failed query calls nothing back, so the
 * screen keeps what it showed.
 */
public class WeatherHelper {

    private static final WeatherHelper INSTANCE = new WeatherHelper();

    public static WeatherHelper getInstance() {
        return INSTANCE;
    }

    public interface WeatherCallback {
        void onWeatherLoaded(WeatherInfo info);
    }

    /**
     * These are public fields filled only by the listener below; nothing reads them back here.
     */
    public static class WeatherInfo {
        public String city;
        public String weather;
        public String temperature;
        public int iconRes;
    }

    public void queryWeather(String city, WeatherCallback callback) {
        WeatherSearch search = new WeatherSearch(APP.getInstance());
        search.setQuery(new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE));
        search.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
                // There are three ways to fail, and each returns before the callback: a
                // non-success code, a null result, or a result with no live part.
                if (code != AMapException.CODE_AMAP_SUCCESS || result == null || result.getLiveResult() == null) {
                    return;
                }
                LocalWeatherLive live = result.getLiveResult();
                WeatherInfo info = new WeatherInfo();
                info.city = live.getCity();
                info.weather = live.getWeather();
                // A temperature of 25 becomes "25℃".
                info.temperature = live.getTemperature() + "℃";
                info.iconRes = iconOf(live.getWeather());
                callback.onWeatherLoaded(info);
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult result, int code) {
            }
        });
        // This returns at once; the callback runs later, when AMap calls the listener.
        search.searchWeatherAsyn();
    }

    // AMap names the weather in words, e.g. 晴, 多云, 阴, 小雨, 雷阵雨, 雨夹雪, 大雪, 雾
    private static int iconOf(String weather) {
        // The checks run in order: snow, then rain, then sunny. So 雨夹雪 contains 雪 and gets the
        // snow icon even though it also contains 雨, and names with none of these characters, such
        // as 多云, 阴 or 雾, fall through to cloudy.
        if (weather == null) {
            return R.drawable.weather_cloudy;
        }
        if (weather.contains("雪")) {
            return R.drawable.weather_snow;
        }
        if (weather.contains("雨")) {
            return R.drawable.weather_rain;
        }
        if (weather.contains("晴")) {
            return R.drawable.weather_sunny;
        }
        return R.drawable.weather_cloudy;
    }
}
