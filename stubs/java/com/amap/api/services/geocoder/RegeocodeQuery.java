// Stand-in for AMap search's RegeocodeQuery (com.amap.api:search, a remote service): the point to
// find an address for. The radius and coordinate type bound a real answer's nearby roads and
// places, which the stand-in doesn't give.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
