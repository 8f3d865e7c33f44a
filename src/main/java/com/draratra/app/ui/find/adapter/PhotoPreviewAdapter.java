/*
 * A ViewPager adapter that builds one zoomable page per image path. Each page holds a subsampling
 * scale view for still images and a PhotoView for GIFs, and whichever view matches the file's type
 * is shown while the other is hidden. A page first looks for the path in Glide's cache and
 * otherwise downloads the file, making up to three attempts before showing an error placeholder
 * and a toast. Zoom limits come from the ImagePreview singleton and are refined per image by
 * configureScale. When drag-to-close is enabled, a vertical drag fades the hosting
 * ImagePreviewActivity and shrinks the image. The two maps keep each path's views so destroyItem
 * can free them when the page leaves.
 */
package com.draratra.app.ui.find.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cc.shinichi.library.glide.FileTarget;
import cc.shinichi.library.glide.ImageLoader;
import cc.shinichi.library.tool.utility.image.ImageUtil;
import cc.shinichi.library.tool.utility.ui.PhoneUtil;
import cc.shinichi.library.tool.utility.ui.ToastUtil;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.helper.FingerDragHelper;
import cc.shinichi.library.view.helper.ImageSource;
import cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose;
import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.draratra.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PhotoPreviewAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> paths;

    /**
     * Both maps are keyed by path, so two pages showing the same path share one entry and keep
     * only the view built last. destroyItem looks views up here by the path at its position.
     */
    private HashMap<String, SubsamplingScaleImageViewDragClose> scaleViews = new HashMap<>();
    private HashMap<String, PhotoView> photoViews = new HashMap<>();

    /**
     * Holds the trimmed path of the page built most recently; each instantiateItem call overwrites
     * it.
     */
    private String currentPath = "";

    public PhotoPreviewAdapter(Activity activity, List<String> paths) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // destroys and rebuilds all pages instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so a view
        // matches only when it is that same object.
        return view == object;
    }

    @SuppressLint("CheckResult")
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Without an activity, no page is inflated, nothing is added to the container, and the
        // container itself is returned as the key.
        if (activity == null) {
            return container;
        }
        View view = View.inflate(activity, R.layout.sh_item_photoview, null);
        // These page views are captured by the load callbacks below, so each callback updates only
        // its own page.
        final ProgressBar progressView = view.findViewById(R.id.progress_view);
        final FingerDragHelper fingerDragHelper = view.findViewById(R.id.fingerDragHelper);

        final cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose scaleView = view.findViewById(R.id.photo_view);
        final PhotoView gifView = view.findViewById(R.id.gif_view);

        // The path at this position is both the key for the view maps and the source of the image.
        String path = paths.get(position);

        // Base zoom settings for both views come from the ImagePreview singleton. For still
        // images, configureScale later replaces the scale view's limits once the file is known.
        scaleView.setMinimumScaleType(1);
        scaleView.setDoubleTapZoomStyle(2);
        scaleView.setDoubleTapZoomDuration(cc.shinichi.library.ImagePreview.getInstance().getZoomTransitionDuration());

        scaleView.setMinScale(cc.shinichi.library.ImagePreview.getInstance().getMinScale());
        scaleView.setMaxScale(cc.shinichi.library.ImagePreview.getInstance().getMaxScale());
        scaleView.setDoubleTapZoomScale(cc.shinichi.library.ImagePreview.getInstance().getMediumScale());

        gifView.setZoomTransitionDuration(cc.shinichi.library.ImagePreview.getInstance().getZoomTransitionDuration());
        gifView.setMinimumScale(cc.shinichi.library.ImagePreview.getInstance().getMinScale());
        gifView.setMaximumScale(cc.shinichi.library.ImagePreview.getInstance().getMaxScale());
        gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // While dragging to close, fade the preview and shrink the visible image
        if (cc.shinichi.library.ImagePreview.getInstance().isEnableDragClose()) {
            fingerDragHelper.setOnAlphaChangeListener(new FingerDragHelper.onAlphaChangedListener() {
                @Override
                public void onTranslationYChanged(MotionEvent ev, float translationY) {
                    // Alpha falls linearly with the vertical drag, over the screen height. For
                    // example, a height of 1000 and a drag of 250 give 0.75. A drag of the full
                    // height gives 0, and beyond it the value goes negative and is applied as is.
                    float alpha = 1 - Math.abs(translationY) / PhoneUtil.getPhoneHei(activity.getApplicationContext());


                    // The fade is applied to the host only when it is an ImagePreviewActivity; in
                    // any other host only the image shrinks.
                    if (activity instanceof ImagePreviewActivity) {
                        ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) activity;
                        imagePreviewActivity.setAlpha(alpha);
                    }

                    // Only the view on show is scaled, so whichever view holds the image is the
                    // one that shrinks with the drag.
                    if (gifView.getVisibility() == View.VISIBLE) {
                        gifView.setScaleY(alpha);
                        gifView.setScaleX(alpha);
                    }

                    if (scaleView.getVisibility() == View.VISIBLE) {
                        scaleView.setScaleY(alpha);
                        scaleView.setScaleX(alpha);
                    }
                }
            });
        }

        photoViews.remove(path);
        photoViews.put(path, gifView);
        scaleViews.remove(path);
        scaleViews.put(path, scaleView);
        currentPath = path;

        // The trimmed copy is what every download attempt loads, while the cache lookup just below
        // uses the path as given.
        currentPath = currentPath.trim();
        final String trimmedPath = currentPath;
        // The spinner stays visible until an image is ready, a still image fails to load, or the
        // download error placeholder is shown.
        progressView.setVisibility(View.VISIBLE);
        // Use the cached file if there is one
        File finalCacheFile = ImageLoader.getGlideCacheFile(activity, path);
        // A cached file is checked by its MIME type: a GIF goes to the animated view and anything
        // else to the scale view, without starting a download.
        if (finalCacheFile != null && finalCacheFile.exists()) {
            if (ImageUtil.isGifImageWithMime(finalCacheFile.getAbsolutePath())) {
                loadGifImage(finalCacheFile.getAbsolutePath(), scaleView, gifView, progressView);
            } else {
                loadLocalImage(finalCacheFile.getAbsolutePath(), scaleView,
                        gifView, progressView);
            }

        } else {
            // Otherwise download it, trying up to three times before showing the error
            Glide.with(activity).downloadOnly()
                    .load(trimmedPath)
                    .addListener(new RequestListener<File>() {
                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Returning true from handleResource marks the result as handled, so
                            // Glide does not pass it on to the FileTarget, whose only override
                            // just calls through to its parent.
                            return handleResource(resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target,
                                                    boolean isFirstResource) {
                            // A failure starts a fresh download of the same trimmed path with the
                            // same handlers; this is the second attempt.
                            Glide.with(activity)
                                    .downloadOnly()
                                    .load(trimmedPath)
                                    .addListener(new RequestListener<File>() {
                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target,
                                                                       DataSource dataSource, boolean isFirstResource) {
                                            return handleResource(resource, model, target, dataSource,
                                                    isFirstResource);
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target,
                                                                    boolean isFirstResource) {
                                            // This is the third and last attempt, and its failure
                                            // goes to showLoadError.
                                            Glide.with(activity)
                                                    .downloadOnly()
                                                    .load(trimmedPath)
                                                    .addListener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model,
                                                                                       Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            return handleResource(resource, model, target, dataSource,
                                                                    isFirstResource);
                                                        }

                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model,
                                                                                    Target<File> target, boolean isFirstResource) {
                                                            // Returning true marks the failure as handled, so
                                                            // the FileTarget gets no failure callback.
                                                            showLoadError(scaleView, gifView, progressView, e);
                                                            return true;
                                                        }

                                                        public boolean handleResource(File resource, Object model,
                                                                                      Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            loadFileImage(resource, scaleView, gifView, progressView);
                                                            return true;
                                                        }
                                                    }).into(new FileTarget() {
                                                        @Override
                                                        public void onLoadStarted(Drawable placeholder) {
                                                            super.onLoadStarted(placeholder);
                                                        }
                                                    });
                                            return true;
                                        }

                                        public boolean handleResource(File resource, Object model, Target<File> target,
                                                                      DataSource dataSource, boolean isFirstResource) {
                                            loadFileImage(resource, scaleView, gifView, progressView);
                                            return true;
                                        }
                                    }).into(new FileTarget() {
                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                }
                            });
                            return true;
                        }

                        public boolean handleResource(File resource, Object model, Target<File> target,
                                                      DataSource dataSource, boolean isFirstResource) {
                            loadFileImage(resource, scaleView, gifView, progressView);
                            return true;
                        }
                    }).into(new FileTarget() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }
            });
        }

        // The page is added to the container before it is returned, as PagerAdapter requires, and
        // isViewFromObject then matches it by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each cleanup step has its own try block, so an exception in one still lets the later
        // steps run.
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ImageLoader.clearMemory(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Looks the views up in the shared maps by the path at this position. recycle releases
            // the scale view's decoded image.
            if (scaleViews != null && scaleViews.get(paths.get(position)) != null) {
                scaleViews.get(paths.get(position)).destroyDrawingCache();
                scaleViews.get(paths.get(position)).recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (photoViews != null && photoViews.get(paths.get(position)) != null) {
                photoViews.get(paths.get(position)).destroyDrawingCache();
                // Setting a null bitmap removes the image from the GIF view.
                photoViews.get(paths.get(position)).setImageBitmap(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only defers to the base class; no primary-page state is tracked here.
        super.setPrimaryItem(container, position, object);
    }

    private void showLoadError(SubsamplingScaleImageViewDragClose scaleView, ImageView gifView,
                               ProgressBar progressBar, GlideException e) {
        // The error state always uses the scale view, with zoom turned off so the placeholder
        // cannot be zoomed.
        progressBar.setVisibility(View.GONE);

        gifView.setVisibility(View.GONE);
        scaleView.setVisibility(View.VISIBLE);
        scaleView.setZoomEnabled(false);
        scaleView.setImage(ImageSource.resource(cc.shinichi.library.ImagePreview.getInstance().getErrorPlaceHolder()));

        // The message is this fixed text, followed by a line break and the exception's message
        // when there is an exception.
        String message = "\u52a0\u8f7d\u5931\u8d25";
        if (e != null) {
            message = message + ":\n" + e.getMessage();
        }
        // Messages over 200 characters are cut to their first 199. For example, a 250-character
        // message keeps 199 characters, while a 200-character one is left whole.
        if (message.length() > 200) {
            message = message.substring(0, 199);
        }
        ToastUtil.getInstance()._short(activity.getApplicationContext(), message);
    }

    private void loadFileImage(File resource, SubsamplingScaleImageViewDragClose scaleView,
                               ImageView gifView, ProgressBar progressBar) {
        // Called with the file Glide downloaded. As on the cache path, the MIME check on its path
        // decides between the GIF view and the scale view.
        String imagePath = resource.getAbsolutePath();

        if (ImageUtil.isGifImageWithMime(imagePath)) {
            loadGifImage(imagePath, scaleView, gifView, progressBar);
        } else {
            loadLocalImage(imagePath, scaleView, gifView, progressBar);
        }

    }

    /**
     * Sets the scale type and zoom limits of the scale view from the image's proportions.
     */
    private void configureScale(String imagePath, cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose scaleView) {
        // The checks run in order and the first true one wins. An image that passes both later
        // checks is handled as wide, not small.
        if (ImageUtil.isLongImage(activity, imagePath)) {
            scaleView.setMinimumScaleType(4);
            // A long image takes its zoom range from ImageUtil, and a double tap zooms straight to
            // its maximum.
            scaleView.setMinScale(ImageUtil.getLongImageMinScale(activity, imagePath));
            scaleView.setMaxScale(ImageUtil.getLongImageMaxScale(activity, imagePath));
            scaleView.setDoubleTapZoomScale(ImageUtil.getLongImageMaxScale(activity, imagePath));
        } else {
            boolean isWideImg = ImageUtil.isWideImage(activity, imagePath);
            boolean isSmallImg = ImageUtil.isSmallImage(activity, imagePath);

            if (isWideImg) {
                scaleView.setMinimumScaleType(1);
                scaleView.setMinScale(cc.shinichi.library.ImagePreview.getInstance().getMinScale());
                scaleView.setMaxScale(cc.shinichi.library.ImagePreview.getInstance().getMaxScale());
                scaleView.setDoubleTapZoomScale(ImageUtil.getWideImageDoubleScale(activity, imagePath));
            } else if (isSmallImg) {
                // A small image also gets its limits from ImageUtil, and a double tap goes to its
                // maximum scale.
                scaleView.setMinimumScaleType(3);
                scaleView.setMinScale(ImageUtil.getSmallImageMinScale(activity, imagePath));
                scaleView.setMaxScale(ImageUtil.getSmallImageMaxScale(activity, imagePath));
                scaleView.setDoubleTapZoomScale(ImageUtil.getSmallImageMaxScale(activity, imagePath));
            } else {
                // Any other image keeps the singleton's defaults, the same values set when the
                // page was built.
                scaleView.setMinimumScaleType(1);
                scaleView.setMinScale(cc.shinichi.library.ImagePreview.getInstance().getMinScale());
                scaleView.setMaxScale(cc.shinichi.library.ImagePreview.getInstance().getMaxScale());
                scaleView.setDoubleTapZoomScale(cc.shinichi.library.ImagePreview.getInstance().getMediumScale());
            }
        }
    }

    /**
     * Shows a local still image in the scale view.
     */
    private void loadLocalImage(String imagePath, final cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose scaleView, final ImageView gifView, final ProgressBar progressBar) {
        // The scale view is shown before the image loads, and the spinner stays over it until
        // onReady.
        gifView.setVisibility(View.GONE);
        scaleView.setVisibility(View.VISIBLE);

        configureScale(imagePath, scaleView);

        scaleView.setOrientation(-1);

        ImageSource imageSource = ImageSource.uri(Uri.fromFile(new File(imagePath)));
        boolean isBmp = ImageUtil.isBmpImageWithMime(imagePath);
        // BMP images are decoded with tiling turned off.
        if (isBmp) {
            imageSource.tilingDisabled();
        }
        scaleView.setImage(imageSource);
        // Only onReady and onImageLoadError act, and both hide the spinner; preview, tile and
        // loaded callbacks do nothing.
        scaleView.setOnImageEventListener(new SubsamplingScaleImageViewDragClose.OnImageEventListener() {
            @Override
            public void onReady() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onImageLoaded() {

            }

            @Override
            public void onPreviewReleased() {

            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onTileLoadError(Exception e) {
            }
        });

    }

    /**
     * Shows a local GIF in the gif view.
     */
    private void loadGifImage(String imagePath, final cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose scaleView, final ImageView gifView, final ProgressBar progressBar) {
        gifView.setVisibility(View.VISIBLE);
        scaleView.setVisibility(View.GONE);
        // Glide loads the local GIF file, caching the decoded resource on disk and using the
        // library's error placeholder.
        Glide.with(activity).asGif()
                .load(imagePath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(cc.shinichi.library.ImagePreview.getInstance().getErrorPlaceHolder())).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                return handleResource(resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // On failure the error placeholder moves to the scale view. Returning false still
                // lets Glide apply its error drawable to the now hidden GIF view.
                gifView.setVisibility(View.GONE);
                scaleView.setVisibility(View.VISIBLE);
                scaleView.setImage(ImageSource.resource(cc.shinichi.library.ImagePreview.getInstance().getErrorPlaceHolder()));
                return false;
            }

            public boolean handleResource(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the GIF into gifView as usual, after the spinner
                // has been hidden.
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(gifView);
    }

}
