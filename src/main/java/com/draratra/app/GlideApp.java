/*
 * Gives the app one entry point for a GlideRequests from a Context, FragmentActivity, Fragment or
 * View. Each overload passes its argument straight to the matching Glide.with, and the cast relies
 * on GeneratedAppGlideModuleImpl's factory building every manager as GlideRequests.
 */
package com.draratra.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Each overload casts the result of Glide.with. The cast holds only when that call returns an
 * GlideRequests; otherwise it throws ClassCastException.
 */
public final class GlideApp {
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
