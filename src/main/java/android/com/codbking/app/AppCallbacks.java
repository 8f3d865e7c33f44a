/*
 * Contract the host app implements so the library can reach app-owned state, with AppDelegate
 * forwarding each call unchanged. The int getters other than isFeatureEnabled return Android
 * resource ids that callers resolve themselves. registerActivity and unregisterActivity arrive in
 * pairs from BaseActivity's onCreate and onDestroy.
 */
package android.com.codbking.app;

import android.app.Activity;
import android.com.codbking.net.bean.CityBean;

/**
 * What the app hands the library. AppDelegate reads every value through these methods: the
 * activity register, the server base URL, the login path, the auth header's name and token, the
 * stored city, and the resource ids of the library's icons, placeholder and colours.
 */
public interface AppCallbacks {

    void registerActivity(Activity activity);

    void unregisterActivity(Activity activity);

    /**
     * True for a response code that ends the session instead of becoming an error.
     */
    boolean isFeatureEnabled(int feature);

    int getBackIconRes();

    int getEmptyImageRes();

    int getSearchEmptyImageRes();

    CityBean getCity();

    String getBaseUrl();

    String getLoginPath();

    String getAuthHeaderName();

    String getAuthToken();

    /**
     * Called through AppDelegate.clearData; what is erased is left entirely to the app.
     */
    void clearData();

    int getPrimaryColorRes();

    int getPlaceholderRes();

    int getNormalColorRes();

    int getDisabledColorRes();

    int getTextPrimaryColorRes();

    int getStrokeColorRes();
}
