/*
 * Shows clock-in records as markers on an AMap map, finds the device once, and lets the user pick
 * a point to clock in at. The flow starts in onCreateView, which binds views, registers for
 * EventBus and creates the map. Once location permission is granted, the location layer makes the
 * SDK call activate. The first successful fix in onLocationChanged stops the client, moves the
 * camera, then adds the own-location marker and loads records from the server. Map taps, marker
 * taps, button clicks and EventBus events all share the same state: currentLatLng, selectedLatLng,
 * address, city, selectedId and clockInList.
 */
package com.draratra.app.ui.clockin;

import android.Manifest;
import android.com.codbking.base.BaseFragment;
import android.com.codbking.util.LogUtils;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.tagview.TagContainerLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 打卡默认显示地图界面
 */

public class DefaultMapClockInFragment
  extends BaseFragment
  implements AMapLocationListener, AMap.OnMapClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener
{
  private static final int translucentBlueColor = Color.argb(10, 0, 0, 180);
  private static final int blueColor = Color.argb(240, 3, 145, 255);

  @BindView(R.id.mv_map)
  TextureMapView mMapView;

  @BindView(R.id.iv_detail)
  ImageView iv_detail;

  @BindView(R.id.iv_select_all)
  ImageView iv_select_all;

  @BindView(R.id.tv_title)
  TextView tv_title;
  
  @BindView(R.id.tcl_tag)
  TagContainerLayout tcl_tag;
  
  @BindView(R.id.tv_time)
  TextView tv_time;
  
  @BindView(R.id.tv_zan)
  TextView tv_zan;
  
  @BindView(R.id.cv_detail)
  CardView cv_detail;
  
  @BindView(R.id.profileImage)
  CircleImageView profileImage;

  private AMap aMap;
  private MyLocationStyle locationStyle;
  private LocationSource.OnLocationChangedListener locationChangedListener;
  private AMapLocationClient locationClient;
  private AMapLocationClientOption locationOption;
  private Marker myLocationMarker;

  /**
   * Records drawn as markers. It is changed in place with clear, addAll and add, and is passed to
   * ClockInMarkerManager when the manager is built.
   */
  List<MapClockInBean> clockInList = new ArrayList<>();
  Unbinder unbinder;
  /**
   * Device position from the last successful fix. The detail and marker-info requests send it, and
   * the my-location button returns to it.
   */
  private LatLng currentLatLng;
  /**
   * Point the clock-in and search screens receive. It starts equal to the device fix and then
   * follows map taps, search results and completed reverse-geocode lookups.
   */
  private LatLng selectedLatLng;
  private ClockInMarkerManager mapAdapter;
  private Marker selectedMarker;
  /**
   * Address and city of the latest reverse-geocode result. Neither is cleared while a new lookup
   * is pending, so a click in that window still sends the previous values.
   */
  private String address;
  private String city;
  private AMapLocation lastLocation;
  private float accuracy;
  private GeocodeSearch geocodeSearch;
  /**
   * Id of the record shown in the detail card, or null while the card is hidden; the detail and
   * praise clicks do nothing while it is empty.
   */
  private String selectedId = null;

  /**
   * Chooses between isOneself 1 and 0 in loadMapData.
   */
  private boolean onlyMine = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_default_clock_in, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Paired with the unregister in onDestroyView; without it the three @Subscribe methods receive
    // nothing.
    EventBus.getDefault().register(this);
    // The map view must get onCreate before initMap calls getMap on it.
    mMapView.onCreate(savedInstanceState);
    initMap();
    return view;
  }

  private void initMap(){
    // aMap is a fragment field, so this setup runs only while no map has been taken yet for this
    // instance.
    if(aMap == null){
      aMap = mMapView.getMap();
      //获取定位权限
      new RxPermissions(getActivity())
        .request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
        .subscribe(this::onPermissionResult);
      aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
          // These two periods are set only by addMyLocationMarker and addSelectedMarker. Their
          // taps are consumed without loading anything. Every other marker's period is used as the
          // record id, for example period 42 loads record "42".
          if(999999998 == marker.getPeriod() || 999999999 == marker.getPeriod()){
            return true;
          }
          loadMarkerInfo(marker.getPeriod()+"");
          aMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
          return true;
        }
      });
    }
  }

  private void onPermissionResult(Boolean aBoolean) throws Exception {
    if(aBoolean){
      enableMyLocation();
    }else{
      ToastUtils2.showToast("您未开启定位权限，请在前往系统设置开启权限。");
      getActivity().finish();
    }
  }

  /**
   * 开启我的位置
   */
  private void enableMyLocation() {
    // 设置定位监听
    aMap.setLocationSource(this);
    // 隐藏缩放按钮
    aMap.getUiSettings().setZoomControlsEnabled(false);
    // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    // 注意：如果不设置此方法，则定位功能无效
    aMap.setMyLocationEnabled(true);
    // Builds the style once, with a fully transparent circle stroke and fill; alpha 00 is an octal
    // literal, so it is zero.
    initLocationStyle();
    aMap.setOnMapClickListener(this);
  }

  /**
   * 定位蓝点样式设置
   */
  private void initLocationStyle() {
    if(locationStyle == null){
      locationStyle = new MyLocationStyle();
      locationStyle.strokeColor(Color.argb(00, 0, 0, 0));//设置圆形的边框颜色
      locationStyle.radiusFillColor(Color.argb(00, 0, 0, 0)); //设置圆形的填充颜色
    }
  }

  /**
   * 激活定位，传入位置变化监听
   * 1、只定位一次，这一次后会停止定位  2、定位结果及后续逻辑会在 onLocationChanged(AMapLocation amapLocation) 中返回。
   */
  @Override
  public void activate(LocationSource.OnLocationChangedListener listener) {
    // onLocationChanged acts only while this listener is non-null, so fixes that arrive after
    // deactivate are ignored.
    this.locationChangedListener = listener;
    // The client is created only on the first activate after a deactivate. A repeated activate
    // while the client exists just replaces the listener.
    if (locationClient == null) {     // 若位置更新客户端为空就绑定，不为空就不绑定
      locationClient = new AMapLocationClient(getContext());  // 上下文
      locationOption = new AMapLocationClientOption();
      // 绑定定位监听器
      locationClient.setLocationListener(this);
      // 设置定位参数 高精度模式
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      // 定位间隔和网络超时，单位是毫秒
      locationOption.setInterval(2000);
      locationOption.setHttpTimeOut(30000);
      // 开启缓存机制
      locationOption.setLocationCacheEnable(true);
      locationClient.setLocationOption(locationOption);
      // 开始定位
      if (null != locationClient) {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();     // 启动位置更新 启动定位
      }
    }
  }

  /**
   * 停止定位
   */
  @Override
  public void deactivate() {
    locationChangedListener = null;   //定位改变监听置空
    if (locationClient != null) {     //定位客户端关闭并且置空
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    myLocationMarker = null;  //我的位置标记置空
    locationClient = null;    //定位客户端置空
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    // 地图上的定位状态转变时触发的回调函数
    if (locationChangedListener != null
      && amapLocation != null
      && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
      // Stopping here makes the first successful fix the only one handled until activate builds a
      // new client.
      locationClient.stopLocation();
      lastLocation = amapLocation;
      double longitude = amapLocation.getLongitude();
      double latitude = amapLocation.getLatitude();
      city = amapLocation.getCity();
      // The lookup is asynchronous; its result in onRegeocodeSearched later overwrites city and
      // sets address.
      reverseGeocode(new LatLonPoint(latitude, longitude));
      currentLatLng = new LatLng(latitude, longitude);
      // Publishes the raw device coordinates to other EventBus subscribers.
      EventBus.getDefault().post(new MapLatLngEvent(latitude, longitude));
      selectedLatLng = currentLatLng;
      accuracy = amapLocation.getAccuracy();
      // The marker and map data load when the zoom-16 animation finishes or is cancelled.
      aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f), new AMap.CancelableCallback() {
        @Override
        public void onFinish() {
          addMyLocationMarker(currentLatLng);
          loadMapData();
        }

        @Override
        public void onCancel() {
          // Delegating to onFinish still adds the marker and loads records when the zoom animation
          // is interrupted.
          onFinish();
        }
      });
    }else{
      if(amapLocation != null){
        LogUtils.logObjects("MapClockInFragment", "定位失败：errorCode=" + amapLocation.getErrorCode() + ",errorMsg=" + amapLocation.getErrorInfo());
      }
    }
  }

  /**
   * Marker centred on the point by the 0.5/0.5 anchor, with z-index 1, not clickable, and tagged
   * with period 999999998 so the marker click handler skips it.
   */
  private void addMyLocationMarker(LatLng currentLatLng) {
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_default_my)));
    markerOptions.anchor(0.5f, 0.5f);
    markerOptions.position(currentLatLng);
    myLocationMarker = aMap.addMarker(markerOptions);
    myLocationMarker.setPosition(currentLatLng);
    myLocationMarker.setZIndex(1f);
    myLocationMarker.setClickable(false);
    myLocationMarker.setPeriod(999999998);
  }

  /**
   * Removes the previous selected marker and the own-location marker, then adds a new one tagged
   * 999999999 at the tapped or searched point.
   */
  private void addSelectedMarker(LatLng latLng){
    if(selectedMarker != null){
      selectedMarker.remove();
    }
    if (myLocationMarker != null) {
      myLocationMarker.remove();
    }
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(latLng);
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_default_my)));
    selectedMarker = aMap.addMarker(markerOptions);
    selectedMarker.setPeriod(999999999);
    selectedMarker.setClickable(false);
    // Set right away; if a reverse-geocode lookup for the same point follows, its result sets the
    // value again from the query point.
    selectedLatLng = latLng;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregisters before unbind nulls the view fields, so no event handler runs against cleared
    // views after this point.
    EventBus.getDefault().unregister(this);
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    unbinder.unbind();
    // deactivate stops and destroys the location client and nulls it and myLocationMarker.
    deactivate();
    if (null != locationClient) {
      locationClient.onDestroy();
    }

    if (null != myLocationMarker) {
      myLocationMarker.destroy();
    }
  }

  /**
   * 方法必须重写
   */
  @Override
  public void onResume() {
    super.onResume();
    // The map view must receive each of the fragment's lifecycle calls, as in this method and the
    // two below.
    mMapView.onResume();
  }

  /**
   * 方法必须重写
   */
  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  /**
   * 方法必须重写
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  @OnClick({R.id.iv_select_all,R.id.cv_detail, R.id.ll_dk, R.id.iv_my_location, R.id.tv_search, R.id.tv_zan})
  public void onClickView(View view){
    switch (view.getId()){
      case R.id.iv_select_all:
        // Switching the filter closes the detail card and clears selectedId. Both branches flip
        // onlyMine and its icon, then reload every marker.
        if(cv_detail != null && cv_detail.getVisibility() == View.VISIBLE){
          cv_detail.setVisibility(View.GONE);
          selectedId = null;
        }

        if(!onlyMine){
          onlyMine = true;
          iv_select_all.setImageResource(R.mipmap.ic_clock_my);
          loadMapData();
        }else{
          onlyMine = false;
          iv_select_all.setImageResource(R.mipmap.ic_clock_all);
          loadMapData();
        }
        break;
      case R.id.cv_detail:
        // Opening the detail screen needs a record that was loaded into the card.
        if(!TextUtils.isEmpty(selectedId)){
          Intent intent = new Intent(getContext(), ActionMapDetailActivity.class);
          intent.putExtra("id",selectedId);
          // Uses the device position, not the selected point.
          if(currentLatLng != null){
            intent.putExtra("latitude", currentLatLng.latitude);
            intent.putExtra("longitude", currentLatLng.longitude);
          }
          getContext().startActivity(intent);
        }
        break;
      case R.id.ll_dk:
        // Sends the selected point together with whatever address and city the last completed
        // lookup left.
        if(selectedLatLng != null){
          Intent intent = new Intent(getContext(), ClockInActivity.class);
          intent.putExtra("address", address);
          intent.putExtra("latitude", selectedLatLng.latitude);
          intent.putExtra("longitude", selectedLatLng.longitude);
          intent.putExtra("city", city);
          getContext().startActivity(intent);
        }
        break;
      case R.id.iv_my_location:
        if(cv_detail != null && cv_detail.getVisibility() == View.VISIBLE){
          cv_detail.setVisibility(View.GONE);
          selectedId = null;
        }

        // The camera returns to the device fix. The marker swap runs only when the animation
        // finishes, because onCancel is empty. The reverse-geocode lookup starts at once, and its
        // result resets selectedLatLng to the device point.
        if(aMap !=null && currentLatLng != null){
          aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
              if(selectedMarker != null){
                selectedMarker.remove();
              }
              if(myLocationMarker != null){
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
      case R.id.tv_search:
        if(selectedLatLng != null){
          Intent intent = new Intent(getContext(), ClockInAddressActivity.class);
          intent.putExtra("latitude", selectedLatLng.latitude);
          intent.putExtra("longitude", selectedLatLng.longitude);
          intent.putExtra("city", city);
          // addressChange in this fragment accepts only ClockInAddressBean events whose type is 2.
          intent.putExtra("type", 2);
          startActivity(intent);
        }
        break;
      case R.id.tv_zan:
        if(!TextUtils.isEmpty(selectedId)) {
          // Praises the record in the card; onPraiseResult shows the returned count on tv_zan.
          addDisposable(RetrofitHelper.create(ClockInServer.class)
            .toPraise(selectedId)
            .subscribe(this::onPraiseResult, DefaultMapClockInFragment::onPraiseError));
        }
        break;
    }
  }

  private void onPraiseResult(HttpBean result){
    if(result != null){
      tv_zan.setText(result.getCount()+"");
      if(!TextUtils.isEmpty(result.getMsg())){
        ToastUtils2.showToast(result.getMsg());
      }
    }
  }

  private static void onPraiseError(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    ToastUtils2.showToast(throwable.getMessage());
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    // A failure code shows a toast and leaves address, city and selectedLatLng as they were.
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        city = regeocodeResult.getRegeocodeAddress().getCity();
        // When the formatted address is empty, the address is built by joining city, district,
        // township and neighborhood with no separators.
        if(TextUtils.isEmpty(address)){
          address = regeocodeResult.getRegeocodeAddress().getCity()
            +regeocodeResult.getRegeocodeAddress().getDistrict()
            +regeocodeResult.getRegeocodeAddress().getTownship()
            +regeocodeResult.getRegeocodeAddress().getNeighborhood();
        }
        // Taking the point from the query means that, when several lookups overlap, the last one
        // to complete decides selectedLatLng.
        if(regeocodeResult.getRegeocodeQuery()!=null && regeocodeResult.getRegeocodeQuery().getPoint() != null){
          selectedLatLng = new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
            regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        }
        // Posts false here, while addressChange posts true for a point chosen through search.
        EventBus.getDefault().post(new ListDaKaBean(address, city, false));
      }
    } else {
      Toast.makeText(getContext(), "地址获取失败，请重试", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {}

  /**
   * 坐标转地址
   * @param lp 坐标
   */
  private void reverseGeocode(LatLonPoint lp) {
    // Each call builds a new GeocodeSearch. The query searches within a 10-metre radius and uses
    // AMap coordinates.
    geocodeSearch = new GeocodeSearch(getContext().getApplicationContext());
    geocodeSearch.setOnGeocodeSearchListener(this);
    RegeocodeQuery query = new RegeocodeQuery(lp, 10, GeocodeSearch.AMAP);
    geocodeSearch.getFromLocationAsyn(query);
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // A tap closes the detail card, pans to the point, places the selected marker and starts an
    // address lookup.
    if(latLng == null){
      return;
    }

    if(cv_detail != null && cv_detail.getVisibility() == View.VISIBLE){
      cv_detail.setVisibility(View.GONE);
      selectedId = null;
    }

    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    addSelectedMarker(latLng);
    reverseGeocode(new LatLonPoint(latLng.latitude, latLng.longitude));
  }

  @Override
  public void onGetInputtips(List<Tip> tipList, int rCode) {

  }

  /**
   * 加载地图上的打卡数据
   */
  private void loadMapData(){
    // type is always 1; isOneself is 1 when only the user's own records are shown and 0 otherwise.
    HashMap<String, Object> param = new HashMap<>();
    param.put("type", 1);
    if(onlyMine){
      param.put("isOneself", 1);
    }else{
      param.put("isOneself", 0);
    }
    addDisposable(RetrofitHelper.create(ClockInServer.class).mapModel(param)
      .subscribe(this::onMapDataLoaded, DefaultMapClockInFragment::onMapDataError));
  }

  private void onMapDataLoaded(HttpBean result) throws Exception {
    // A null response or null data leaves the current list and markers as they are.
    if(result == null || result.getData() == null){
      return;
    }
    clockInList.clear();
    List<MapClockInBean> tempList = (List<MapClockInBean>) result.getData();
    clockInList.addAll(tempList);
    // The manager is built on the first load with aMap and clockInList. In both branches every
    // marker is removed and then redrawn from the list.
    if(mapAdapter != null){
      mapAdapter.removeAllMarkers();
      mapAdapter.addMarkersWithIcons();
    }else{
      mapAdapter = new ClockInMarkerManager(aMap, clockInList, getContext());
      mapAdapter.removeAllMarkers();
      mapAdapter.addMarkersWithIcons();
    }
  }

  private static void onMapDataError(Throwable throwable) throws Exception{
    throwable.printStackTrace();
    ToastUtils2.showToast(throwable.getMessage());
  }

  @Subscribe
  public void addressChange(ClockInAddressBean bean){
    // Ignores search results whose type is not 2. The address comes from the event, but city keeps
    // its value from the last lookup.
    if(bean == null || bean.getType() != 2){
      return;
    }

    LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    addSelectedMarker(latLng);
    address = bean.getAddress();
    EventBus.getDefault().post(new ListDaKaBean(address, city, true));
  }

  @Subscribe
  public void marketDel(MapMarketDelEvent event){
    // Events flagged isAction are skipped; otherwise the markers whose period equals the event id
    // are removed.
    if(event == null || event.isAction()){
      return;
    }
    if(mapAdapter != null){
      mapAdapter.removeMarkersByPeriod(event.getId());
    }
  }

  /**
   * A new record is appended to clockInList. An existing manager only adds that record's marker;
   * otherwise a new manager draws markers for the whole list.
   */
  @Subscribe
  public void addDkMarket(MapClockInBean bean){
    if(bean == null || bean.isAction()){
      return;
    }

    if(cv_detail != null && cv_detail.getVisibility() == View.VISIBLE){
      cv_detail.setVisibility(View.GONE);
      selectedId = null;
    }

    clockInList.add(bean);
    if(mapAdapter != null){
      mapAdapter.addBean(bean);
    }else{
      mapAdapter = new ClockInMarkerManager(aMap, clockInList, getContext());
      mapAdapter.removeAllMarkers();
      mapAdapter.addMarkersWithIcons();
    }
  }

  /**
   * 加载被点击标记的打卡详情
   */
  private void loadMarkerInfo(String id){
    // The id is the clicked marker's period as text. The device coordinates are sent only once a
    // fix exists.
    HashMap<String, Object> param = new HashMap<>();
    param.put("id", id);
    if(currentLatLng != null){
      param.put("latitude", currentLatLng.latitude);
      param.put("longitude", currentLatLng.longitude);
    }
    addDisposable(RetrofitHelper.create(ClockInServer.class)
      .info(param)
      .subscribe(this::showMarkerDetail, this::onMarkerInfoError));
  }

  private void showMarkerDetail(HttpBean result) throws Exception {
    // An empty response hides the card and clears selectedId, which turns off the detail and
    // praise clicks.
    if(result == null || result.getData() == null){
      cv_detail.setVisibility(View.GONE);
      selectedId = null;
      return;
    }
    MapClockInBean data = (MapClockInBean) result.getData();
    cv_detail.setVisibility(View.VISIBLE);

    ImageUtils.loadImage(iv_detail, data.getImgSrc());
    ImageUtils.loadImage(profileImage, data.getHeadUrl());
    tv_title.setText(data.getTitle());
    // Tags are cleared first so the previous record's labels do not remain when the new record has
    // none.
    tcl_tag.removeAllTags();
    if(data.getLabelList() != null && data.getLabelList().size() > 0){
      tcl_tag.setTags(data.getLabelList());
    }
    tv_time.setText(DateUtils.formatChineseDateTime(data.getCreateTime()));
    tv_zan.setText(""+data.getLikeCount());
    // selectedId is set last, so the detail and praise clicks act only once the card is filled.
    selectedId = ""+data.getId();
  }

  /**
   * A failed request also hides the card and clears selectedId before showing the error message.
   */
  private void onMarkerInfoError(Throwable throwable) throws Exception {
    cv_detail.setVisibility(View.GONE);
    selectedId = null;
    throwable.printStackTrace();
    ToastUtils2.showToast(throwable.getMessage());
  }
}
