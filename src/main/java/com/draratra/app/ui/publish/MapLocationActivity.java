/*
 * Keeps the list of candidate places in step with the map centre, using the AMap MapView, a
 * one-shot location client and two asynchronous AMap searches. One good fix moves the camera and
 * starts the first search, and every finished camera move after that starts another. searchAround
 * stores the point in center and clears the held results. Each search answer is kept only while
 * its point still equals center, so late answers for a point the user has left are dropped. The
 * address answer and the nearby-places answer arrive in either order, and each one rebuilds the
 * list through showItems.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.draratra.app.R;
import com.draratra.app.ui.publish.adapter.LocationResultAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Place picker for publishing. The map centres on the user's position; the list shows the address
 * of the map centre (row 0, poi id "regeo") and the places around it, and follows the map when it
 * is moved. ok posts the chosen PoiItem on EventBus, which the publish screens receive in
 * selectLocation. rl_keywords opens the keyword search, whose pick reaches them the same way.
 */
public class MapLocationActivity extends BaseActivity implements AMapLocationListener, LocationSource,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.map)
    MapView mapView;

    /**
     * Map controller taken from mapView in initMap. Because this activity is set as its location
     * source, the map calls activate and deactivate here.
     */
    private AMap aMap;
    /**
     * Handed over by the map in activate; passing a fix to it draws the user's position. It is
     * null while inactive, and onLocationChanged then ignores fixes.
     */
    private OnLocationChangedListener listener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private LocationResultAdapter adapter;
    /**
     * Point of the latest search, and the point every answer is compared with. It is null until
     * the first search.
     */
    private LatLonPoint center;
    /**
     * Address of center as a list row; null until its answer arrives.
     */
    private PoiItem regeoItem;
    private List<PoiItem> nearbyItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);
        // mapView.onCreate must run before getMap is called in initMap.
        mapView.onCreate(savedInstanceState);
        // Registered early so that a place picked in the keyword search is received here.
        EventBus.getDefault().register(this);
        // initList runs before initMap because turning on the location layer can start the fix
        // whose search answers end in showItems, and showItems needs the adapter.
        initList();
        initMap();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationResultAdapter();
        recyclerView.setAdapter(adapter);
        // A tap only moves the highlighted row; nothing is posted until ok is pressed.
        adapter.setOnItemClickListener((view, item, position) -> {
            adapter.setSelectedIndex(position);
            adapter.notifyDataSetChanged();
        });
    }

    private void initMap() {
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Turning on the location layer makes the map call activate, which starts the fix.
        // setLocationSource must come before this line.
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        listener = onLocationChangedListener;
        // A client is created only when none exists, so repeated activate calls don't start
        // parallel fixes. deactivate nulls the client so that a later activate makes a new one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Can be called twice: the second call finds locationClient null. It runs after the first
        // good fix and again in onDestroy.
        listener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A failed fix, or one arriving after deactivate has cleared listener, changes nothing.
        if (listener == null || amapLocation == null || amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        // One fix is enough: the user moves the map to pick another point.
        listener.onLocationChanged(amapLocation);
        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        deactivate();
        // Zoom 16 centred on the fix. The camera callback may also search this point; whichever
        // search comes first, the equals check in searchAround lets only one run.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        searchAround(latLng);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs when a drag or zoom ends. The new centre is searched unless it is the same point as
        // before, e.g. after a zoom that keeps the centre.
        if (cameraPosition != null && cameraPosition.target != null) {
            searchAround(cameraPosition.target);
        }
    }

    /**
     * Looks up the address of the point and the places within 1000 m of it. A point already
     * searched is not searched again.
     */
    private void searchAround(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Exact coordinate comparison: any shift of the centre, however small, starts a new
        // search.
        if (point.equals(center)) {
            return;
        }
        center = point;
        // Results of the old centre are cleared here, but the list keeps showing them until the
        // first new answer calls showItems.
        regeoItem = null;
        nearbyItems.clear();

        GeocodeSearch geocodeSearch = new GeocodeSearch(getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Address of the point, looked up within 200 m, with the point given in AMap's coordinate
        // system.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));

        // Keyword, type and city are all empty, so only the 1000 m bound set below limits the
        // search. Only the first page is asked for, with at most 30 places.
        PoiSearch.Query poiQuery = new PoiSearch.Query("", "", "");
        poiQuery.setPageSize(30);
        poiQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null || regeocodeResult.getRegeocodeQuery() == null) {
            return;
        }
        // Answers for an earlier centre are dropped.
        LatLonPoint point = regeocodeResult.getRegeocodeQuery().getPoint();
        // The query's point is the one searchAround stored, so this holds only for the latest
        // search.
        if (!point.equals(center)) {
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        // The "regeo" row has the formatted address as both title and snippet, so it fills the
        // same fields as the other PoiItem rows.
        regeoItem = new PoiItem("regeo", point, address.getFormatAddress(), address.getFormatAddress());
        showItems();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Answers for an earlier centre are dropped.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getBound() == null
                || !center.equals(poiResult.getBound().getCenter())) {
            return;
        }
        // Replaced, not appended, so each centre shows one page of at most 30 places.
        nearbyItems.clear();
        if (poiResult.getPois() != null) {
            nearbyItems.addAll(poiResult.getPois());
        }
        showItems();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    /**
     * The centre's address comes first, then the nearby places; the selection goes back to row 0.
     */
    private void showItems() {
        // Called by both answers. After the first, the list holds only that part, and the second
        // rebuilds it whole. E.g. 30 places arrive first, giving 30 rows; the address then
        // arrives, giving 31 rows with the address at row 0.
        List<PoiItem> items = new ArrayList<>();
        if (regeoItem != null) {
            items.add(regeoItem);
        }
        items.addAll(nearbyItems);
        // The reset also drops a row the user picked before a late answer arrived.
        adapter.setSelectedIndex(0);
        adapter.setItems(items);
    }

    /**
     * A place picked in the keyword search has already reached the publish screen, so this
     * picker closes too.
     */
    @Subscribe
    public void selectLocation(PoiItem item) {
        // This activity is registered too, so the PoiItem that ok posts also arrives here and
        // finishes it before ok's own finish call.
        finish();
    }

    @OnClick({R.id.rl_keywords, R.id.backIv, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_keywords:
                PublishLocationActivity.start(this);
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.ok:
                // Normally row 0, the address, unless the user tapped another row.
                PoiItem item = adapter.getItem(adapter.getSelectedIndex());
                // When getItem gives null, ok does nothing and the picker stays open.
                if (item != null) {
                    EventBus.getDefault().post(item);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded to it; this and the next two
        // overrides do that.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before teardown so that no event reaches the finished activity. deactivate
        // then stops a client that is still waiting for its first fix.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        deactivate();
    }
}
