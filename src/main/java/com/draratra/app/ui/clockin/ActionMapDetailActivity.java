/*
 * Shows one map clock-in post. onCreate binds the views and starts the MapView, then initData
 * reads the post id and the viewer's coordinates from the intent and requests the post details.
 * When the response arrives, the camera animates to the post's location at zoom 16. Only after
 * that animation ends are the text, banner images, tags, like label and map marker filled in. The
 * fields copied from the response are what onClickView later reads to open the author's profile,
 * pan the map, offer navigation, share or toggle a like, and the lifecycle callbacks forward to
 * the MapView and the banner.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.ViewUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.third.MapDialog;
import com.draratra.app.third.ShareDialog;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.MapNavigationUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.GlideImageLoader;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.draratra.app.views.tagview.TagContainerLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionMapDetailActivity extends BaseActivity {

    @BindView(R.id.mv_map)
    MapView mv_map;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.civ_img)
    CircleImageView civ_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tcl_tag)
    TagContainerLayout tcl_tag;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Fetched from the MapView in initData; the response handler and the address click both check
     * it for null before using it.
     */
    private AMap aMap;

    private String clockInId;
    private SimpleLoadingDialog loadingDialog;
    /**
     * Stays null until the first successful response, so the profile and like clicks do nothing
     * before the details load.
     */
    MapClockInBean clockInDetail;
    /**
     * The viewer's position from the intent, defaulting to 0 when the extra is absent; it is only
     * sent to the server with the detail request.
     */
    private double latitude;
    private double longitude;

    /**
     * Copied from the response; until then the name is null and the coordinates are 0, which the
     * address and navigation clicks use to tell that nothing has loaded.
     */
    private String placeName;
    private double placeLatitude;
    private double placeLongitude;
    /**
     * Set only inside the camera callback, so sharing stays unavailable until the camera animation
     * has ended.
     */
    private String content;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_map_detail);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before initData calls getMap on
        // it.
        mv_map.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // The map is fetched only once, and zoom buttons are hidden because the camera is moved in
        // code.
        if (aMap == null) {
            aMap = mv_map.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        clockInId = getIntent().getStringExtra("id");
        latitude = getIntent().getDoubleExtra("latitude", 0f);
        longitude = getIntent().getDoubleExtra("longitude", 0f);
        banner.setImageLoader(new GlideImageLoader());

        loadingDialog = new SimpleLoadingDialog(this);
        // Not cancelable, so it stays up until onDetailLoaded or onDetailError dismisses it.
        loadingDialog.setCancelable(false);

        loadDetail(clockInId);
    }

    /**
     * Sends the post id together with the viewer's latitude and longitude. The subscription is
     * handed to the base class's addDisposable, and the result goes to onDetailLoaded or
     * onDetailError.
     */
    private void loadDetail(String id) {
        loadingDialog.showMessage("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        addDisposable(RetrofitHelper.create(ClockInServer.class).info(params)
                .subscribe(this::onDetailLoaded, this::onDetailError));
    }

    /**
     * The dialog is dismissed first on every response. If the body, its data or the map is
     * missing, nothing is shown and no error is reported.
     */
    private void onDetailLoaded(HttpBean<MapClockInBean> bean) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (bean != null && bean.getData() != null && aMap != null) {
            clockInDetail = bean.getData();
            placeLatitude = clockInDetail.getLatitude();
            placeLongitude = clockInDetail.getLongitude();
            placeName = clockInDetail.getPlace();
            // The details are filled in once the camera animation finishes or is cancelled.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(clockInDetail.getLatitude(), clockInDetail.getLongitude()), 16f), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // onFinish fills the views. If the animation is cancelled, onCancel
                    // fills them the same way.
                    loadMarker(clockInDetail);
                    ImageUtils.loadImage(civ_img, clockInDetail.getHeadUrl());
                    tv_name.setText(clockInDetail.getNickName());

                    tv_content.setText(clockInDetail.getContent());
                    tv_title.setText(clockInDetail.getTitle());
                    tv_time.setText(DateUtils.formatChineseDateTime(clockInDetail.getCreateTime()));
                    tv_address.setText(clockInDetail.getPlace());

                    // Prefers the image list over the single image. For example, imgList ["a","b"]
                    // shows both. An empty list with imgSrc "c" shows ["c"]. If neither is set,
                    // the banner gets an empty list.
                    List<String> images = new ArrayList<>();
                    if (clockInDetail.getImgList() != null && clockInDetail.getImgList().size() > 0) {
                        images.clear();
                        images.addAll(clockInDetail.getImgList());
                    } else if (!TextUtils.isEmpty(clockInDetail.getImgSrc())) {
                        images.clear();
                        images.add(clockInDetail.getImgSrc());
                    }

                    // Only isLike == 1 shows the liked label; any other value shows the like
                    // label.
                    if (clockInDetail.getIsLike() == 1) {
                        tv_zan.setText("已赞");
                    } else {
                        tv_zan.setText("点赞");
                    }
                    banner.setImages(images);
                    banner.start();

                    content = clockInDetail.getContent();
                    // The share thumbnail is always imgSrc, even when the banner used imgList.
                    imageUrl = clockInDetail.getImgSrc();
                    // Old tags are removed before new ones are set, so a second fill does not
                    // stack them, and the tag view is hidden when the post has no labels.
                    tcl_tag.removeAllTags();
                    if (clockInDetail.getLabelList() != null && clockInDetail.getLabelList().size() > 0) {
                        tcl_tag.setVisibility(View.VISIBLE);
                        tcl_tag.setTags(clockInDetail.getLabelList());
                    } else {
                        tcl_tag.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {
                    onFinish();
                }
            });

        }
    }

    /**
     * Closes the dialog and shows the exception message as a toast; the screen stays empty because
     * no retry is made.
     */
    private void onDetailError(Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * Loads the post's icon as a bitmap, center-cropped to 34×37 dp. If it loads, that bitmap
     * becomes the marker. If it fails, the same marker is added with the bundled icon. In both
     * cases the marker sits at the post's coordinates and ignores taps.
     */
    private void loadMarker(MapClockInBean clockIn) {
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(clockIn.getClickIcon())
                .apply(new RequestOptions().centerCrop().override(ViewUtils.dpToPx(34), ViewUtils.dpToPx(37)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        addBitmapMarker(resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(new LatLng(clockIn.getLatitude(), clockIn.getLongitude()))
                                .title(clockIn.getTitle())
                                .period(clockIn.getId())
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_d_wz));
                        aMap.addMarker(markerOptions).setClickable(false);
                    }

                    public void addBitmapMarker(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(new LatLng(clockIn.getLatitude(), clockIn.getLongitude()))
                                .title(clockIn.getTitle())
                                .period(clockIn.getId())
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        aMap.addMarker(markerOptions).setClickable(false);
                    }
                });
    }

    /**
     * One handler for six clickable views, each told apart by its id. Login-gated actions call
     * requireLogin first, so the detail check only runs once that returns true.
     */
    @OnClick({R.id.civ_img, R.id.tv_address, R.id.tv_name, R.id.tv_zan, R.id.ll_dh, R.id.tv_share})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.civ_img:
            case R.id.tv_name:
                if (LoginUtils.requireLogin(this) && clockInDetail != null) {
                    ProfileActivity.start(this, clockInDetail.getUserId(), clockInDetail.getDraratraId(), 1);
                }
                break;
            case R.id.tv_address:
                // Pans to the post without changing zoom. It is skipped while either coordinate is
                // exactly 0, which is the case before the details load.
                if (aMap != null && placeLatitude != 0 && placeLongitude != 0) {
                    aMap.animateCamera(
                            CameraUpdateFactory.newLatLng(new LatLng(placeLatitude, placeLongitude)));
                }
                break;
            case R.id.ll_dh:
                // Needs the place name from the response. Each of the three dialog options checks
                // that its map app is installed before navigating to the post's coordinates, and
                // otherwise shows a toast.
                if (!TextUtils.isEmpty(placeName)) {
                    MapDialog mapDialog = new MapDialog(this);
                    mapDialog.show();
                    mapDialog.setOnItemClickListener(new MapDialog.MapDialogClickListener() {

                        @Override
                        public void onBdClick() {
                            if (MapNavigationUtils.isBaiduMapInstalled(ActionMapDetailActivity.this)) {
                                MapNavigationUtils.startBaiduNavigation(ActionMapDetailActivity.this,
                                        new LatLng(placeLatitude, placeLongitude), placeName);
                            } else {
                                ToastUtils2.showToast("您的手机未安装百度地图");
                            }
                        }

                        @Override
                        public void onGdClick() {
                            if (MapNavigationUtils.isAmapInstalled(ActionMapDetailActivity.this)) {
                                MapNavigationUtils.startAmapNavigation(ActionMapDetailActivity.this,
                                        new LatLng(placeLatitude, placeLongitude), placeName);
                            } else {
                                ToastUtils2.showToast("您的手机未安装高德地图");
                            }
                        }

                        @Override
                        public void onTxClick() {
                            if (MapNavigationUtils.isTencentMapInstalled(ActionMapDetailActivity.this)) {
                                MapNavigationUtils.startTencentNavigation(ActionMapDetailActivity.this,
                                        new LatLng(placeLatitude, placeLongitude), placeName);
                            } else {
                                ToastUtils2.showToast("您的手机未安装腾讯地图");
                            }
                        }
                    });
                }

                break;
            case R.id.tv_share:
                // Needs login and loaded content. The link is the web base URL plus "mapClock?id="
                // and the post id, so an id "42" gives base + "mapClock?id=42". The two options
                // differ only in the boolean passed to shareWeb.
                if (LoginUtils.requireLogin(this) && !TextUtils.isEmpty(content)) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.show();
                    shareDialog.setOnItemClickListener(new ShareDialog.ShareDialogClickListener() {

                        @Override
                        public void onWxClick() {
                            String link =
                                    AppDelegate.getInstance().getWebBaseUrl() + "mapClock?id=" + clockInId;
                            ThirdManager.getInstance().shareWeb(ActionMapDetailActivity.this, link, "地图打卡", content,
                                    false, imageUrl);
                        }

                        @Override
                        public void onWxFriendClick() {
                            String link =
                                    AppDelegate.getInstance().getWebBaseUrl() + "mapClock?id=" + clockInId;
                            ThirdManager.getInstance().shareWeb(ActionMapDetailActivity.this, link, "地图打卡", content,
                                    true, imageUrl);
                        }
                    });
                }
                break;
            case R.id.tv_zan:
                // The same request toggles the like on the server; the label is then updated from
                // the reply message, not from local state.
                if (LoginUtils.requireLogin(this) && clockInDetail != null) {
                    Disposable disposable = RetrofitHelper.create(ClockInServer.class)
                            .toPraise(clockInId)
                            .subscribe(objectHttpBean -> onPraiseResult(objectHttpBean),
                                    throwable -> onPraiseError(throwable));
                    addDisposable(disposable);
                }
                break;
        }
    }

    /**
     * A message equal to the like-success text sets the liked label. One equal to the
     * cancel-success text sets the like label. Any other message leaves the label unchanged. Any
     * non-empty message is also shown as a toast.
     */
    private void onPraiseResult(HttpBean<Object> objectHttpBean) throws Exception {
        if (objectHttpBean != null) {
            if ("点赞成功".equals(objectHttpBean.getMsg())) {
                tv_zan.setText("已赞");
            } else if ("取消点赞成功".equals(objectHttpBean.getMsg())) {
                tv_zan.setText("点赞");
            }
            if (!TextUtils.isEmpty(objectHttpBean.getMsg())) {
                ToastUtils2.showToast(objectHttpBean.getMsg());

            }
        }
    }

    /**
     * Static because it touches no activity state; it only logs the error and shows its message.
     */
    private static void onPraiseError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Banner autoplay runs only while the activity is started and is stopped again in onStop.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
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
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown runs.
        mv_map.onDestroy();
        super.onDestroy();
    }
}
