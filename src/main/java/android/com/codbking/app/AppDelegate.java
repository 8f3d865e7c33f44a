/*
 * Holds one eagerly built instance whose two fields are set separately: init stores the
 * Application for getContext, and setCallbacks stores the app's AppCallbacks. Every other method
 * forwards to those callbacks with no caching, so values are read fresh on each call. Both setters
 * must run before the library's views or network code is used. The forwarding methods dereference
 * callbacks, and ViewUtils resolves resources through getContext.
 */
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

    /**
     * Built when the class loads, so getInstance never returns null, even before init has run.
     */
    private static AppDelegate instance = new AppDelegate();

    private Application application;

    private AppCallbacks callbacks;

    private AppDelegate() {
    }

    public static AppDelegate getInstance() {
        return instance;
    }

    /**
     * Static, unlike setCallbacks, yet it writes into the same single instance.
     */
    public static void init(Application application) {
        instance.application = application;
    }

    public static Context getContext() {
        return instance.application;
    }

    /**
     * A later call replaces the callbacks for every following lookup.
     */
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
    public String getApiBaseUrl() {
        return callbacks.getBaseUrl();
    }

    /**
     * The H5 pages are served under the same base URL as the API.
     */
    public String getBaseUrl() {
        // getBaseUrl, getWebBaseUrl and getWebUrl all resolve to getApiBaseUrl, so the app's
        // getBaseUrl callback decides all four values.
        return getApiBaseUrl();
    }

    public String getWebBaseUrl() {
        return getApiBaseUrl();
    }

    public String getWebUrl() {
        return getApiBaseUrl();
    }

    public String getLoginPath() {
        return callbacks.getLoginPath();
    }

    public String getAuthHeaderName() {
        return callbacks.getAuthHeaderName();
    }

    /**
     * Fetched from the app on every call and not stored here, so a token the app replaces is seen
     * at once.
     */
    public String getAuthToken() {
        return callbacks.getAuthToken();
    }

    public CityBean getCity() {
        return callbacks.getCity();
    }

    public int getBackIconRes() {
        return callbacks.getBackIconRes();
    }

    public int getEmptyImageRes() {
        return callbacks.getEmptyImageRes();
    }

    public int getSearchEmptyImageRes() {
        return callbacks.getSearchEmptyImageRes();
    }

    public int getPrimaryColorRes() {
        return callbacks.getPrimaryColorRes();
    }

    public int getPlaceholderRes() {
        return callbacks.getPlaceholderRes();
    }

    /**
     * Colour resource for the unselected state of ShapeBackground.
     */
    public int getNormalColorRes() {
        return callbacks.getNormalColorRes();
    }

    public int getDisabledColorRes() {
        return callbacks.getDisabledColorRes();
    }

    public int getTextPrimaryColorRes() {
        return callbacks.getTextPrimaryColorRes();
    }

    public int getStrokeColorRes() {
        return callbacks.getStrokeColorRes();
    }
}
