// Stand-in for AMap's location listener (com.amap.api:location): receives the client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
