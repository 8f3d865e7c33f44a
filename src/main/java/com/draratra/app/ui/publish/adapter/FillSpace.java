/*
 * Glide bitmap transformation that resizes each decoded bitmap to exactly the width and height
 * Glide passes in, with filtering, without keeping the source aspect ratio.
 */
package com.draratra.app.ui.publish.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class FillSpace extends BitmapTransformation {
    public int maxWidth = 0;
    public int maxHight = 0;

    /**
     * @param maxWidth 最大宽度
     * @param maxHight 最大高度
     */
    public FillSpace(final int maxWidth, int maxHight) {
        super();
        this.maxWidth = maxWidth;
        this.maxHight = maxHight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Stretches rather than crops: a 400x300 source with a 200x200 target comes out 200x200,
        // with its proportions changed.
        return Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        try {
            // Glide hashes these bytes into the disk cache key for results of this transformation.
            messageDigest.update("com.bumptech.glide.transformations.FillSpace".getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
