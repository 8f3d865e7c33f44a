/*
 * Implements the picture library's ImageEngine interface with Glide. Each method builds one Glide
 * request bound to the given context and target view. Plain and grid loads cross-fade in, folder
 * thumbnails are cropped and given rounded corners, and GIFs load as animations. The two-view
 * method decodes a bitmap first and routes it to either a normal ImageView or a subsampling
 * long-image view, depending on its dimensions. getInstance hands out a single lazily created
 * instance, and the class holds no other state.
 */
package com.draratra.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.draratra.app.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageEngine implements ImageEngine {

    /**
     * Set once by getInstance and then reused for every later call.
     */
    private static GlideImageEngine instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // With cross-fade enabled, the previous drawable fades out while the new one fades in.
        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true).build();
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(options)).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Loads the image as a Bitmap so its width and height can be checked before choosing which
        // view shows it.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null resource leaves the visibility of both views unchanged.
                        if (resource != null) {
                            // MediaUtils.isLongImg decides from the pixel size alone, and exactly
                            // one of the two views is left visible.
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // Double-tap zoom animates over 100 ms, and CENTER_CROP as the
                                // minimum scale makes a tall image fill the view's width.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView mImageView) {
        // Folder covers are requested at 180×180 and then scaled by the 0.5 multiplier, so Glide
        // targets about 90×90 pixels, center-cropped.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)
                        .override(180, 180).centerCrop().sizeMultiplier(0.5f))
                .into(new BitmapImageViewTarget(mImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius of 8 is in raw pixels, not dp, so the rounding appears
                        // smaller on denser screens.
                        circularBitmapDrawable.setCornerRadius(8);
                        mImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif expects the resource to decode as a GIF, so other formats make the load fail.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true).build();
        // Grid cells decode at 200×200, center-cropped, and show the placeholder until the
        // cross-fade brings the image in.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder)
                        .override(200, 200)
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade(options))
                .into(imageView);
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private GlideImageEngine() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }

        return instance;
    }
}
