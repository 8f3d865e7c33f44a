// Stand-in for the Aliyun video demo's common ToastUtils (module source not here).
package com.aliyun.video.common.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
