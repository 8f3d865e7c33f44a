// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served):
// view.helper.ImageSource, the image (file/content Uri or drawable resource) for
// SubsamplingScaleImageViewDragClose.
package cc.shinichi.library.view.helper;

import android.net.Uri;

public final class ImageSource {

    private final Uri uri;
    private final int resource;
    private boolean tile = true;

    private ImageSource(Uri uri, int resource) {
        this.uri = uri;
        this.resource = resource;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri, 0);
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, resId);
    }

    /** Decode the whole image at once instead of in tiles (needed for formats such as BMP). */
    public ImageSource tilingDisabled() {
        // Every image decodes whole here; this only lowers the decode budget to 2 << 20 pixels.
        tile = false;
        return this;
    }

    Uri getUri() {
        return uri;
    }

    int getResource() {
        return resource;
    }

    boolean isTile() {
        return tile;
    }
}
