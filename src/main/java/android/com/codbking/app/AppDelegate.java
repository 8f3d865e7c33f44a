package android.com.codbking.app;

import android.app.Activity;
import android.app.Application;
import android.com.codbking.net.bean.CityBean;
import android.content.Context;

/**
 * The library's link to the app: the app calls init and setCallbacks once at start, and the
 * library's views and network code read the app's values here.
 */
public class AppDelegate {

    private static AppDelegate instance = new AppDelegate();

    private Application application;

    private AppCallbacks callbacks;

    private AppDelegate() {
    }

    public static AppDelegate getInstance() {
        return instance;
    }

    public static void init(Application application) {
        instance.application = application;
    }

    public static Context getContext() {
        return instance.application;
    }

    public void setCallbacks(AppCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void registerActivity(Activity activity) {
        callbacks.registerActivity(activity);
    }

    public void unregisterActivity(Activity activity) {
        callbacks.unregisterActivity(activity);
    }

    public boolean isFeatureEnabled(int feature) {
        return callbacks.isFeatureEnabled(feature);
    }

    public void clearData() {
        callbacks.clearData();
    }

    /**
     * The server base URL, e.g. "https://www.shop.example/app/".
     */
    public String getToken() {
        return callbacks.getToken();
    }

    /**
     * The H5 pages are served under the same base URL as the API.
     */
    public String getBaseUrl() {
        return getToken();
    }

    public String getWebBaseUrl() {
        return getToken();
    }

    public String getWebUrl() {
        return getToken();
    }

    public String getAppVersion() {
        return callbacks.getAppVersion();
    }

    public String getChannel() {
        return callbacks.getChannel();
    }

    public String getUserId() {
        return callbacks.getUserId();
    }

    public CityBean getCity() {
        return callbacks.getCity();
    }

    public int getLayoutType() {
        return callbacks.getLayoutType();
    }

    public int getSortMode() {
        return callbacks.getSortMode();
    }

    public int getThemeId() {
        return callbacks.getThemeId();
    }

    public int getCacheDays() {
        return callbacks.getCacheDays();
    }

    public int getMaxLength() {
        return callbacks.getMaxLength();
    }

    /**
     * Colour resource for the unselected state of ShapeBackground.
     */
    public int getNormalColorRes() {
        return callbacks.getMaxRetry();
    }

    public int getTimeoutSeconds() {
        return callbacks.getTimeoutSeconds();
    }

    public int getSplashDelay() {
        return callbacks.getSplashDelay();
    }

    public int getPageSize() {
        return callbacks.getPageSize();
    }
}
