/*
 * Loads a URL into an ImageView through the generated Glide API, showing grey while loading and on
 * failure.
 */
package com.draratra.app.utils;

import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.GlideApp;

public class ImageUtils {
    public static void loadImage(ImageView imageView, String url) {
        GlideApp.with(imageView)
                .load(url)
                .placeholder(R.color.grey)
                .error(R.color.grey)
                .into(imageView);
    }
}
