// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush SDK is not served and its
// push service is a remote host). Notifications come only from broadcasts a run or test sends
// with the action and extra names below, which are the SDK's own.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
    }

    /** The alias JPush's server holds for this device; null when none is set. */
    public static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        // Set at once here; JPush sets it on its server and reports back later through a receiver.
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
