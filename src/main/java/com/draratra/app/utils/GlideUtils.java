/*
 * Loads an image URL into an ImageView through the generated Glide API, showing grey while loading
 * and on failure.
 */
package com.draratra.app.utils;

import android.widget.ImageView;

import com.draratra.app.GlideApp;
import com.draratra.app.R;

public class GlideUtils {

    public static void load(ImageView iv, String url) {
        GlideApp.with(iv)
                .load(url)
                .placeholder(R.color.grey)
                .error(R.color.grey)
                .into(iv);
    }

}
