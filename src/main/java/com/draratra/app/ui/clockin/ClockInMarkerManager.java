/*
 * Puts one AMap marker per MapClockInBean on the map, using an icon image fetched from the bean's
 * icon URL through Glide, or a bundled default pin when that fetch fails. Icon loads are
 * asynchronous, so markers appear, and enter the markers list, in whatever order the loads finish
 * rather than in bean order. addMarkersWithIcons and addBean return before any marker exists. Each
 * marker stores its bean's list index as its object and the bean id as its period, which
 * removeMarkersByPeriod matches against. The remove methods therefore only reach markers whose
 * loads have already completed.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draratra.app.R;
import com.draratra.app.net.bean.MapClockInBean;

import java.util.ArrayList;
import java.util.List;

public class ClockInMarkerManager {

    private ArrayList<Marker> markers = new ArrayList<Marker>();
    private AMap map;
    private Context context;

    private List<MapClockInBean> beans;

    public ClockInMarkerManager(AMap map, List<MapClockInBean> beans, Context context) {
        this.map = map;
        this.beans = beans;
        this.context = context;
    }

    public void addMarkersWithIcons() {
        try {
            // The try block only covers starting the loads; an exception thrown later inside a
            // callback happens after this method has returned and is not caught here.
            for (int i = 0; i < beans.size(); i++) {
                // Copies the loop index into a final local so each anonymous callback keeps its
                // own bean index instead of the loop variable.
                final int position = i;
                // Requests a bitmap center-cropped to 34 by 37 dp, converted to pixels, for the
                // marker icon.
                Glide.with(context).asBitmap()
                        .load(beans.get(i).getIconUrl())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .override(ViewUtils.dpToPx(34), ViewUtils.dpToPx(37)))
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object o, Transition transition) {
                                // The raw SimpleTarget hands over an Object; asBitmap above makes
                                // the resource a Bitmap, which this cast relies on.
                                addMarkerWithBitmap((Bitmap) o, transition);
                            }

                            // Falls back to the default pin icon when the icon image cannot be loaded
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                MarkerOptions optionsDefault = new MarkerOptions()
                                        .position(new LatLng(beans.get(position).getLatitude(),
                                                beans.get(position).getLongitude()))
                                        .title(titleAt(position))
                                        .period(beans.get(position).getId())
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_d_wz));
                                Marker markerDefault = map.addMarker(optionsDefault);
                                markerDefault.setObject(position);
                                markers.add(markerDefault);
                            }

                            // Builds the same options as the fallback path, differing only in
                            // using the loaded bitmap as the icon.
                            public void addMarkerWithBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                                MarkerOptions options = new MarkerOptions()
                                        .position(new LatLng(beans.get(position).getLatitude(),
                                                beans.get(position).getLongitude()))
                                        .title(titleAt(position))
                                        .period(beans.get(position).getId())
                                        .icon(BitmapDescriptorFactory.fromBitmap(resource));
                                // Adds the marker to the map and keeps it in the list so the
                                // remove methods can reach it.
                                Marker m = map.addMarker(options);
                                m.setObject(position);
                                markers.add(m);
                            }
                        });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Kept protected so a subclass can change the marker title; both the loaded and fallback paths
     * call it.
     */
    protected String titleAt(int i) {
        return beans.get(i).getContent();
    }

    public void removeAllMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
    }

    /**
     * Since period holds each bean's id, this removes the marker or markers for one bean id from
     * the map.
     */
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
            // A null bean list makes this a no-op; the bean is neither stored nor shown.
            if (beans != null) {
                beans.add(bean);
                // The bean is appended first so its index is the last one; that index is captured
                // for the callbacks below, which run after loading.
                final int position = beans.size() - 1;
                Glide.with(context).asBitmap()
                        .load(beans.get(position).getIconUrl())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .override(ViewUtils.dpToPx(34), ViewUtils.dpToPx(37)))
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object o, Transition transition) {
                                addMarkerWithBitmap((Bitmap) o, transition);
                            }

                            // Same default pin fallback as in addMarkersWithIcons, used when the
                            // icon URL cannot be loaded.
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                MarkerOptions optionsDefault = new MarkerOptions()
                                        .position(new LatLng(beans.get(position).getLatitude(),
                                                beans.get(position).getLongitude()))
                                        .title(titleAt(position))
                                        .period(beans.get(position).getId())
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_d_wz));
                                Marker markerDefault = map.addMarker(optionsDefault);
                                markerDefault.setObject(position);
                                markers.add(markerDefault);
                            }

                            public void addMarkerWithBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                                MarkerOptions options = new MarkerOptions()
                                        .position(new LatLng(beans.get(position).getLatitude(),
                                                beans.get(position).getLongitude()))
                                        .title(titleAt(position))
                                        .period(beans.get(position).getId())
                                        .icon(BitmapDescriptorFactory.fromBitmap(resource));
                                Marker m = map.addMarker(options);
                                m.setObject(position);
                                markers.add(m);
                            }
                        });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
