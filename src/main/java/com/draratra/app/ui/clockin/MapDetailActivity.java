/*
 * Shows one map check-in record. onCreate binds the views and forwards lifecycle calls to the
 * MapView. initData reads the record id and the viewer's coordinates from the intent, and
 * requestDetail fetches the record. showDetail stores the destination and place at once, animates
 * the camera, and fills the marker and all views once the animation ends. onClickView likes or
 * unlikes the record, offers navigation, or opens sharing. Each of these actions is guarded by a
 * field that a different stage of showDetail sets, so which buttons respond depends on how far
 * loading has got.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.MapListRefreshEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.third.MapDialog;
import com.draratra.app.third.ShareDialog;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.MapNavigationUtils;
import com.draratra.app.utils.PriceUtils;
import com.draratra.app.utils.ToastUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MapDetailActivity extends BaseActivity {

    @BindView(R.id.mv_map)
    MapView mv_map;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_dh)
    TextView tv_dh;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_lon_lat)
    TextView tv_lon_lat;
    @BindView(R.id.civ_img)
    CircleImageView civ_img;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Taken from mv_map in initData; showDetail does nothing while it is still null.
     */
    private AMap aMap;
    /**
     * Set as soon as a detail response arrives, before the animation starts; the like button
     * checks only this field.
     */
    MapClockInBean clockInBean;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Read from the intent and reused for the like request and the share URL.
     */
    private String id;
    /**
     * The viewer's position, sent with the detail request; it is 0 when the intent lacks the
     * extra.
     */
    private double latitude;
    private double longitude;
    /**
     * Destination copied from the record, used by the three navigation handlers.
     */
    private double destLatitude;
    private double destLongitude;
    /**
     * A non-empty place enables the navigation button.
     */
    private String place;
    /**
     * A non-empty content enables sharing and becomes the share description; imgSrc is passed as
     * the share image.
     */
    private String content;
    private String imgSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before initData calls getMap. The
        // other lifecycle overrides forward the matching callbacks, so the map resumes, pauses,
        // saves and releases together with the activity.
        mv_map.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mv_map.onDestroy();
    }

    private void initData() {
        // The null check makes a repeated call reuse the same map object.
        if (aMap == null) aMap = mv_map.getMap();
        id = getIntent().getStringExtra("id");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        // The request is asynchronous, so the views stay empty until showDetail runs.
        requestDetail(id);
    }

    private void requestDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // addDisposable ties the subscription to the base activity. Success goes to showDetail;
        // failure goes to handleDetailError, which only logs the error and shows a toast.
        addDisposable(RetrofitHelper.create(ClockInServer.class).info(map)
                .subscribe(this::showDetail, MapDetailActivity::handleDetailError));
    }

    /**
     * Only the destination and place are stored at once. Every view, plus content and imgSrc, is
     * filled only when the camera animation finishes or is cancelled.
     */
    private void showDetail(HttpBean httpBean) throws Exception {
        // If any of these is null, nothing is stored. The views then stay blank and clockInBean
        // stays null, so the like, navigation and share buttons all stay inert.
        if (httpBean != null && httpBean.getData() != null && aMap != null) {
            clockInBean = (MapClockInBean) httpBean.getData();
            destLatitude = clockInBean.getLatitude();
            destLongitude = clockInBean.getLongitude();
            place = clockInBean.getPlace();
            // Centres on the record's own coordinates at zoom 16.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(clockInBean.getLatitude(), clockInBean.getLongitude()), 16.0f);
            aMap.animateCamera(mCameraUpdate, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    Marker addMarker = aMap.addMarker(createMarkerOptions(clockInBean));
                    // The marker is made non-clickable, so tapping it does nothing.
                    addMarker.setClickable(false);
                    ImageUtils.loadImage(civ_img, clockInBean.getHeadUrl());
                    tv_name.setText(clockInBean.getNickName());
                    tv_content.setText(clockInBean.getContent());
                    // Only 1 shows the liked icon; any other value shows the not-liked icon.
                    if (clockInBean.getIsLike() == 1) {
                        //已点赞
                        iv_zan.setImageResource(R.drawable.icon_home_details_already_thumb_up);
                    } else {
                        //未点赞
                        iv_zan.setImageResource(R.drawable.icon_home_details_not_yet_thumb_up);
                    }
                    tv_count.setText(clockInBean.getLikeCount() + "");
                    tv_time.setText(DateUtils.formatChineseDay(clockInBean.getCreateTime()));
                    tv_address.setText(clockInBean.getPlace());
                    ImageUtils.loadImage(iv_img, clockInBean.getImgSrc());
                    // The threshold is strict. A distance of 1000 stays in the metre branch and
                    // shows "距您1000米". A distance of 1500 goes to the kilometre branch, where it
                    // is divided by 1000.0 with 2 passed as the decimal places.
                    if (clockInBean.getDistance() > 1000) {
                        tv_distance.setText("距您" + PriceUtils.divide(clockInBean.getDistance(), 1000.0, 2) + "公里");
                    } else {
                        tv_distance.setText("距您" + clockInBean.getDistance() + "米");
                    }
                    // Longitude comes first, then latitude, each rounded through PriceUtils.round
                    // with 8 places.
                    tv_lon_lat.setText(PriceUtils.round(clockInBean.getLongitude(), 8) + "°E," +
                            PriceUtils.round(clockInBean.getLatitude(), 8) + "°N");
                    // content and imgSrc are assigned last, so sharing becomes possible only after
                    // every view has been filled.
                    content = clockInBean.getContent();
                    imgSrc = clockInBean.getImgSrc();
                }

                // A cancelled animation still does all the filling above.
                @Override
                public void onCancel() {
                    onFinish();
                }
            });
        }
    }

    /**
     * Static, so it holds no reference to the activity. It prints the stack trace and shows the
     * throwable's message as a toast; nothing is retried.
     */
    private static void handleDetailError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * Positions the marker at the record's coordinates, uses its content as the title, sets period
     * from the record id, and builds the icon from a layout.
     */
    private MarkerOptions createMarkerOptions(MapClockInBean item) {
        return new MarkerOptions()
                .position(new LatLng(item.getLatitude(), item.getLongitude()))
                .title(item.getContent())
                .period(item.getId())
                .icon(createMarkerIcon(item));
    }

    private BitmapDescriptor createMarkerIcon(MapClockInBean item) {
        // The layout is inflated without a parent, and fromView renders the view into a bitmap for
        // the marker.
        View customView = View.inflate(this, R.layout.custom_view, null);
        TextView title = customView.findViewById(R.id.title);
        title.setText(item.getContent());
        return BitmapDescriptorFactory.fromView(customView);
    }

    @OnClick({R.id.iv_zan, R.id.tv_dh, R.id.tv_share})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_zan:
                // A non-null clockInBean means the detail has arrived. The same toPraise call
                // serves both liking and unliking, and onPraiseResult tells which happened from
                // the reply's message.
                if (clockInBean != null) {
                    addDisposable(RetrofitHelper.create(ClockInServer.class).toPraise(id)
                            .subscribe(this::onPraiseResult, MapDetailActivity::handleZanError));
                }
                break;
            case R.id.tv_dh:
                // place is stored before the animation, so navigation already works while the
                // camera is moving.
                if (!TextUtils.isEmpty(place)) {
                    MapDialog dialog = new MapDialog(this);
                    dialog.show();
                    // Each handler checks that the matching map app is installed; if it is not, it
                    // shows a toast instead of navigating.
                    dialog.setOnItemClickListener(new MapDialog.MapDialogClickListener() {
                        @Override
                        public void onBdClick() {
                            if (MapNavigationUtils.isBaiduMapInstalled(MapDetailActivity.this)) {
                                MapNavigationUtils.startBaiduNavigation(MapDetailActivity.this,
                                        new LatLng(destLatitude, destLongitude), place);
                            } else {
                                ToastUtils2.showToast("您的手机未安装百度地图");
                            }
                        }

                        @Override
                        public void onGdClick() {
                            if (MapNavigationUtils.isAmapInstalled(MapDetailActivity.this)) {
                                MapNavigationUtils.startAmapNavigation(MapDetailActivity.this,
                                        new LatLng(destLatitude, destLongitude), place);
                            } else {
                                ToastUtils2.showToast("您的手机未安装高德地图");
                            }
                        }

                        @Override
                        public void onTxClick() {
                            if (MapNavigationUtils.isTencentMapInstalled(MapDetailActivity.this)) {
                                MapNavigationUtils.startTencentNavigation(MapDetailActivity.this,
                                        new LatLng(destLatitude, destLongitude), place);
                            } else {
                                ToastUtils2.showToast("您的手机未安装腾讯地图");
                            }
                        }
                    });
                }
                break;
            case R.id.tv_share:
                // content is set only after the animation ends, so sharing stays inert until
                // then.
                if (!TextUtils.isEmpty(content)) {
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.show();
                    dialog.setOnItemClickListener(new ShareDialog.ShareDialogClickListener() {
                        @Override
                        public void onWxClick() {
                            // The URL is the base URL plus "mapClock?id=" and the record id. The
                            // two handlers differ only in the boolean they pass.
                            String url = AppDelegate.getInstance().getBaseUrl() +
                                    "mapClock?id=" + id;
                            ThirdManager.getInstance().shareWeb(MapDetailActivity.this, url, "地图打卡", content, false, imgSrc);
                        }

                        @Override
                        public void onWxFriendClick() {
                            String url = AppDelegate.getInstance().getBaseUrl() +
                                    "mapClock?id=" + id;
                            ThirdManager.getInstance().shareWeb(MapDetailActivity.this, url, "地图打卡", content, true, imgSrc);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sets the like icon from the reply's message. Only a like-succeeded or unlike-succeeded
     * message changes the icon; any other message leaves the icon and count as they were.
     */
    private void onPraiseResult(HttpBean httpBean) throws Exception {
        if (httpBean != null) {
            if ("点赞成功".equals(httpBean.getMsg())) {
                iv_zan.setImageResource(R.drawable.icon_home_details_already_thumb_up);
                tv_count.setText(httpBean.getCount() + "");
            } else if ("取消点赞成功".equals(httpBean.getMsg())) {
                iv_zan.setImageResource(R.drawable.icon_home_details_not_yet_thumb_up);
                // A negative count from the server leaves the shown count unchanged after
                // unliking; the like branch above sets the count unconditionally.
                if (httpBean.getCount() >= 0) {
                    tv_count.setText(httpBean.getCount() + "");
                }
            }
            // Any non-empty message is shown, including one that matched neither branch.
            if (!TextUtils.isEmpty(httpBean.getMsg())) {
                ToastUtils2.showToast(httpBean.getMsg());
            }
            // Posted whenever the reply is non-null, even if neither branch matched, so
            // MapListRefreshEvent subscribers refresh on every reply.
            EventBus.getDefault().post(new MapListRefreshEvent("zan"));
        }
    }

    /**
     * Behaves the same as handleDetailError: the icon and count are left unchanged.
     */
    private static void handleZanError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

}
