/*
 * Short static aliases for ViewUtils and ScreenUtils2 helpers used in view code.
 */
package android.com.codbking.utils;

import android.com.codbking.util.ScreenUtils2;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.view.View;

/**
 * Short names for ViewUtils helpers, plus sizes given on a 750-wide design.
 */
public class UI {

    public static int px(int dp) {
        return ViewUtils.dpToPx(dp);
    }

    /**
     * A size from a design 750 units wide, scaled to the screen width: 560 is 560/750 of it.
     */
    public static int px750(Context context, int size) {
        // Multiplies before dividing to keep precision: width 1080 and size 560 give 604800 / 750
        // = 806, with the fraction truncated.
        return ScreenUtils2.getScreenWidth(context) * size / 750;
    }

    public static void setVisibility(View view, boolean visible) {
        ViewUtils.setVisible(view, visible);
    }
}
