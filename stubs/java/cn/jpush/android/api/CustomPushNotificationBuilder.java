// Stand-in for JPush's cn.jpush.android.api.CustomPushNotificationBuilder (the JPush SDK is not
// served). With no push service no notification is built, so the layout it is given is not kept.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {

    public int statusBarDrawable;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId,
            int timeId) {
    }
}
