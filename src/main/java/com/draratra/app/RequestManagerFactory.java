package com.draratra.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Each overload casts the result of Glide.with. The cast holds only when that call returns an
 * AppRequestManager; otherwise it throws ClassCastException.
 */
public final class RequestManagerFactory {
    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager with(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
