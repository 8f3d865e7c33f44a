// Stand-in for AMap's location client (com.amap.api:location). The device has no location
// hardware or network location here, so the fix is the point set by the system property
// amap.location ("lat,lng", default: 岳麓山, a seed place), with the address of the nearest place
// of the search stand-in's list. Fixes reach the listener on the main thread: one, or one every
// interval until stopLocation when the option isn't for a single fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class AMapLocationClient {

    private static final String LOCATION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        String[] latLng = System.getProperty(LOCATION_PROPERTY, "28.1868,112.9370").split(",");
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(Double.parseDouble(latLng[0].trim()));
        fix.setLongitude(Double.parseDouble(latLng[1].trim()));
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            Places.Place place = Places.nearest(new LatLonPoint(fix.getLatitude(), fix.getLongitude()));
            fix.city = place.city;
            fix.district = place.district;
        }
        return fix;
    }
}
