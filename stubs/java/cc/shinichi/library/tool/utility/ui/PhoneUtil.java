// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served):
// tool.utility.ui.PhoneUtil, the screen size in pixels.
package cc.shinichi.library.tool.utility.ui;

import android.content.Context;

public class PhoneUtil {

    public static int getPhoneHei(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getPhoneWid(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
