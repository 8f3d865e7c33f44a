/*
 * Shows a map where the user clocks in at a place, loads existing clock-in markers from the
 * server, and submits a new record with an address, remark, date, sharing flags and an optional
 * uploaded image. Control flows from the location permission result to enableMyLocation, then the
 * map calls activate, which starts the location client. The first successful fix stops the client,
 * reverse-geocodes the position into the address field, centres the camera, then draws the
 * accuracy circle and own-position marker and loads the marker list. Map clicks and search-tip
 * picks move the selected point or the camera, and submitClockIn uploads any image before
 * saveClockIn posts the form. The saving flag, selectedLatLng, imagePath, createTime and
 * markerList are state shared across these callbacks.
 */
package com.draratra.app.ui.clockin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.com.codbking.base.BaseFragment;
import android.com.codbking.util.LogUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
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
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.draratra.app.R;
import com.draratra.app.GlideApp;
import com.draratra.app.bean.MapLatLngEvent;
import com.draratra.app.bean.MapListRefreshEvent;
import com.draratra.app.bean.MapMarketDelEvent;
import com.draratra.app.bean.SaveMapInfoBean;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.GlideImageEngine;
import com.draratra.app.utils.PriceUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.SearchBoxView;
import com.draratra.app.views.SearchTipPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Serves as the map's location source and as the listener for location fixes, map clicks, reverse
 * geocoding and input tips, so all those asynchronous results come back into this one instance.
 */
