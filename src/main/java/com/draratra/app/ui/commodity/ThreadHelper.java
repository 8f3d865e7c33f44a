/*
 * Lets code on any thread run work on the main thread through one shared Handler.
 */
package com.draratra.app.ui.commodity;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, as Activity.runOnUiThread does.
 */
public class ThreadHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs action at once when called on the main thread, else posts it to the main thread.
     */
    public static void runOnUiThread(Runnable action) {
        // On the main thread the action finishes before this method returns; from any other thread
        // it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
