/*
 * Shows a location passed in through the intent as a pinned marker with its address, next to the
 * device's own position. The activity acts as the map's LocationSource: enabling the location
 * layer makes the map call activate, which starts a one-shot high-accuracy fix. onLocationChanged
 * passes a successful fix to the map's listener, stops locating and recentres on the pinned point.
 * The navigation button opens MapDialog, which hands the point and address to one of three
 * installed navigation apps.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.draratra.app.R;
import com.draratra.app.third.MapDialog;
import com.draratra.app.utils.MapNavigationUtils;
import com.draratra.app.utils.ToastUtils2;

public class MapLocationShowActivity extends BaseActivity implements AMapLocationListener, LocationSource {


    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private AMap aMap;
    private OnLocationChangedListener listener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private LatLng latLng;
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location_show);
        ButterKnife.bind(this);
        // Forwarded before initData reads the map, because the AMap MapView needs the activity
        // lifecycle mirrored. The other overrides forward the remaining calls.
        mapView.onCreate(savedInstanceState);
        initData();
    }

    private void initData(){
        if (aMap == null) {
            aMap = mapView.getMap();
            initMapSettings();
        }
        // Both extras may be absent. Without latlng no marker is drawn, and a null address leaves
        // the text empty.
        latLng = getIntent().getParcelableExtra("latlng");
        address = getIntent().getStringExtra("address");
        if (latLng != null){
            addMarker(latLng);
        }
        tv_address.setText(address);
    }

    private void initMapSettings() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 隐藏缩放按钮
        aMap.setLocationSource(this); // 设置定位源
        uiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE); // 设置定位样式
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate destroys the location client and drops the listener, so locating does not
        // continue while paused.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is often already null here, because deactivate cleared it after a fix or on
        // pause.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix that arrives after deactivate has cleared listener is ignored, including the
        // camera move.
        if (listener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                listener.onLocationChanged(amapLocation); // 显示系统小蓝点
                // With setOnceLocation, one fix is enough, so the client is stopped and destroyed
                // right after the fix is handed on.
                deactivate();

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
            // Runs on both success and failure, moving the camera from the device position back to
            // the intent's point at zoom 16. It needs latLng to have come from the intent.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        listener = onLocationChangedListener;
        // A client is built only when none exists, so a repeated activate just swaps in the new
        // listener. After deactivate the field is null and a fresh client is created.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置定位模式为高精度模式
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        listener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the field lets the next activate build a new client and makes onDestroy skip the
        // destroyed one.
        locationClient = null;
    }

    private void addMarker(LatLng latLng) {
        // Anchor (0.5, 0.5) centres the icon on the point. Zoom 16 matches the recentring in
        // onLocationChanged.
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @OnClick({R.id.backIv,R.id.iv_dh})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.backIv:
                finish();
                break;
            case R.id.iv_dh:
                // Navigation is offered only when both a point and a non-empty address came in;
                // otherwise the tap does nothing.
                if (null != latLng && !TextUtils.isEmpty(address)){

                    MapDialog dialog = new MapDialog(this);
                    dialog.show();
                    dialog.setOnItemClickListener(new MapDialog.MapDialogClickListener() {
                        @Override
                        public void onGdClick() {
                            if (MapNavigationUtils.isAmapInstalled(MapLocationShowActivity.this)) {
                                MapNavigationUtils.startAmapNavigation(MapLocationShowActivity.this,latLng,address);
                            }else {
                                ToastUtils2.showToast("您的手机未安装高德地图");
                            }
                        }

                        @Override
                        public void onBdClick() {
                            if (MapNavigationUtils.isBaiduMapInstalled(MapLocationShowActivity.this)) {
                                MapNavigationUtils.startBaiduNavigation(MapLocationShowActivity.this,latLng,address);

                            }else {
                                ToastUtils2.showToast("您的手机未安装百度地图");
                            }
                        }

                        @Override
                        public void onTxClick() {
                            if (MapNavigationUtils.isTencentMapInstalled(MapLocationShowActivity.this)) {
                                MapNavigationUtils.startTencentNavigation(MapLocationShowActivity.this,latLng,address);

                            }else {
                                ToastUtils2.showToast("您的手机未安装腾讯地图");
                            }
                        }
                    });
                }
                break;
        }
    }
}