public class MapClockInFragment extends BaseFragment implements AMapLocationListener, AMap.OnMapClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener,
        Inputtips.InputtipsListener {

    @BindView(R.id.mv_map)
    TextureMapView mMapView;

    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    Unbinder unbinder;

    @BindView(R.id.cet_address)
    ClearEditText cet_address;
    @BindView(R.id.cet_remark)
    ClearEditText cet_remark;
    @BindView(R.id.cb_gx)
    CheckBox cb_gx;
    @BindView(R.id.cb_hd_gx)
    CheckBox cb_hd_gx;

    @BindView(R.id.tv_lon_lat)
    TextView tv_lon_lat;

    @BindView(R.id.tv_hd)
    TextView tv_hd;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    private MarkerAdapter markerAdapter;
    /**
     * The same list object is handed to MarkerAdapter; handleMapList clears and refills it, and
     * handleSaveResult appends each newly saved record.
     */
    List<MapClockInBean> markerList = new ArrayList<>();
    private TimePickerView timePicker;


    SearchTipPopup tipsPopup;
    private MyLocationStyle myLocationStyle;
    /**
     * 用户位置拿到Latlng
     */
    private LatLng currentLatLng;
    /**
     * Accuracy of the latest fix in metres, used as the radius of the circle drawn around the
     * position.
     */
    private float accuracy;
    private AMap aMap;
    /**
     * Set by the map in activate and nulled in deactivate; onLocationChanged ignores fixes while
     * it is null.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private Marker locationMarker;
    /**
     * Only one selected marker exists at a time; showSelectedMarker removes the previous one
     * before adding a new one.
     */
    private Marker selectedMarker;
    /**
     * Coordinate sent with a save; set from a location fix, a map click and the point echoed back
     * by reverse geocoding.
     */
    private LatLng selectedLatLng;
    private GeocodeSearch geocodeSearch;

    private static final int strokeColor = Color.argb(240, 3, 145, 255);// 边框颜色
    private static final int fillColor = Color.argb(10, 0, 0, 180);// 内部填充颜色

    @BindView(R.id.searchBox)
    SearchBoxView mSearchView;

    private String city;//定位后的城市，用于搜索地址
    private AMapLocation lastLocation;


    private String activityTitle;

    /**
     * Both values are read back in initViews; an empty activityId hides the activity row, and
     * saveClockIn then never sends an activity id.
     */
    public static MapClockInFragment newInstance(String activityId, String activityTitle) {
        MapClockInFragment fragment = new MapClockInFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        args.putString("activityTitle", activityTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clock_in, container, false);
        // Views must be bound before anything below touches them, and registering with EventBus
        // here is what lets marketDel receive delete events.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // The map view has to receive onCreate before initViews calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        initViews();
        initTimePicker();
        return rootView;
    }

    private void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            activityId = arguments.getString("activityId");
            activityTitle = arguments.getString("activityTitle");
        }
        mSearchView.setHint("搜索位置");
        mSearchView.setViewBackground(getResources().getDrawable(R.drawable.gray_oval_line_bg));
        mSearchView.setDrawable(null);

        // The activity row is shown only when an id was passed; for a title "X" the label reads
        // "参与X活动：".
        if (TextUtils.isEmpty(activityId)) {
            tv_hd.setVisibility(View.GONE);
            cb_hd_gx.setVisibility(View.GONE);
        } else {
            tv_hd.setText("参与" + activityTitle + "活动：");
            tv_hd.setVisibility(View.VISIBLE);
            cb_hd_gx.setVisibility(View.VISIBLE);
        }

        // Runs only while no map instance is held, so the permission request and the marker click
        // listener are set up once per instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            // 如果要设置定位的默认状态，可以在此处进行设置
            new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(this::onLocationPermissionResult);
            // 设置Marker点击事件监听
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    //我的位置图标和选中位置图标不响应点击
                    if (999999998 != marker.getPeriod() && 999999999 != marker.getPeriod()) {
                        Intent intent = new Intent(getContext(), MapDetailActivity.class);
                        intent.putExtra("id", marker.getPeriod() + "");
                        if (currentLatLng != null) {
                            intent.putExtra("latitude", currentLatLng.latitude);
                            intent.putExtra("longitude", currentLatLng.longitude);
                        }
                        getContext().startActivity(intent);
                    }
                    return true;
                }
            });
        }

        mSearchView.setOnSearchListener(this::onSearch);
        mSearchView.setOnSearchCancelListener(this::dismissTips);
        tipsPopup = new SearchTipPopup(getContext(), tipsList);
        // Picking a tip hides the form and resets it, then only moves the camera to the tip at
        // zoom 16; it does not move the selected marker or change selectedLatLng or the address.
        tipsPopup.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ll_layout.getVisibility() == View.VISIBLE) {
                    ll_layout.setVisibility(View.GONE);
                }
                resetForm();
                mSearchView.setText(tipsList.get(position).getName());
                LatLonPoint point = tipsList.get(position).getPoint();
                // onGetInputtips keeps only tips that have a point, so getPoint is not null here.
                LatLng targetLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 16));
            }
        });
    }

    /**
     * 处理定位权限请求结果
     *
     * @param granted
     * @throws Exception
     */
    private void onLocationPermissionResult(Boolean granted) throws Exception {
        // A denied permission finishes the host activity, because the screen cannot work without a
        // position.
        if (granted) {
            enableMyLocation();
        } else {
            ToastUtils2.showToast("您未开启定位权限，请在前往系统设置开启权限。");
            getActivity().finish();
        }
    }

    /**
     * 搜索地址
     *
     * @param query
     */
    private void onSearch(String query) {
        // Blank queries are dropped here, so no request goes out for an empty search box.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        searchInputTips(query);
    }

    /**
     * 关闭搜索提示
     */
    private void dismissTips() {
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.hide();
        }
    }


    // 启动定位
    private void enableMyLocation() {
        // The source is set before the location layer is enabled, because enabling the layer leads
        // the map to call activate on this source.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        initLocationStyle();
        aMap.setOnMapClickListener(this);
    }

    private void initLocationStyle() {
        // The style is built once, with stroke and radius fill set to fully transparent (alpha 0).
        if (null == myLocationStyle) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // The client is built only on the first activation; a later activate while the client
        // exists only swaps the listener. Fixes are requested every 2000 ms with a 30000 ms
        // network timeout, and failed fixes keep arriving at that interval until one succeeds.
        if (null == locationClient) {
            //初始化定位
            locationClient = new AMapLocationClient(getContext());
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(2000);
            // 设置定位请求超时时间，单位是毫秒
            locationOption.setHttpTimeOut(30000);
            //开启缓存机制
            locationOption.setLocationCacheEnable(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            if (locationClient != null) {
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            }
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore late fixes, and nulling the client
        // lets the next activate build a fresh one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (locationMarker != null) {
            locationMarker = null;
        }
        locationClient = null;
    }


    /**
     * 定位结果
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a successful fix while the source is active is handled, and the client is stopped
        // at once, so each activation yields one processed position. Failed fixes are only logged
        // while the client keeps retrying.
        if (locationChangedListener != null && aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //定位成功后，关闭
            locationClient.stopLocation();
            lastLocation = aMapLocation;
            double lon = aMapLocation.getLongitude();
            double lat = aMapLocation.getLatitude();
            city = aMapLocation.getCity();

            // The old address and coordinate text are cleared first so stale text is not shown
            // while the reverse geocode for the new fix is pending.
            if (cet_address != null && !TextUtils.isEmpty(cet_address.getText().toString())) {
                cet_address.setText("");
                tv_lon_lat.setText("");
            }
            reverseGeocode(new LatLonPoint(lat, lon));

            currentLatLng = new LatLng(lat, lon);
            // Posts the fix so that other EventBus subscribers get the user's coordinates.
            EventBus.getDefault().post(new MapLatLngEvent(lat, lon));
            // A new fix resets the point to be saved to the user's own position until the map is
            // clicked.
            selectedLatLng = currentLatLng;
            accuracy = aMapLocation.getAccuracy();
            AMap.CancelableCallback callback = new AMap.CancelableCallback() {
                // The accuracy circle, the own-position marker and the marker list are drawn when
                // the camera animation finishes or is cancelled.
                @Override
                public void onFinish() {
                    drawAccuracyCircle(currentLatLng, accuracy);
                    showLocationMarker(currentLatLng);
                    loadMapList();
                }

                @Override
                public void onCancel() {
                    onFinish();
                }
            };
            // The callback is passed with the camera move, so drawing and the marker list load
            // wait until the camera is centred on the fix at zoom 16.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16), callback);
        } else if (aMapLocation != null) {
            //显示错误信息
            LogUtils.logObjects(MapClockInFragment.class.getSimpleName(),
                    "定位失败：errorCode=" + aMapLocation.getErrorCode() + ",errorMsg=" + aMapLocation.getErrorInfo());
        }
    }

    /**
     * 画定位准确度的圈
     *
     * @param lastLatLng 上次定位结果的经纬度
     * @param accuracy   定位准确度
     */
    private void drawAccuracyCircle(LatLng lastLatLng, double accuracy) {
        // The radius is the fix accuracy in metres, so an accuracy of 35 gives a 35 m circle
        // around the fix.
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.strokeWidth(1); // 设置圆形的边框粗细
        circleOptions.fillColor(fillColor); // 设置圆形的填充颜色
        circleOptions.strokeColor(strokeColor); // 设置圆形的边框颜色
        circleOptions.center(lastLatLng);
        circleOptions.radius(accuracy);
        aMap.addCircle(circleOptions);
    }


    /**
     * 动态画当前位置的Marker
     *
     * @param latLng
     */
    private void showLocationMarker(LatLng latLng) {

        MarkerOptions options = new MarkerOptions();
        // The icon is decoded from a drawable each time the method is called, and the 0.5/0.5
        // anchor centres it on the position.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getContext().getResources(), R.drawable.navi_map_gps_locked));

        options.icon(icon);
        options.anchor(0.5f, 0.5f);
        options.position(latLng);

        locationMarker = aMap.addMarker(options);
        locationMarker.setPosition(latLng);
        // Draw order is raised to 1, and the marker is made non-clickable and given the
        // own-position tag that the click listener skips.
        locationMarker.setZIndex(1.0f);
        locationMarker.setClickable(false);

        // 标记为我的位置图标
        locationMarker.setPeriod(999999998);
    }

    /**
     * 动态画选中位置
     *
     * @param latLng
     */
    private void showSelectedMarker(final LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_mark));

        selectedMarker = aMap.addMarker(options);
        // 标记为选中位置图标
        selectedMarker.setPeriod(999999999);
        selectedMarker.setClickable(false);
        selectedLatLng = latLng;
        // The address is cleared and re-filled by the reverse geocode started below, which also
        // updates selectedLatLng when it returns.
        if (cet_address != null && !TextUtils.isEmpty(cet_address.getText().toString())) {
            cet_address.setText("");
            tv_lon_lat.setText("");
        }
        reverseGeocode(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    /**
     * 销毁定位和地图
     */
    @Override
    public void onDestroyView() {
        // Undoes what onCreateView set up: the EventBus registration, the map view and the view
        // bindings, and then stops location updates through deactivate.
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
        if (locationMarker != null) {
            locationMarker.destroy();
        }
    }

    /**
     * The map view needs the fragment's resume, pause and save-state events forwarded to it.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @OnClick({R.id.iv_img, R.id.iv_my_location, R.id.fl_all_select, R.id.tv_time, R.id.tv_clock_in, R.id.tv_save, R.id.tv_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fl_all_select:
                // The label text holds the filter state: "全部" switches to own records only
                // (selfOnly true) and the other text switches back; both branches reload the
                // markers.
                if ("全部".equals(tv_all_select.getText().toString())) {
                    selfOnly = true;
                    tv_all_select.setText("本人");
                    tv_all_select.setBackgroundResource(R.drawable.clock_in_grey_bg);
                    loadMapList();
                } else {
                    selfOnly = false;
                    tv_all_select.setText("全部");
                    tv_all_select.setBackgroundResource(R.drawable.clock_in_main_bg);
                    loadMapList();
                }
                break;
            case R.id.iv_img:
                // Opens a single-image picker that also offers the camera; request code 171 is
                // matched in onActivityResult.
                PictureSelector.create(MapClockInFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(171);
                break;
            case R.id.iv_my_location:
                // Recentring works only after the first successful fix has set currentLatLng.
                if (aMap != null && currentLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
                }
                break;
            case R.id.tv_cancel:
                // Hiding the form does not clear it; only resetForm does that.
                ll_layout.setVisibility(View.GONE);
                break;
            case R.id.tv_clock_in:
                ll_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save:
                submitClockIn();
                break;
            case R.id.tv_time:
                timePicker.show();
                break;
        }
    }

    /**
     * 保存打卡信息
     */
    private void submitClockIn() {

        // The checks run in this order: the address first, then the remark, then a selected
        // coordinate, then the saving guard. With an address but a blank remark, content stays
        // null and the "not filled" toast shows.
        String content = null;
        if (cet_remark.getText() != null && !TextUtils.isEmpty(cet_remark.getText().toString())) {
            content = cet_remark.getText().toString();
        }
        String address = null;
        if (cet_address.getText() != null && !TextUtils.isEmpty(cet_address.getText().toString())) {
            address = cet_address.getText().toString();
        } else {
            ToastUtils2.showToast("请填写地址或在地图中选择一个地址");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showToast("您还未填写内容");
            return;
        }

        if (TextUtils.isEmpty(address) || selectedLatLng == null) {
            ToastUtils2.showToast("您还未选择地址");
            return;
        }
        // Prevents a second submit while an upload or save request is still in flight; the flag is
        // cleared on save success, on save error and on upload failure.
        if (saving) {
            return;
        }
        // With an image, the save waits for the upload and uses the returned URL. If the upload
        // fails, the image is dropped and the user may save with an empty image source instead.
        if (!TextUtils.isEmpty(imagePath)) {
            saving = true;
            // 上传图片
            final String finalContent = content;
            final String finalAddress = address;
            FileUpdate.update(imagePath, new FileUpdate.FileUpdateCallBack() {
                @Override
                public void onSuccess(String imgSrc) {
                    // 上传完图 开始发布信息图url
                    saveClockIn(finalContent, finalAddress, imgSrc);
                }

                @Override
                public void onFail() {
                    saving = false;
                    imagePath = null;
                    iv_img.setImageResource(R.drawable.ic_add_img);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("图片上传失败，是否继续保存打卡信息？");
                    builder.setPositiveButton("保存", (dialog, which) -> {
                        saveWithoutImage(finalContent, finalAddress, dialog, which);
                    });
                    builder.setNegativeButton("取消", this::cancelDialog);
                    builder.show();
                }

                // 保存不上传图片的打卡信息
                private void saveWithoutImage(String content, String address, DialogInterface dialog, int which) {
                    saveClockIn(content, address, "");
                }

                // 取消
                private void cancelDialog(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        } else {
            saveClockIn(content, address, "");
        }

    }

    /**
     * Builds the request from the form: the remark, the address, the selected coordinate,
     * createTime from the date picker, the image URL or "", isShare as 1 or 0, and the activity id
     * only when one was passed and its box is checked. The result goes to handleSaveResult or
     * onSaveError.
     */
    private void saveClockIn(String content, String address, String imgsrc) {
        // This also covers the no-image path, where submitClockIn() has not set the flag.
        saving = true;
        // Reloads the picked image path into the preview while the request runs.
        GlideApp.with(this)
                .load(imagePath)
                .into(iv_img);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        params.put("place", address);
        params.put("longitude", selectedLatLng.longitude);
        params.put("latitude", selectedLatLng.latitude);
        params.put("createTime", createTime);
        params.put("imgSrc", imgsrc);

        if (cb_gx.isChecked()) {
            params.put("isShare", 1);//是否共享
        } else {
            params.put("isShare", 0);//是否共享
        }

        if (!TextUtils.isEmpty(activityId)) {
            if (cb_hd_gx.isChecked()) {
                params.put("activityId", activityId);//参与活动
            }
        }

        addDisposable(RetrofitHelper.create(ClockInServer.class)
                .save(params)
                .subscribe(this::handleSaveResult, this::onSaveError));
    }

    /**
     * An empty body or missing entity counts as failure. Otherwise the new record is added to
     * markerList and shown on the map: it is added alone when an adapter exists, or a new adapter
     * is built over markerList, which already holds it.
     */
    private void handleSaveResult(SaveMapInfoBean saveMapBean) throws Exception {
        saving = false;
        if (saveMapBean == null || saveMapBean.getEntity() == null) {
            ToastUtils2.showToast("打卡失败，请重试");
            return;
        }
        ToastUtils2.showToast("打卡成功");
        markerList.add(saveMapBean.getEntity());
        if (markerAdapter != null) {
            markerAdapter.addBean(saveMapBean.getEntity());
        } else {
            markerAdapter = new MarkerAdapter(aMap, markerList);
            markerAdapter.removeAllMarkers();
            markerAdapter.addAllMarkers();
        }
        ll_layout.setVisibility(View.GONE);
        // The activity box is read before resetForm unchecks it; a checked box posts the
        // "nyf_list" refresh tag, otherwise "list".
        if (cb_hd_gx.isChecked()) {
            EventBus.getDefault().post(new MapListRefreshEvent("nyf_list"));
        } else {
            EventBus.getDefault().post(new MapListRefreshEvent("list"));
        }

        resetForm();
    }

    /**
     * 保存失败
     */
    private void onSaveError(Throwable throwable) throws Exception {
        // Clears the guard so the user can retry, and shows the error message as a toast.
        saving = false;
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * Restores the defaults: sharing on, activity off, an empty remark, no image and today's date.
     * The address and the selected point are kept.
     */
    private void resetForm() {
        cb_gx.setChecked(true);
        cb_hd_gx.setChecked(false);
        cet_remark.setText("");
        imagePath = null;
        tv_time.setText(DateUtils.formatChineseDay(Calendar.getInstance().getTime()));
        createTime = DateUtils.formatDay(Calendar.getInstance().getTime());
        timePicker.setDate(Calendar.getInstance());
        iv_img.setImageResource(R.drawable.ic_add_img);
    }

    /**
     * The picker shows only year, month and day columns and ranges from 1 January 1900 to now, so
     * future dates cannot be chosen. A selection updates both the label and createTime.
     */
    private void initTimePicker() {
        tv_time.setText(DateUtils.formatChineseDay(Calendar.getInstance().getTime()));
        createTime = DateUtils.formatDay(Calendar.getInstance().getTime());
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_time.setText(DateUtils.formatChineseDay(date));
                createTime = DateUtils.formatDay(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate).build();
    }

    /**
     * Maps to the isOneself request value: 1 for own records only, 0 for all.
     */
    private boolean selfOnly = false;


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Results can arrive after the view is unbound or the fragment is detached, and then they
        // are dropped.
        if (cet_address == null || getContext() == null) {
            return;
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                // When the formatted address is empty, the city, district, township and
                // neighbourhood are joined; if that is still empty, the cleared field stays empty.
                if (TextUtils.isEmpty(addressName)) {
                    addressName = result.getRegeocodeAddress().getCity()
                            + result.getRegeocodeAddress().getDistrict()
                            + result.getRegeocodeAddress().getTownship()
                            + result.getRegeocodeAddress().getNeighborhood();
                }
                if (!TextUtils.isEmpty(addressName)) {
                    cet_address.setText(addressName);
                }
                if (result.getRegeocodeQuery() != null && result.getRegeocodeQuery().getPoint() != null) {
                    // The coordinate echoed from the query becomes the point to save, and is shown
                    // as longitude °E then latitude °N, each formatted with PriceUtils.format(…,
                    // 8).
                    selectedLatLng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
                    tv_lon_lat.setText(PriceUtils.format(result.getRegeocodeQuery().getPoint().getLongitude(), 8) + "°E," + PriceUtils.format(result.getRegeocodeQuery().getPoint().getLatitude(), 8) + "°N");
                }
            }
        } else {
            Toast.makeText(getContext(), "地址获取失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    /**
     * 逆编码
     *
     * @param point
     */
    private void reverseGeocode(LatLonPoint point) {
        // A new search object is made for each request; the query covers a 10 m range, and its
        // result arrives in onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(getContext().getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(point, 10, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A click pans without changing zoom, then moves the selected marker and reverse-geocodes
        // the clicked point.
        if (latLng == null) {
            return;
        }
        // 地图动画
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        showSelectedMarker(latLng);
    }

    String imagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity context = (Activity) this.getContext();
        // Only a successful result for request 171 is handled. The first picked item is used, its
        // compressed path is preferred when it was compressed, and imagePath then decides whether
        // submitClockIn uploads an image.
        if (resultCode == Activity.RESULT_OK && requestCode == 171) {
            if (data == null) {
                return;
            }
            if (PictureSelector.obtainMultipleResult(data) == null) {
                return;
            }
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0 && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                LocalMedia localMedia = selectList.get(0);
                if (localMedia.isCompressed()) {
                    imagePath = localMedia.getCompressPath();
                } else {
                    imagePath = localMedia.getPath();
                }
                GlideApp.with(this)
                        .load(imagePath)
                        .into(iv_img);
            }
        }

    }

    /**
     * 请求地图信息
     */
    private void loadMapList() {
        // Every request sends type 1 together with the current own-only filter; the response is
        // handled in handleMapList.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        if (selfOnly) {
            params.put("isOneself", 1);//是否只看本人
        } else {
            params.put("isOneself", 0);//是否只看本人
        }
        addDisposable(RetrofitHelper.create(ClockInServer.class)
                .mapList(params)
                .subscribe(this::handleMapList, MapClockInFragment::onLoadError));

    }

    /**
     * A response with null data leaves the current markers as they are. Otherwise markerList is
     * replaced with the returned records and all markers are redrawn, and the adapter is created
     * once over markerList.
     */
    private void handleMapList(HttpBean httpBean) throws Exception {
        if (httpBean != null && httpBean.getData() != null) {
            markerList.clear();
            List<MapClockInBean> list = (List<MapClockInBean>) httpBean.getData();
            markerList.addAll(list);
            if (markerAdapter != null) {
                markerAdapter.removeAllMarkers();
                markerAdapter.addAllMarkers();
            } else {
                markerAdapter = new MarkerAdapter(aMap, markerList);
                markerAdapter.removeAllMarkers();
                markerAdapter.addAllMarkers();
            }
        }
    }


    /**
     * Static, so it does not use fragment state; it logs the error and shows its message as a
     * toast.
     */
    private static void onLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /***********************************************输入提示*****************************************************************/
    private List<Tip> tipsList = new ArrayList<>();
    boolean saving = false;
    private String createTime;
    private String activityId;

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // A failed or empty search clears the list, hides the popup and shows a "not found" toast.
        // A successful one keeps only tips that have a point, then refreshes the popup and shows
        // it under the search box.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (tips == null || tips.size() == 0) {
                tipsList.clear();
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.hide();
                }
                ToastUtils2.showToast("未搜索到该地址");
                return;
            }
            if (tipsList == null) {
                tipsList = new ArrayList<>();
            } else {
                tipsList.clear();
            }
            for (int i = 0; i < tips.size(); i++) {
                if (tips.get(i).getPoint() != null) {
                    tipsList.add(tips.get(i));
                }
            }
            if (tipsPopup != null) {
                tipsPopup.notifyDataChanged();
                tipsPopup.show(mSearchView);
            }
        } else {
            tipsList.clear();
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.hide();
            }
            ToastUtils2.showToast("未搜索到该地址");
        }
    }


    /**
     * 输入提示
     */
    private void searchInputTips(String query) {
        // Starting a search hides the clock-in form. The tips query is scoped to the city taken
        // from the latest location fix.
        if (ll_layout.getVisibility() == View.VISIBLE) {
            ll_layout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(query)) {
            InputtipsQuery inputquery = new InputtipsQuery(query, city);
            Inputtips inputTips = new Inputtips(getContext().getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.hide();
            }
        }

    }

    /**
     * Draws each record marker from a view: custom_view is inflated, its title is set from
     * titleAt(position), and the view is turned into the marker icon.
     */
    public class MarkerAdapter extends BasicMarkerManager {
        public MarkerAdapter(AMap aMap, List<MapClockInBean> beans) {
            super(aMap, beans);
        }

        @Override
        protected BitmapDescriptor iconAt(int position) {
            View view = View.inflate(getContext(), R.layout.custom_view, null);
            TextView textView = view.findViewById(R.id.title);
            String defaultTxt = titleAt(position);
            textView.setText(defaultTxt);
            return BitmapDescriptorFactory.fromView(view);
        }
    }

    @Subscribe
    public void marketDel(MapMarketDelEvent event) {
        if (event != null) {
            if (markerAdapter != null) {
                markerAdapter.removeMarkersByPeriod(event.getId());
            }
        }
    }
}
