/*
 * Home screen that hosts a five-tab pager driven by a custom footer, and the EventBus endpoint for
 * video-list actions and push-notification navigation. onCreate binds views, registers on the
 * default EventBus, builds the tabs, loads the user's home data and asks for location permission;
 * onDestroy unregisters and disposes both network subscriptions. A good center-home response
 * stores the user and draratra ids, while an empty or failed one clears the token and posts
 * "EDIT_LOGIN" if the user is logged in. Video praise, collect and follow events flip the item's
 * state locally before calling OptServer, and sticky events open detail screens.
 */
package com.draratra.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.apsara.alivclittlevideo.VideoLocationEvent;
import com.aliyun.apsara.alivclittlevideo.action.VedioAction;
import com.aliyun.apsara.alivclittlevideo.net.data.LittleMineVideoInfo;
import com.amap.api.maps.model.LatLng;
import com.draratra.app.bean.OpenActivityEvent;
import com.draratra.app.bean.PushBean;
import com.draratra.app.bean.VersionBean;
import com.draratra.app.listener.LocationHelper;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CenterHomeBean;
import com.draratra.app.net.biz.OptServer;
import com.draratra.app.net.server.PraiseServer;
import com.draratra.app.net.server.UserHomeServer;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.main.MainPageCallback;
import com.draratra.app.ui.main.MainPagerAdapter;
import com.draratra.app.ui.order.OrderDetailActivity;
import com.draratra.app.ui.order.WLOrderDetailActivity;
import com.draratra.app.ui.publish.MapLocationActivity;
import com.draratra.app.ui.publish.MapLocationShowActivity;
import com.draratra.app.ui.user.LoginActivity;
import com.draratra.app.ui.video.VideoCommentDialog;
import com.draratra.app.utils.AppUpdateUtils;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.FootView;
import com.draratra.app.views.NoScrollViewPager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {


    /**
     * Starts this activity from any context with a plain intent; the push handler also uses it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.mainLineView)
    View mainLineView;

    @BindView(R.id.footView)
    FootView footView;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private MainPagerAdapter pagerAdapter;

    /**
     * Both subscriptions are kept so that onDestroy can dispose them if they are still active.
     */
    private Disposable subscription;
    private Disposable versionSubscription;
    /**
     * Shifted left by the page position to give each page its own bit in loadedPageMask.
     */
    private int pageBitBase = 1;
    /**
     * Has one bit per page that has already run refresh; for example, after pages 0 and 3 are
     * selected the mask is 1 | 8 = 9.
     */
    private int loadedPageMask = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the M check. The transparent
        // status bar and fullscreen layout let content draw under the bar, with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Binding must come before initFootView, which uses footView and viewPager. Registering
        // here delivers sticky events that were posted earlier.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initFootView();

        loadCenterHome();
        requestLocationPermission();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestLocationPermission() {
        LocationHelper.getInstance().requestPermission(this);
    }

    private void loadCenterHome() {
        this.subscription = RetrofitHelper.create(UserServer.class)
                .centerHome()
                .subscribe(MainActivity::saveUserInfo, MainActivity::handleHomeError);
    }

    /**
     * Static, so the subscriber captures no activity instance. No body or no data counts as a lost
     * session: if the user is logged in, the token is cleared and EDIT_LOGIN is posted so pages
     * refresh; nothing is stored in either case.
     */
    private static void saveUserInfo(HttpBean<CenterHomeBean> bean) throws Exception {
        if (bean == null || bean.getData() == null) {
            if (LoginUtils.isLoggedIn()) {
                APP.getInstance().clearToken();
                //退出登陆刷新页面
                EventBus.getDefault().post("EDIT_LOGIN");
            }

            return;
        }

        String userId = bean.getData().id;
        String draratraId = bean.getData().draratraId;

        APP.getInstance().saveUserId(userId);
        APP.getInstance().saveDraratraId(draratraId);
    }

    /**
     * Any failure of the home request is handled like an empty response: the token is cleared and
     * EDIT_LOGIN is posted, but only when the user is logged in.
     */
    private static void handleHomeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (LoginUtils.isLoggedIn()) {
            APP.getInstance().clearToken();
            EventBus.getDefault().post("EDIT_LOGIN");
        }
    }

    private void initFootView() {
        // Items are added in this order, and onFootItemClick uses the index FootView reports
        // directly as the pager position.
        footView.addItem("\u9996\u9875", R.mipmap.nav_home_h, R.mipmap.nav_home);
        footView.addItem("\u53d1\u73b0", R.mipmap.nav_find_h, R.mipmap.nav_find);
        footView.addItem("\u53d1\u5e03", R.mipmap.nav_publish_h, R.mipmap.nav_publish);
        footView.addItem("\u5546\u57ce", R.mipmap.nav_mall_h, R.mipmap.nav_mall);
        footView.addItem("\u6211\u7684", R.mipmap.nav_my_h, R.mipmap.nav_my);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        footView.setOnItemClickListener((v, i) -> onFootItemClick(v, i));
        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                Fragment fragment = pagerAdapter.getItem(position);
                // 每个页面只在第一次选中时刷新
                int pageBit = pageBitBase << position;
                boolean pageLoaded = ((loadedPageMask & pageBit) == pageBit);
                // The bit is set only for fragments that implement MainPageCallback, so other
                // pages are never marked and never refreshed.
                if (!pageLoaded && fragment instanceof MainPageCallback) {
                    loadedPageMask |= pageBit;
                    ((MainPageCallback) fragment).refresh();

                }
                footView.setCurrentItem(position);

            }
        };
        viewPager.addOnPageChangeListener(listener);

        // Up to five pages on either side of the current one are retained, so pages leaving the
        // screen are not destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
        footView.setCurrentItem(0);
        // Selecting page 0 on a pager already at 0 fires no onPageSelected, so the listener is
        // called by hand. Posting it makes it run after onCreate returns.
        new Handler().post(() -> listener.onPageSelected(0));

        this.versionSubscription = RetrofitHelper.create(UserHomeServer.class)
                .getVersion().subscribe(this::checkVersion, Throwable::printStackTrace);

    }

    private boolean onFootItemClick(View view, int position) {
        viewPager.setCurrentItem(position, false);

        return false;
    }

    /**
     * 版本更新
     */
    private void checkVersion(HttpBean<VersionBean> bean) throws Exception {
        // The dialog appears on any mismatch, not only when the server version is newer. Local
        // 1.2.0 against server 1.3.0 prompts, and so would 1.3.0 against 1.2.0; an empty local
        // name skips the check.
        if (bean == null || bean.getData() == null) {
            return;
        }

        VersionBean version = bean.getData();
        String currentVersion = AppUpdateUtils.getVersionName(this);
        if (!TextUtils.isEmpty(currentVersion) && !currentVersion.equals(version.text)) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("\u65b0\u7248\u672c\u5347\u7ea7\uff1f");
            dialog.setPositiveButton("\u786e\u8ba4\u5347\u7ea7", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming opens the app market page for this package.
                    AppUpdateUtils.openAppMarket(getPackageName(), "", MainActivity.this);
                }

            });
            dialog.setNegativeButton("\u6682\u4e0d\u5347\u7ea7", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null or already-disposed subscriptions are skipped.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (versionSubscription != null && !versionSubscription.isDisposed()) {
            versionSubscription.dispose();
        }
        LocationHelper.getInstance().destroy();
    }

    //==============================视频列表========================================

    //点赞
    @Subscribe
    public void VedioPraise(VedioAction.VedioPraise event) {
        TextView textView = event.getTextView();
        LittleMineVideoInfo.VideoListBean bean = event.getBean();
        // When requireLogin returns false, the event is dropped without changing the item.
        if (!LoginUtils.requireLogin(textView.getContext())) {
            return;
        }
        try {
            // An isPraise of 1 means the item is already praised, so the tap undoes it: a praise
            // count of "10" becomes 9, and otherwise it becomes 11. If the count cannot be parsed,
            // the flag and selection have already flipped but the count and text stay the same,
            // and the error is only logged.
            if (bean.getIsPraise() == 1) { //已经赞过，取消赞
                bean.setIsPraise(0);
                textView.setSelected(false);
                int num = Integer.parseInt(bean.getPraise()) - 1;

                textView.setText(num + "");
                bean.setPraise(num + "");
            } else {
                bean.setIsPraise(1);
                textView.setSelected(true);
                int num = Integer.parseInt(bean.getPraise()) + 1;
                textView.setText(num + "");
                bean.setPraise(num + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server call is made after the toggle whether or not the count parsed.
        OptServer.praise(bean.getId() + "", PraiseServer.PraiseEnum.VEDIO.getType());
    }

    //收藏
    @Subscribe
    public void VedioCollect(VedioAction.VedioCollect event) {
        TextView textView = event.getTextView();
        LittleMineVideoInfo.VideoListBean bean = event.getBean();

        if (!LoginUtils.requireLogin(textView.getContext())) {
            return;
        }
        try {
            // Here the flag is a string compared with "1", so a null flag counts as not collected;
            // counts change as in VedioPraise.
            if ("1".equals(bean.getIsCollect())) { //已经收藏，取消收藏
                bean.setIsCollect("0");
                textView.setSelected(false);

                int num = Integer.parseInt(bean.getCollection()) - 1;
                textView.setText(num + "");
                bean.setCollection(num + "");
            } else {
                bean.setIsCollect("1");
                textView.setSelected(true);
                int num = Integer.parseInt(bean.getCollection()) + 1;
                textView.setText(num + "");
                bean.setCollection(num + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        OptServer.collect(bean.getId() + "", 3);
    }

    //关注
    @Subscribe
    public void VedioFollow(VedioAction.VedioFollow event) {
        TextView textView = event.getTextView();
        LittleMineVideoInfo.VideoListBean bean = event.getBean();

        if (!LoginUtils.requireLogin(textView.getContext())) {
            return;
        }
        //关注状态 0未关注 1已关注
        if ("1".equals(bean.getIsFocus())) {
            bean.setIsFocus("0");
            textView.setBackgroundResource(R.drawable.green_oval_bg);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setText("+ \u5173\u6ce8");

        } else {
            bean.setIsFocus("1");
            textView.setBackgroundResource(R.drawable.gray_oval_bg);
            textView.setTextColor(getResources().getColor(R.color.app_color_primary));
            textView.setText("\u5df2\u5173\u6ce8");
        }

        OptServer.follow(bean.getPublishUserid());
    }

    //评论
    @Subscribe
    public void VedioCommit(VedioAction.VedioCommit event) {
        // The event's text view must live in an Activity, since its context is cast; the comment
        // layout is looked up in that activity.
        Activity activity = (Activity) event.getTextView().getContext();

        ViewGroup viewGroup = activity.findViewById(R.id.commentLayout);
        // Clearing first leaves at most one comment dialog in the layout, and the dialog's comment
        // listener empties the layout again.
        viewGroup.removeAllViews();
        VideoCommentDialog commentDialog =
                new VideoCommentDialog(activity, event.getBean().getId() + "",event.getPosition());
        commentDialog.setCommentListener(() -> clearViewGroup(viewGroup));
        viewGroup.addView(commentDialog);
    }

    private static void clearViewGroup(ViewGroup group){
         group.removeAllViews();
    }

    //定位
    @Subscribe
    public void VedioLocation(VedioAction.VedioLocation event) {
        Activity activity = (Activity) event.getTextView().getContext();
        LittleMineVideoInfo.VideoListBean bean = event.getBean();
        if (bean == null) {
            return;
        }
        String address = bean.getAddress();
        // Without an address nothing opens. With one, the shown address is the city, county and
        // address joined with no separator.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        LatLng latlng = new LatLng(bean.getLatitude(), bean.getLongitude());
        Intent intent = new Intent(activity, MapLocationShowActivity.class);
        intent.putExtra("latlng", latlng);
        intent.putExtra("address", bean.getCity() + bean.getCounty() + address);
        activity.startActivity(intent);
    }

    /**
     * Sticky, so a request posted before this activity registered is still handled. Events that
     * lack a postId or type return before removeStickyEvent and stay sticky.
     */
    @Subscribe(sticky = true)
    public void OpenActivity(OpenActivityEvent event) {
        if (event == null || TextUtils.isEmpty(event.postId) || TextUtils.isEmpty(event.type)) {
            return;
        }
        CommodityDetailActivity.start(this, event.postId, event.type, event.shareId, event.isHomestay);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void pushMessageActivity(PushBean.DetailBean bean) {
        if (bean == null) {
            return;
        }
        // Removed before dispatch so that a later registration does not handle the same push
        // again.
        EventBus.getDefault().removeStickyEvent(bean);

        // Screens open from the tracked current activity while it is still alive, and otherwise
        // from this one.
        Context context = ActivityStackManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = this;
        }
        switch (bean.getMessage_type()) {
            // For type 1 and unknown types, the home screen starts only while
            // ActivityStackManager's flag is off; when the flag is on, nothing happens.
            case 1:
                if (ActivityStackManager.getInstance().isEnabled()) {
                } else {
                    start(context);
                }
                break;
            case 2://帖子
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("postId", bean.getEquipid());
                context.startActivity(intent);
                break;
            case 3://商品
                // The intent is built with the application context but started from the chosen
                // context.
                Intent intent2 = new Intent(context.getApplicationContext(), CommodityDetailActivity.class);
                intent2.putExtra("postId", bean.getEquipid());
                intent2.putExtra("goodsType", bean.getContent_type() + "");
                intent2.putExtra("isHomestay", bean.getIsHomestay());
                context.startActivity(intent2);
                break;
            case 4://订单
                // Orders need a login; without one, a toast is shown and the login screen opens.
                // Content type 2 opens the plain order detail, type 3 opens the logistics one, and
                // any other type opens nothing.
                if (!LoginUtils.isLoggedIn()) {
                    ToastUtils2.showToast("\u60a8\u8fd8\u672a\u767b\u5f55\uff0c\u8bf7\u767b\u5f55\u540e\u67e5\u770b");
                    LoginActivity.start(context);
                    return;
                }
                if (2 == bean.getContent_type()) {  //普通订单
                    Intent orderIntent = new Intent(context, OrderDetailActivity.class);
                    orderIntent.putExtra("orderId", bean.getEquipid());
                    context.startActivity(orderIntent);
                } else if (3 == bean.getContent_type()) {  //物流订单
                    Intent orderIntent = new Intent(context, WLOrderDetailActivity.class);
                    orderIntent.putExtra("orderId", bean.getEquipid());
                    context.startActivity(orderIntent);
                }
                break;
            default:
                if (ActivityStackManager.getInstance().isEnabled()) {
                } else {
                    start(context);
                }
                break;

        }
    }

    //定位
    @Subscribe
    public void VedioLocationSelect(VideoLocationEvent event) {
        if (event == null) {
            return;
        }

        // Any non-null event opens the location picker.
        startActivity(new Intent(this, MapLocationActivity.class));
    }
}
