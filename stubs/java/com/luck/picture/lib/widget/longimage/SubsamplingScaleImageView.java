// Stand-in for PictureSelector 2.x (JitPack era, not the served v2.7.3 API):
// widget.longimage.SubsamplingScaleImageView, the long-picture view. This stand-in shows the
// bitmap at its minimum scale (centre-crop fills the view, otherwise it fits inside), centred
// on the state's point; it does not zoom or pan (the stand-in picker has no preview using it).
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {

    public static final int ORIENTATION_0 = 0;
    public static final int ZOOM_FOCUS_CENTER = 2;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private int minimumScaleType = 1;
    private PointF center;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public final void setImage(ImageSource imageSource, ImageViewState state) {
        center = state != null ? state.getCenter() : null;
        setImageBitmap(imageSource.getBitmap());
        updateMatrix();
    }

    public final void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        updateMatrix();
    }

    /**
     * These setters ignore their arguments; in the library they turn the quick-scale, zoom and pan
     * gestures on or off and set the double-tap zoom's duration and target density.
     */
    public final void setQuickScaleEnabled(boolean quickScaleEnabled) {
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
    }

    public final void setPanEnabled(boolean panEnabled) {
    }

    public final void setDoubleTapZoomDuration(int duration) {
    }

    public final void setDoubleTapZoomDpi(int dpi) {
    }

    private void updateMatrix() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float w = getDrawable().getIntrinsicWidth();
        float h = getDrawable().getIntrinsicHeight();
        // Any type but 2 fits the picture inside the view here, including the library's custom
        // type, which would use its own set minimum scale instead.
        float scale = minimumScaleType == SCALE_TYPE_CENTER_CROP
                ? Math.max(getWidth() / w, getHeight() / h) : Math.min(getWidth() / w, getHeight() / h);
        float cx = center != null ? center.x : w / 2;
        float cy = center != null ? center.y : h / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(place(getWidth() / 2f - cx * scale, getWidth(), w * scale),
                place(getHeight() / 2f - cy * scale, getHeight(), h * scale));
        setImageMatrix(matrix);
    }

    private static float place(float translate, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2;
        }
        return Math.max(viewSize - imageSize, Math.min(0, translate));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }
}
