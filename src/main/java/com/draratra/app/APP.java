/*
 * Application subclass that sets up app-wide services when the process starts. onCreate stores the
 * static instance, runs SdkInitializer, and gives AppDelegate a callback set that supplies
 * resource ids, the base URL and the auth token. It then starts third-party libraries, JPush with
 * a custom notification layout, and the X5 browser core. The token, user ids and shared city are
 * kept in SpCache under fixed keys. Saving and reading the token both pass it to StsInfoManager as
 * its authorization, and saving a city also posts it on the default EventBus.
 */
package com.draratra.app;

import android.app.Activity;
import android.app.Application;
import android.com.codbking.app.AppCallbacks;
import android.com.codbking.app.AppDelegate;
import android.com.codbking.net.bean.CityBean;
import android.com.codbking.util.LogUtils;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v4.util.ArraySet;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.aliyun.apsara.alivclittlevideo.sts.StsInfoManager;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.utils.SpCache;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;

public class APP extends Application {

    /**
     * Set once in onCreate and null before that, so getInstance cannot be relied on earlier, for
     * example from attachBaseContext.
     */
    private static APP instance;

    /**
     * Holds the activities registered through the AppDelegate callbacks; an ArraySet keeps only
     * one entry when the same activity is added twice.
     */
    private ArraySet<Activity> activities = new ArraySet<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs any code that may live in them.
        MultiDex.install(this);
    }

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        // Must be set before init below, which calls APP.getInstance() for the token and the
        // downloader.
        instance = this;
        SdkInitializer.getInstance().init(instance);

        AppDelegate.init(this);
        // AppDelegate gets resource ids, network settings, the city and the token from this app
        // through these callbacks.
        AppDelegate.getInstance().setCallbacks(new AppCallbacks() {
            @Override
            public void registerActivity(Activity activity) {
                addActivity(activity);
            }

            @Override
            public void unregisterActivity(Activity activity) {
                removeActivity(activity);
            }

            @Override
            public boolean isFeatureEnabled(int feature) {
                // Only feature id 401 is reported as enabled; every other id returns false.
                return feature == 401;
            }

            @Override
            public int getBackIconRes() {
                return R.drawable.icon_home_go_back_to_black;
            }

            @Override
            public int getEmptyImageRes() {
                return R.drawable.pic_cry;
            }

            @Override
            public int getSearchEmptyImageRes() {
                return R.drawable.icon_home_search_in_vain;
            }

            @Override
            public CityBean getCity() {
                return getShareCity();
            }

            @Override
            public String getBaseUrl() {
                // The draratra.baseUrl system property overrides the base URL; without it the
                // built-in default is used.
                return System.getProperty("draratra.baseUrl", "https://www.shop.example/app/");
            }

            @Override
            public String getLoginPath() {
                return "userlogin/app";
            }

            @Override
            public String getAuthHeaderName() {
                return "Authorization";
            }

            @Override
            public String getAuthToken() {
                // The token is read on each call, so a token saved or cleared later is picked up
                // without reinstalling the callbacks; each read also updates StsInfoManager.
                return APP.this.getToken();
            }

            @Override
            public void clearData() {
            }

            @Override
            public int getPrimaryColorRes() {
                return R.color.colorPrimary;
            }

            @Override
            public int getPlaceholderRes() {
                return R.drawable.placeholder;
            }

            @Override
            public int getNormalColorRes() {
                return R.color.transparent;
            }

            @Override
            public int getDisabledColorRes() {
                return R.color.disabled;
            }

            @Override
            public int getTextPrimaryColorRes() {
                return R.color.textPrimary;
            }

            @Override
            public int getStrokeColorRes() {
                return R.color.greyLight;
            }
        });

        // 初始化第三方库
        ThirdManager.getInstance().init(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this,
                R.layout.customer_notitfication_layout,
                R.id.icon, R.id.title, R.id.text, R.id.time);
        builder.statusBarDrawable = R.drawable.jpush_bar_icon;   //设置通知栏样式
        builder.layoutIconDrawable = R.drawable.ic_launcher;     //设置通知栏标题与内容之间的图标
        // Registers the custom layout builder under id 2, so notifications that name builder id 2
        // use this layout.
        JPushInterface.setPushNotificationBuilder(2, builder);

        initX5();
    }

    /**
     * 浏览器
     */
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean is) {// 内核初始化完成

                Log.d("app", " onViewInitFinished is " + is);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Starts loading the X5 core with the application context; the callback only logs whether
        // the view init succeeded.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clearToken() {
        // Overwrites the token rather than removing the key. Unlike saveToken, it leaves
        // StsInfoManager's authorization as it was until the next getToken.
        SpCache.putString("token", "");
    }

    public void saveToken(String token) {
        SpCache.putString("token", token);
        // Keeps StsInfoManager's authorization in step with the stored token.
        StsInfoManager.getInstance().setAuthorization(token);
    }

    public String getToken() {
        String token = SpCache.getString("token");
        // Every read also pushes the stored value to StsInfoManager, which is why SdkInitializer
        // calls this once at start-up.
        StsInfoManager.getInstance().setAuthorization(token);
        return token;
    }

    // Not getUserId(): the framework's hidden Context.getUserId() returns int.
    public String getSavedUserId() {
        return SpCache.getString("userId");
    }

    public void saveUserId(String userId) {
        SpCache.putString("userId", userId);
    }

    public String getDraratraId() {
        return SpCache.getString("draratraId");
    }

    public void saveDraratraId(String userId) {
        SpCache.putString("draratraId", userId);
    }

    /**
     * 获取共享用户的定位信息
     */
    public CityBean getShareCity() {
        // Reads the city that saveShareCity stored under APP_SHARE_CITY and logs it before
        // returning it; AppDelegate's getCity forwards here.
        CityBean cityBean = SpCache.getObject("APP_SHARE_CITY", CityBean.class);
        LogUtils.logObjects("Application", cityBean);
        return cityBean;
    }

    public void saveShareCity(CityBean cityBean) {
        LogUtils.logObjects("Application", cityBean);
        SpCache.putObject("APP_SHARE_CITY", cityBean);
        // The post comes after the write, so subscribers that call getShareCity see the new value.
        EventBus.getDefault().post(cityBean);
    }

}
