/*
 * Places one AMap marker per MapClockInBean, titled from the bean's content and positioned at its
 * latitude and longitude. Each marker is tagged with the bean's id as its period, so
 * removeMarkersByPeriod can find it later, and carries its bean's list index as its object. Every
 * created marker is kept in a list for bulk removal.
 */
package com.draratra.app.ui.clockin;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.draratra.app.net.bean.MapClockInBean;

import java.util.ArrayList;
import java.util.List;

public class BasicMarkerManager {

    private ArrayList<Marker> markers = new ArrayList<Marker>();
    private AMap map;

    private List<MapClockInBean> beans;

    public BasicMarkerManager(AMap map, List<MapClockInBean> beans) {
        this.map = map;
        this.beans = beans;
    }

    public void addAllMarkers() {
        try {
            // Any exception stops the loop, so markers created before it stay on the map and in
            // the list, while later beans get none.
            for (int i = 0; i < beans.size(); i++) {
                Marker marker = map.addMarker(createOptions(i));
                marker.setObject(i);
                markers.add(marker);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    protected String titleAt(int i) {
        return beans.get(i).getContent();
    }

    /**
     * Returns null by default; a subclass can override this protected hook to supply an icon, and
     * createOptions passes whatever it returns to icon().
     */
    protected BitmapDescriptor iconAt(int i) {
        return null;
    }

    public void removeAllMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
    }

    public void removeMarkersByPeriod(int period) {
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                if (period == marker.getPeriod()) {
                    marker.remove();
                }
            }
        }
    }

    public void addBean(MapClockInBean bean) {
        try {
            if (beans != null) {
                beans.add(bean);
                int size = beans.size();
                Marker marker = map.addMarker(createOptions(size - 1));
                marker.setObject(size - 1);
                markers.add(marker);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private MarkerOptions createOptions(int index) {
        return new MarkerOptions()
                .position(new LatLng(beans.get(index).getLatitude(),
                        beans.get(index).getLongitude()))
                .title(titleAt(index))
                .period(beans.get(index).getId())
                .icon(iconAt(index));
    }

}
