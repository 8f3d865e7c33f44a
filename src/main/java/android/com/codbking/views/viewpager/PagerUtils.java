/*
 * Static helpers for the pager views: a two-colour state list, resource colour lookup, dp to pixel
 * conversion and screen width.
 */
package android.com.codbking.views.viewpager;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

class PagerUtils {

    /**
     * 生成颜色选择器
     */
    static public ColorStateList createColorStateList(int normal, int pressed) {
        // A ColorStateList picks the first state set that matches. Pressed or selected therefore
        // give the pressed colour, and the empty set catches every other state.
        int[] colors = new int[]{pressed, pressed, normal};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_selected};
        states[2] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static int getColor(Context context, int id) {
        Resources resources = context.getResources();
        return resources.getColor(id);
    }

    static public int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 2.5dp at density 3 gives 7.5 +
        // 0.5 = 8 pixels. The system display metrics are used, not a context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    static public int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }
}
