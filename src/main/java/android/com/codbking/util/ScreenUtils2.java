/*
 * Screen size in pixels from the context's current display metrics. The status bar height is
 * looked up by name among the framework's dimension resources, where an id of 0 means the resource
 * does not exist.
 */
package android.com.codbking.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's status_bar_height dimension, or 0 where it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
