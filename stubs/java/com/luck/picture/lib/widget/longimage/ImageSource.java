// Stand-in for PictureSelector 2.x (JitPack era, not the served v2.7.3 API):
// widget.longimage.ImageSource, the picture for SubsamplingScaleImageView.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

public final class ImageSource {

    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * A null bitmap is accepted here, unlike the library's ImageSource.bitmap, which throws
     * NullPointerException for null.
     */
    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}
