package android.com.codbking.app;

import android.app.Activity;
import android.com.codbking.net.bean.CityBean;

/**
 * What the app hands the library. AppDelegate reads every value through these methods; the names
 * do not always say what the app returns (getToken is the server base URL, getChannel the name of
 * the auth header, getUserId the stored token, and several int getters are resource ids).
 */
public interface AppCallbacks {

    void registerActivity(Activity activity);

    void unregisterActivity(Activity activity);

    /**
     * True for a response code that ends the session instead of becoming an error.
     */
    boolean isFeatureEnabled(int feature);

    int getLayoutType();

    int getSortMode();

    int getThemeId();

    CityBean getCity();

    String getToken();

    String getAppVersion();

    String getChannel();

    String getUserId();

    void clearData();

    int getCacheDays();

    int getMaxLength();

    int getMaxRetry();

    int getTimeoutSeconds();

    int getSplashDelay();

    int getPageSize();
}
