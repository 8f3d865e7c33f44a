/*
 * Shows a short toast with the given text.
 */
package android.com.codbking.views;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

  public static void showToast(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }
}
