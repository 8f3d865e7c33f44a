/*
 * Reads an asset as text, and converts dp or sp sizes to pixels using the display metrics of the
 * given context.
 */
package com.draratra.app.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ResourceUtils {

  public static String readAssetText(Context context, String fileName) {
    StringBuffer sb = new StringBuffer();
    String line = null;
    BufferedReader buffreader = null;
    try {
      InputStreamReader inputReader = new InputStreamReader(context
          .getApplicationContext().getAssets().open(fileName));
      buffreader = new BufferedReader(inputReader);
      // readLine strips line terminators and none are added back, so a file holding "a" and "b" on
      // two lines comes back as "ab". On an I/O error, whatever was read so far is returned.
      while ((line = buffreader.readLine()) != null) {
        sb.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return sb.toString();
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
   */
  public static float dp2px(Context context, float dpVal) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 makes a later int cast round to the nearest pixel: 1.3 dp at density 2 gives 2.6
    // + 0.5 = 3.1, which casts to 3.
    return dpVal * scale + 0.5f;
  }

  public static float sp2px(Context context, float spVal) {
    // Unlike dp2px there is no rounding offset; scaledDensity also carries the user's font scale.
    return spVal * context.getResources().getDisplayMetrics().scaledDensity;
  }
}
