// Stand-in for AMap search's GeocodeSearch (com.amap.api:search, a remote service): reverse
// geocoding answers from the stand-in's place list (Places) with the nearest place, on the main
// thread. A point within NEAR metres of it gets its township and name too; one more than AREA
// metres from every place lies outside the list's area and gets an empty address.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public final class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static final int NEAR = 1000;
    private static final int AREA = 50000;

    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener to = listener;
        if (to == null) {
            return;
        }
        if (query == null || query.getPoint() == null) {
            Places.post(() -> to.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        Places.Place place = Places.nearest(query.getPoint());
        int distance = Places.distance(query.getPoint(), place.point);
        RegeocodeAddress address = new RegeocodeAddress();
        if (distance <= AREA) {
            address.city = place.city;
            address.district = place.district;
            if (distance <= NEAR) {
                address.township = place.township;
                address.neighborhood = place.name;
            }
            address.formatAddress = place.province + address.city + address.district + address.township
                    + address.neighborhood;
        }
        RegeocodeResult result = new RegeocodeResult(query, address);
        Places.post(() -> to.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
