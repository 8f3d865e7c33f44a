/*
 * Process-wide activity tracker built from three parts: a lazily created stack with no duplicates,
 * a weakly held current activity, and an enabled flag that MainActivity's push handler checks. The
 * holder class creates the singleton on the first getInstance call.
 */
package com.draratra.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStackManager {

    private Stack<Activity> activityStack;
    /**
     * Held weakly so the tracker does not keep a finished activity alive; getCurrentActivity
     * returns null once it has been collected.
     */
    private WeakReference<Activity> currentActivity;
    private boolean enabled;

    private static class SingletonHolder {
        private static final ActivityStackManager instance = new ActivityStackManager();
    }

    private ActivityStackManager() {

    }

    public static ActivityStackManager getInstance() {
        return SingletonHolder.instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = new WeakReference<>(currentActivity);
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Stack.search returns -1 when the activity is absent and 1 for the top element, so an
        // activity already present is not pushed again.
        if (activityStack.search(activity) == -1) {
            activityStack.push(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activityStack == null || activityStack.size() <= 0) {
            return;
        }
        activityStack.remove(activity);
    }

    public void moveToTop(Activity activity) {
        // With no stack or an empty one this returns early, so it never adds a first activity;
        // pushActivity does that.
        if (activityStack == null || activityStack.size() <= 0) {
            return;
        }

        if (activityStack.search(activity) == -1) {
            activityStack.push(activity);
        } else {
            // An activity already on top (search == 1) needs no change; otherwise it is removed
            // and pushed back so it becomes the top.
            if (activityStack.search(activity) != 1) {
                activityStack.remove(activity);
                activityStack.push(activity);
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
