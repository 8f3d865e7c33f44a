// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, JitPack only, not served):
// ImagePreview, the builder-style singleton that opens ImagePreviewActivity on a list of image
// URLs, plus the display settings the app's preview adapters read (library defaults; the app
// sets none of them).
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {

    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextWeakReference;
    private List<String> imageList;
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        contextWeakReference = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /**
     * A strategy chooses between an image's thumbnail and original URL. A plain URL list gives
     * both the same URL, so every strategy loads that URL.
     */
    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    public float getMinScale() {
        return 1.0f;
    }

    public float getMediumScale() {
        return 3.0f;
    }

    public float getMaxScale() {
        return 5.0f;
    }

    public int getZoomTransitionDuration() {
        return 200;
    }

    public boolean isEnableDragClose() {
        return false;
    }

    /** The library ships its own "load failed" picture; the platform's broken-image icon stands in. */
    public int getErrorPlaceHolder() {
        return android.R.drawable.ic_menu_report_image;
    }

    /** The context must be an Activity, as in the library. */
    public void start() {
        Context context = contextWeakReference.get();
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(imageList));
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        context.startActivity(intent);
    }
}
