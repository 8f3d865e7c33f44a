/*
 * Adapts the banner library's ImageLoader to ImageUtils. displayImage casts the view to ImageView
 * and the path to String, so any other types cause a ClassCastException.
 */
package com.draratra.app.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.draratra.app.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        ImageUtils.loadImage(imageView, (String) path);
    }
}
