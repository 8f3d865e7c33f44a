/*
 * As ActivityLifecycleCallbacks, pushes each activity when it is created and removes it when it is
 * destroyed. On every resume it records the activity as current and moves it to the top, so the
 * stack order follows the last resume. The MainActivity flag is turned on by a MainActivity's
 * creation and off by a MainActivity's destruction.
 */
package com.draratra.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityStackManager up to date: the stack of live activities, the one in front, and
 * whether MainActivity is running (pushes then open their page over it instead of starting it).
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().pushActivity(activity);
        if (activity instanceof MainActivity) {
            ActivityStackManager.getInstance().setEnabled(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStackManager.getInstance().setCurrentActivity(activity);
        // Both calls run on every resume, so going back to an older activity puts it on top again.
        ActivityStackManager.getInstance().moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
        // Destroying any MainActivity clears the flag, whatever other activities remain on the
        // stack.
        if (activity instanceof MainActivity) {
            ActivityStackManager.getInstance().setEnabled(false);
        }
    }
}
