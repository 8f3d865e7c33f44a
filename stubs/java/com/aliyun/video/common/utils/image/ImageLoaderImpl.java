// Stand-in for the Aliyun video demo's common ImageLoaderImpl (module source not here), over
// Glide.
package com.aliyun.video.common.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Each loadImage returns the Glide request, which the caller puts into an ImageView.
 */
public class ImageLoaderImpl {

    public RequestBuilder<Drawable> loadImage(Context context, String url, ImageLoaderOptions options) {
        return Glide.with(context).load(url).apply(options.requestOptions);
    }

    public RequestBuilder<Drawable> loadImage(Context context, int resId, ImageLoaderOptions options) {
        return Glide.with(context).load(resId).apply(options.requestOptions);
    }
}
