/*
 * Treats a non-empty token on the application instance as the logged-in state. requireLogin also
 * opens the login screen when the token is missing, so callers can simply return on false.
 */
package com.draratra.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.draratra.app.APP;
import com.draratra.app.ui.user.LoginActivity;

public class LoginUtils {

    /**
     * 检查是否已登陆，未登陆则跳转到登陆页面
     * @param context
     * @return 如果已登陆，返回 true
     */
    public static boolean requireLogin(Context context) {
        if (TextUtils.isEmpty(APP.getInstance().getToken())) {
            LoginActivity.start(context);
            return false;
        }

        return true;
    }

    /**
     * 是否已登陆
     * @return 如果已登陆，返回 true
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(APP.getInstance().getToken());
    }
}
