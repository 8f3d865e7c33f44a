// Stand-in for AMap search's LocalWeatherForecastResult (com.amap.api:search, a remote service).
// The stand-in makes no forecasts; the app asks only for live weather.
package com.amap.api.services.weather;

/**
 * This class has no members, unlike the real result, which carries the forecast and its query.
 */
public class LocalWeatherForecastResult {
}
