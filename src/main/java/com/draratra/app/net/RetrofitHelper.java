/*
 * Keeps one shared BaseRetrofitHelper and forwards both create overloads to it, so every service
 * built here uses the same setup.
 */
package com.draratra.app.net;

import android.com.codbking.net.BaseRetrofitHelper;
import android.content.Context;

/**
 * Creates the app's Retrofit services against the base URL from AppDelegate.
 */
public class RetrofitHelper {

    /**
     * This is created once, when the class loads, and every create call goes through it.
     */
    private static final BaseRetrofitHelper helper = new BaseRetrofitHelper();

    public static <S> S create(Class<S> service) {
        return helper.create(service);
    }

    /**
     * With an AppCompatActivity as context, a loading dialog shows until the answer comes, and
     * error messages are toasted.
     */
    public static <S> S create(Context context, Class<S> service) {
        return helper.create(context, service);
    }
}
