/*
 * Shows one activity's clock-in markers on an AMap map and lets the user pick the spot to clock in
 * from. Once location permission is granted, the map calls activate, which starts a location
 * client; the first good fix stops updates, centres the camera, adds the own-position marker and
 * loads the markers from the server. Map taps and ClockInAddressBean events move a single selected
 * marker. Each reverse-geocode result stores address, city and selectedLatLng and posts a
 * ListDaKaBean. Tapping a record marker fills the detail card, and selectedId ties that card to
 * the praise and detail actions. EventBus is registered when the view is created and unregistered
 * when it is destroyed.
 */
package com.draratra.app.ui.clockin;

import android.Manifest;
import android.com.codbking.base.BaseFragment;
import android.com.codbking.util.LogUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.draratra.app.R;
import com.draratra.app.bean.ClockInAddressBean;
import com.draratra.app.bean.ListDaKaBean;
import com.draratra.app.bean.MapLatLngEvent;
import com.draratra.app.bean.MapMarketDelEvent;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.SpCache;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.dialog.DefaultDialog;
import com.draratra.app.views.tagview.TagContainerLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The fragment is its own location source, location listener, map-click listener and geocode
 * listener, so all of these callbacks read and write the same fields below.
 */
public class ActionMapClockInFragment extends BaseFragment implements
        AMapLocationListener,
        AMap.OnMapClickListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are null after that.
     */
    Unbinder unbinder;
    private AMap map;
    @BindView(R.id.cv_detail)
    CardView cv_detail;
    /**
     * Supplied by the map in activate and cleared in deactivate; onLocationChanged ignores every
     * fix while it is null.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient = null;
    /**
     * Marker for the device position, tagged with a period value that the marker-click listener
     * skips; it is removed when the user taps the map or picks an address.
     */
    private Marker myLocationMarker;
    private MyLocationStyle locationStyle;
    private AMapLocationClientOption locationOption = null;
    private AMapLocation lastLocation;
    private static final int STROKE_COLOR = Color.argb(240, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.iv_select_all)
    ImageView iv_select_all;
    /**
     * Device position from the last good fix; it is the camera target of the my-location button
     * and is sent with detail requests.
     */
    private LatLng currentLatLng;
    private float accuracy;
    @BindView(R.id.mv_map)
    TextureMapView mMapView;
    /**
     * Point that the clock-in and address-search buttons send on; set by the device fix, map taps,
     * address events and the point of each geocode query.
     */
    private LatLng selectedLatLng;
    /**
     * Replaced by a new search object on every reverseGeocode call.
     */
    private GeocodeSearch geocodeSearch;
    private String city;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    /**
     * Created lazily, from markerBeans, by the first marker load or the first added record.
     */
    private ClockInMarkerManager markerManager;
    private int activityId;
    private String activityTitle;
    @BindView(R.id.tcl_tag)
    TagContainerLayout tcl_tag;
    @BindView(R.id.tv_dk_title)
    TextView tv_dk_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    private Marker selectedMarker;
    private String address;
    /**
     * List passed to the marker manager's constructor; loadMapClockIn clears and refills it, and
     * addDkMarket appends to it.
     */
    List<MapClockInBean> markerBeans = new ArrayList<>();
    /**
     * Id of the record shown in the detail card, or null whenever the card is hidden; praise and
     * detail clicks do nothing while it is empty.
     */
    private String selectedId = null;
    /**
     * Toggled by the select-all button and sent to the server as isOneself 1 or 0.
     */
    private boolean showOnlyMine = false;

    /**
     * A success code with a null result or address is ignored with no toast; only a failure code
     * shows one. Every query shares this listener, so the last result to arrive sets address, city
     * and selectedLatLng.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                city = regeocodeResult.getRegeocodeAddress().getCity();
                if (TextUtils.isEmpty(address)) {
                    // When the formatted address is empty, the address is built from city,
                    // district, township and neighbourhood joined in that order with no separator.
                    address = regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict()
                            + regeocodeResult.getRegeocodeAddress().getTownship() + regeocodeResult.getRegeocodeAddress().getNeighborhood();
                }
                if (regeocodeResult.getRegeocodeQuery() != null && regeocodeResult.getRegeocodeQuery().getPoint() != null) {
                    // Takes the query's own point, so selectedLatLng matches the place the address
                    // describes.
                    selectedLatLng = new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                }
                EventBus.getDefault().post(new ListDaKaBean(address, city, true));
            }
        } else {
            Toast.makeText(getContext(), "地址获取失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Required by the geocode listener; this fragment only issues reverse-geocode queries, so
     * nothing arrives here.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Required by the input-tips listener; no tips query is started in this class.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {

    }

    /**
     * The two argument keys must match the ones initMap reads back.
     */
    public static ActionMapClockInFragment newInstance(int activityId, String activityTitle) {

        Bundle args = new Bundle();
        args.putInt("activityId", activityId);
        args.putString("activityTitle", activityTitle);
        ActionMapClockInFragment fragment = new ActionMapClockInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views must be bound before initMap, which sets tv_dk_title and reads mMapView. The map view
     * receives its saved state before initMap asks it for the map.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_clock_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mMapView.onCreate(savedInstanceState);
        initMap();
        return view;
    }

    /**
     * Reads the arguments and shows the first-start dialog on every call. Permission, location and
     * marker-click setup run only while map is still null.
     */
    private void initMap() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getInt("activityId");
            activityTitle = bundle.getString("activityTitle");
        }
        // The flag is written only when the dialog is dismissed, so it shows again on later starts
        // until the user closes it once.
        if (!SpCache.getBoolean("ACTION_FIRST_START")) {
            DefaultDialog defaultDialog = new DefaultDialog(getContext());
            defaultDialog.setCanceledOnTouchOutside(false);
            defaultDialog.show();
            defaultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    SpCache.putBoolean("ACTION_FIRST_START", true);
                }
            });
        }
        tv_dk_title.setText(activityTitle);
        if (map == null) {
            map = mMapView.getMap();
            // Denial finishes the host activity; a grant installs this fragment as the location
            // source.
            new RxPermissions(getActivity()).request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).subscribe(aBoolean -> {
                if (aBoolean) {
                    //如果权限同意
                    enableMyLocation();
                } else {
                    ToastUtils2.showToast("您未开启定位权限，请在前往系统设置开启权限。");
                    getActivity().finish();
                }
            });
            map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The own-position and selected markers carry the period values set in
                    // addMyLocationMarker and addSelectedMarker. Any other marker's period is
                    // treated as a record id and requested as a string. Returning true consumes
                    // the click.
                    if (999999998 != marker.getPeriod() && 999999999 != marker.getPeriod()) {
                        requestMarkerInfo(marker.getPeriod() + "");
                        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Installing the location source and turning on my-location makes the map call activate. Map
     * taps are only handled once permission has been granted.
     */
    private void enableMyLocation() {
        map.setLocationSource(this);
        map.getUiSettings().setZoomControlsEnabled(false);//屏幕缩放
        map.setMyLocationEnabled(true);
        initLocationStyle();
        map.setOnMapClickListener(this);
    }

    private void initLocationStyle() {
        if (locationStyle == null) {
            locationStyle = new MyLocationStyle();
            locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        }
    }

    /**
     * The client is built only while locationClient is null, so repeated activations reuse one
     * client until deactivate clears it. The 2000 ms interval only matters while fixes keep
     * failing, because the first good fix stops updates.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext());
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(2000);
            //设置定位参数网络访问超时时间
            locationOption.setHttpTimeOut(30000);
            //设置是否使用缓存定位
            locationOption.setLocationCacheEnable(true);
            locationClient.setLocationOption(locationOption);
            if (locationClient != null) {
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            }
        }
    }

    /**
     * Clears both the client and the marker reference, so the next activate builds a fresh client.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        myLocationMarker = null;
        locationClient = null;
    }

    /**
     * Only successful fixes are used, and only while a listener is attached. city is set straight
     * away, then the reverse-geocode result may overwrite it and selectedLatLng later.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // Stopping here makes location a one-shot fix; the my-location button reuses
            // currentLatLng and does not request a new one.
            locationClient.stopLocation();
            lastLocation = aMapLocation;
            //获取经度
            double lng = aMapLocation.getLongitude();
            //获取纬度
            double lat = aMapLocation.getLatitude();
            city = aMapLocation.getCity();
            reverseGeocode(new LatLonPoint(lat, lng));
            currentLatLng = new LatLng(lat, lng);
            EventBus.getDefault().post(new MapLatLngEvent(lat, lng));
            selectedLatLng = currentLatLng;
            accuracy = aMapLocation.getAccuracy();
            // The own-location marker and the clock-in markers are added when this animation
            // finishes or is cancelled.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    addMyLocationMarker(currentLatLng);
                    loadMapClockIn();
                }

                @Override
                public void onCancel() {
                    // A cancelled animation, for example one interrupted by a user gesture, still
                    // adds the markers and loads the records.
                    onFinish();
                }
            });
        } else {
            //取出错误原因和码
            if (null != aMapLocation) {
                LogUtils.logObjects("MapClockInFragment", "定位失败：" +
                        "errorCode=" + aMapLocation.getErrorCode() + "," +
                        "errorMsg=" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Adds a centred, non-clickable marker drawn above others at z-index 1. It does not remove an
     * earlier own-position marker; the my-location button removes it first.
     */
    private void addMyLocationMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_action_my)));
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        myLocationMarker = map.addMarker(markerOptions);
        myLocationMarker.setPosition(latLng);
        myLocationMarker.setZIndex(1);
        myLocationMarker.setClickable(false);
        myLocationMarker.setPeriod(999999998);
    }

    /**
     * Removes both the previous selected marker and the own-position marker, so only one location
     * marker shows. selectedLatLng is updated at once, before the geocode result arrives.
     */
    private void addSelectedMarker(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        if (myLocationMarker != null) {
            myLocationMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_action_my)));
        selectedMarker = map.addMarker(markerOptions);
        selectedMarker.setPeriod(999999999);
        selectedMarker.setClickable(false);
        selectedLatLng = latLng;
    }

    /**
     * Stops EventBus delivery before the views are unbound, so subscribers no longer touch the
     * bound views. It then shuts down the map view and the location client.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        unbinder.unbind();
        deactivate();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (myLocationMarker != null) {
            myLocationMarker.destroy();
        }
    }

    /**
     * The map view must follow the fragment's lifecycle; resume, pause and state saving are
     * forwarded the same way below.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        mMapView.onSaveInstanceState(outBundle);
    }

    /**
     * Dispatches clicks from the seven views bound in ActionMapClockInFragment_ViewBinding.
     */
    @OnClick({R.id.iv_my_location, R.id.ll_action_dk, R.id.tv_search,
            R.id.tv_zan, R.id.iv_select_all, R.id.cv_detail,
            R.id.ll_dk})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_my_location:
                // Hiding the card also clears selectedId, which keeps the rule that the id is set
                // only while the card is visible.
                if (cv_detail != null && cv_detail.getVisibility() == View.VISIBLE) {
                    cv_detail.setVisibility(View.GONE);
                    selectedId = null;
                }
                if (map != null && currentLatLng != null) {
                    // Markers are swapped only when the animation finishes; a cancelled animation
                    // leaves them unchanged. The reverse geocode below starts at once either way.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f), new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            if (selectedMarker != null) {
                                selectedMarker.remove();
                            }
                            if (myLocationMarker != null) {
                                myLocationMarker.remove();
                            }
                            addMyLocationMarker(currentLatLng);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    reverseGeocode(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
                }
                break;
            case R.id.ll_action_dk:
                // address is whatever the latest geocode result or address event stored, and it
                // may still come from an earlier point if a result is pending.
                if (selectedLatLng != null) {
                    Intent intent = new Intent(getContext(), ClockInActivity.class);
                    intent.putExtra("address", address);
                    intent.putExtra("latitude", selectedLatLng.latitude);
                    intent.putExtra("longitude", selectedLatLng.longitude);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("title", activityTitle);
                    intent.putExtra("city", city);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.tv_search:
                if (selectedLatLng != null) {
                    Intent intent = new Intent(getContext(), ClockInAddressActivity.class);
                    intent.putExtra("latitude", selectedLatLng.latitude);
                    intent.putExtra("longitude", selectedLatLng.longitude);
                    intent.putExtra("city", city);
                    // addressChange reacts only to ClockInAddressBean events of type 1.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tv_zan:
                // The like count shown comes from the praise response, not from a local increment.
                if (!TextUtils.isEmpty(selectedId)) {
                    addDisposable(RetrofitHelper.create(ClockInServer.class)
                            .toPraise(selectedId)
                            .subscribe(httpBean -> {
                                if (httpBean != null) {
                                    tv_zan.setText("" + httpBean.getCount());
                                    if (!TextUtils.isEmpty(httpBean.getMsg())) {
                                        ToastUtils2.showToast(httpBean.getMsg());
                                    }
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                ToastUtils2.showToast(throwable.getMessage());
                            }));
                }
                break;
            case R.id.iv_select_all:
                if (cv_detail != null && cv_detail.getVisibility() == View.VISIBLE) {
                    cv_detail.setVisibility(View.GONE);
                    selectedId = null;
                }
                // Example: from the all view, one tap sets showOnlyMine to true, shows the
                // my-action icon and reloads with isOneself = 1.
                if (!showOnlyMine) {
                    showOnlyMine = true;
                    iv_select_all.setImageResource(R.mipmap.ic_clock_my_action);
                } else {
                    showOnlyMine = false;
                    iv_select_all.setImageResource(R.mipmap.ic_clock_all);
                }
                loadMapClockIn();
                break;
            case R.id.cv_detail:
                if (!TextUtils.isEmpty(selectedId)) {
                    Intent intent2 = new Intent(getContext(), ActionMapDetailActivity.class);
                    intent2.putExtra("id", selectedId);
                    // The detail screen gets the device position only when a fix has been
                    // received.
                    if (currentLatLng != null) {
                        intent2.putExtra("latitude", currentLatLng.latitude);
                        intent2.putExtra("longitude", currentLatLng.longitude);
                    }
                    getContext().startActivity(intent2);
                }
                break;
            case R.id.ll_dk:
                Intent defaultIntent = new Intent(getContext(), DefaultClockInActivity.class);
                getContext().startActivity(defaultIntent);
                break;
        }
    }

    /**
     * A map tap closes any open detail card, pans to the point, moves the selected marker there
     * and starts the address lookup.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (cv_detail != null && cv_detail.getVisibility() == View.VISIBLE) {
            cv_detail.setVisibility(View.GONE);
            selectedId = null;
        }
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        addSelectedMarker(latLng);
        reverseGeocode(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    /**
     * Requests this activity's markers with type 2, activityId as a string and the isOneself
     * filter. A response without data leaves the current markers in place, and errors only show a
     * toast.
     */
    private void loadMapClockIn() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("activityId", activityId + "");
        if (showOnlyMine) {
            params.put("isOneself", 1);
        } else {
            params.put("isOneself", 0);
        }
        addDisposable(RetrofitHelper.create(ClockInServer.class)
                .mapModel(params)
                .subscribe(httpBean -> {
                    if (httpBean != null && httpBean.getData() != null) {
                        // The list is refilled before the manager redraws, so the redraw uses the
                        // new records.
                        markerBeans.clear();
                        List<MapClockInBean> beans = httpBean.getData();
                        markerBeans.addAll(beans);
                        if (markerManager != null) {
                            markerManager.removeAllMarkers();
                            markerManager.addMarkersWithIcons();
                        } else {
                            markerManager = new ClockInMarkerManager(map, markerBeans, getContext());
                            markerManager.removeAllMarkers();
                            markerManager.addMarkersWithIcons();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.showToast(throwable.getMessage());
                }));
    }

    /**
     * Looks up the address within 10 metres of the point, given in AMap's own coordinate system;
     * the result arrives in onRegeocodeSearched.
     */
    private void reverseGeocode(LatLonPoint latLonPoint) {
        geocodeSearch = new GeocodeSearch(getContext().getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Handles addresses picked in the search screen. The event supplies the address, so no geocode
     * is run, and city keeps its previous value in the posted ListDaKaBean.
     */
    @Subscribe
    public void addressChange(ClockInAddressBean clockInAddressBean) {
        if (clockInAddressBean != null && clockInAddressBean.getType() == 1) {
            LatLng latLng = new LatLng(clockInAddressBean.getLatitude(), clockInAddressBean.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            addSelectedMarker(latLng);
            address = clockInAddressBean.getAddress();
            EventBus.getDefault().post(new ListDaKaBean(address, city, true));
        }
    }

    /**
     * Removes the markers whose period equals the deleted record's id; events not flagged as
     * action are ignored.
     */
    @Subscribe
    public void marketDel(MapMarketDelEvent mapMarketDelEvent) {
        if (mapMarketDelEvent != null && mapMarketDelEvent.isAction()) {
            if (markerManager != null) {
                markerManager.removeMarkersByPeriod(mapMarketDelEvent.getId());
            }
        }
    }

    /**
     * Adds a newly created record. An existing manager receives only the new bean; otherwise a
     * manager is built from the whole list and draws every marker.
     */
    @Subscribe
    public void addDkMarket(MapClockInBean mapClockInBean) {
        if (mapClockInBean != null && mapClockInBean.isAction()) {
            if (cv_detail != null && cv_detail.getVisibility() == View.VISIBLE) {
                cv_detail.setVisibility(View.GONE);
                selectedId = null;
            }
            markerBeans.add(mapClockInBean);
            if (markerManager != null) {
                markerManager.addBean(mapClockInBean);
            } else {
                markerManager = new ClockInMarkerManager(map, markerBeans, getContext());
                markerManager.removeAllMarkers();
                markerManager.addMarkersWithIcons();
            }
        }
    }

    /**
     * Sends the device position along with the id when a fix is known. selectedId is taken from
     * the response's id.
     */
    private void requestMarkerInfo(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (currentLatLng != null) {
            params.put("latitude", currentLatLng.latitude);
            params.put("longitude", currentLatLng.longitude);
        }
        addDisposable(RetrofitHelper.create(ClockInServer.class)
                .info(params)
                .subscribe(httpBean -> {
                    if (httpBean != null && httpBean.getData() != null) {
                        MapClockInBean bean = httpBean.getData();
                        cv_detail.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(iv_detail, bean.getImgSrc());
                        ImageUtils.loadImage(profileImage, bean.getHeadUrl());
                        tv_title.setText(bean.getTitle());
                        // Tags are cleared first, so a record without labels does not show the
                        // previous record's labels.
                        tcl_tag.removeAllTags();
                        if (bean.getLabelList() != null && bean.getLabelList().size() > 0) {
                            tcl_tag.setTags(bean.getLabelList());
                        }
                        tv_time.setText(DateUtils.formatChineseDateTime(bean.getCreateTime()));
                        tv_zan.setText(bean.getLikeCount() + "");
                        selectedId = bean.getId() + "";
                    } else {
                        // A missing record or a request error hides the card and clears
                        // selectedId, so praise and detail clicks do nothing.
                        cv_detail.setVisibility(View.GONE);
                        selectedId = null;
                    }
                }, throwable -> {
                    cv_detail.setVisibility(View.GONE);
                    selectedId = null;
                    throwable.printStackTrace();
                    ToastUtils2.showToast(throwable.getMessage());
                }));
    }

}
