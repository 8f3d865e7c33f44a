/*
 * Gets location permission, takes a single high-accuracy AMap fix and caches it in a process-wide
 * singleton. The path is requestPermission, then start once permission is granted, then
 * onLocationChanged on AMap's callback, which stores the fix and posts a LocationCityEvent.
 * getLocation and getCountyList later read that stored fix. The client is built lazily and reused
 * until destroy releases it, after which start builds a fresh one.
 */
package com.draratra.app.listener;

import android.Manifest;
import android.app.Activity;
import android.com.codbking.net.bean.CityBean;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.draratra.app.bean.LocationCityEvent;
import com.draratra.app.net.bean.CountyListBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device once with AMap after the location permission is granted, keeps the fix
 * and posts the county it lies in as a LocationCityEvent.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    private AMapLocationClient client;
    private AMapLocation location;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the location permission and, once it is granted, starts locating.
     */
    public void requestPermission(Activity activity) {
        // The application context is taken before subscribing, so the client built later never
        // holds the activity.
        Context context = activity.getApplicationContext();
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // A denial does nothing: no fix is taken, and the stored location stays null
                    // or keeps an older fix.
                    if (granted) {
                        start(context);
                    }
                }, Throwable::printStackTrace);
    }

    private void start(Context context) {
        // Only the first call, or the first call after destroy, builds and configures the client;
        // later calls just start it again.
        if (client == null) {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // In once mode each startLocation yields a single fix, so calling start again is how
            // the location gets refreshed.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(this::onLocationChanged);
        }
        client.startLocation();
    }

    private void onLocationChanged(AMapLocation fix) {
        // A null or failed fix is dropped without clearing the stored one, so callers keep the
        // previous location and receive no event.
        if (fix == null || fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        location = fix;
        // Subscribers get the county name and the raw coordinates; getCountyList uses the same
        // getCountyName rule, so both give the same name.
        EventBus.getDefault().post(new LocationCityEvent(getCountyName(fix), fix.getLatitude(), fix.getLongitude()));
    }

    // the district (county) of the fix, or its city when the address has no district
    private static String getCountyName(AMapLocation fix) {
        // For example, with an empty district and a city of X, the name is X; with a non-empty
        // district, the district wins.
        return TextUtils.isEmpty(fix.getDistrict()) ? fix.getCity() : fix.getDistrict();
    }

    /**
     * The last fix, null until the device has been located.
     */
    public AMapLocation getLocation() {
        return location;
    }

    /**
     * The located county as a one-entry group of the county list, null until the device has been
     * located.
     */
    public CountyListBean getCountyList() {
        // Each call builds new objects from the cached fix, so a caller can change the returned
        // group without affecting later calls.
        if (location == null) {
            return null;
        }
        CityBean city = new CityBean();
        city.setCountyName(getCountyName(location));
        city.setLatitude(location.getLatitude());
        city.setLongitude(location.getLongitude());
        city.setLocation(true);
        List<CityBean> county = new ArrayList<>();
        county.add(city);
        CountyListBean group = new CountyListBean();
        // The group is labelled 当前定位 and holds only the one entry built above.
        group.setCountyType("当前定位");
        group.setCounty(county);
        return group;
    }

    /**
     * Stops locating and frees the client; the last fix is kept.
     */
    public void destroy() {
        // A call before any start, or a second call, finds client null and does nothing.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Clearing the field makes a later start build a new client instead of reusing the
            // destroyed one.
            client = null;
        }
    }
}
