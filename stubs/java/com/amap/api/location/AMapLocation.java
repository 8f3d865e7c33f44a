// Stand-in for AMap's location fix (com.amap.api:location): an android.location.Location with
// an error code (LOCATION_SUCCESS here) and the city and district it lies in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    String city = "";
    String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * Always 0 in this stub; the SDK's code is nonzero when locating fails.
     */
    public int getErrorCode() {
        return LOCATION_SUCCESS;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
