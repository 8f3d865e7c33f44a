// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served):
// view.helper.SubsamplingScaleImageViewDragClose, a zoomable, pannable view for large still
// images. This stand-in decodes the image once, sub-sampled to a pixel budget (no tiles), with
// EXIF rotation, and shows it through an image matrix. Minimum scale types: 1 centre-inside,
// 2 centre-crop, 3 custom (minScale), 4 start (top-left). Load events arrive after setImage
// returns, as with the library's background decoding.
package cc.shinichi.library.view.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends ImageView and shows one decoded bitmap through its image matrix, whereas the library's
 * view extends View and draws sampled tiles itself.
 */
public class SubsamplingScaleImageViewDragClose extends ImageView {

    private final Handler main = new Handler(Looper.getMainLooper());

    private int minimumScaleType = 1;
    private float minScale = 1f;
    private float maxScale = 2f;
    private float doubleTapZoomScale = 1f;
    private int doubleTapZoomStyle = 1;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int orientation = -1;
    private OnImageEventListener onImageEventListener;

    private float scale;
    private float translateX;
    private float translateY;
    private boolean positioned;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SubsamplingScaleImageViewDragClose(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageViewDragClose(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // Long images exceed the GPU texture size, which a software layer does not have.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled) {
                    return false;
                }
                zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panEnabled || scaleDetector.isInProgress()) {
                    return false;
                }
                translateX -= distanceX;
                translateY -= distanceY;
                updateMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || getDrawable() == null) {
                    return false;
                }
                float target = scale < doubleTapZoomScale * 0.9f ? doubleTapZoomScale : fitScale();
                zoomAround(target, e.getX(), e.getY());
                // Style 1 zooms about the tapped point; the others also bring it to the centre.
                if (doubleTapZoomStyle != 1) {
                    float dx = getWidth() / 2f - e.getX();
                    float dy = getHeight() / 2f - e.getY();
                    translateX += dx;
                    translateY += dy;
                    updateMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public final void setImage(ImageSource imageSource) {
        positioned = false;
        // Decoding runs here on the calling thread, so setImage blocks until the bitmap is ready;
        // the library decodes on a background task.
        try {
            if (imageSource.getUri() != null) {
                setImageBitmap(decode(imageSource.getUri(), imageSource.isTile() ? 8 << 20 : 2 << 20));
            } else {
                setImageResource(imageSource.getResource());
            }
            if (getDrawable() == null) {
                throw new IOException("Image could not be decoded");
            }
            updateMatrix();
            main.post(() -> {
                if (onImageEventListener != null) {
                    onImageEventListener.onReady();
                    onImageEventListener.onImageLoaded();
                }
            });
        } catch (Exception e) {
            main.post(() -> {
                if (onImageEventListener != null) {
                    onImageEventListener.onImageLoadError(e);
                }
            });
        }
    }

    /** Drops the image so its memory can be reclaimed. */
    public void recycle() {
        setImageDrawable(null);
        positioned = false;
    }

    public final void setMinimumScaleType(int scaleType) {
        // Any int is stored, and unknown types act as centre-inside in fitScale, whereas the
        // library throws IllegalArgumentException for a type other than 1 to 4.
        minimumScaleType = scaleType;
        positioned = false;
        updateMatrix();
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
        positioned = false;
        updateMatrix();
    }

    public final void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        updateMatrix();
    }

    public final void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    public final void setDoubleTapZoomStyle(int doubleTapZoomStyle) {
        // Any int is stored, and styles 2 and 3 both jump to the centre here; the library throws
        // IllegalArgumentException for a style other than 1, 2 or 3.
        this.doubleTapZoomStyle = doubleTapZoomStyle;
    }

    /** Zooms are applied at once in this stand-in, so the animation length is not used. */
    public final void setDoubleTapZoomDuration(int duration) {
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public final void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    /** Double-tap-and-drag zooming is not offered by this stand-in. */
    public final void setQuickScaleEnabled(boolean quickScaleEnabled) {
    }

    /** -1 follows the file's EXIF orientation; 0, 90, 180 and 270 rotate by that many degrees. */
    public final void setOrientation(int orientation) {
        // Any int is stored, and it takes effect only at the next setImage; the library throws
        // IllegalArgumentException for other values and applies a change to the image already
        // shown.
        this.orientation = orientation;
    }

    public void setOnImageEventListener(OnImageEventListener onImageEventListener) {
        this.onImageEventListener = onImageEventListener;
    }

    private Bitmap decode(Uri uri, int maxPixels) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while ((long) options.outWidth * options.outHeight / ((long) options.inSampleSize * options.inSampleSize) > maxPixels) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        int degrees = orientation;
        if (degrees == -1) {
            degrees = 0;
            // Only file Uris have their EXIF read here, so a content Uri shows unrotated; the
            // library also reads the orientation of content Uris from the media store.
            if ("file".equals(uri.getScheme())) {
                int exif = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = exif == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : exif == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : exif == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
        }
        if (bitmap != null && degrees != 0) {
            Matrix rotation = new Matrix();
            rotation.setRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        }
        return bitmap;
    }

    /** The smallest scale allowed, which is also the scale a new image is shown at. */
    private float fitScale() {
        Drawable drawable = getDrawable();
        float sx = (float) getWidth() / drawable.getIntrinsicWidth();
        float sy = (float) getHeight() / drawable.getIntrinsicHeight();
        if (minimumScaleType == 2 || minimumScaleType == 4) {
            return Math.max(sx, sy);
        }
        if (minimumScaleType == 3 && minScale > 0) {
            return minScale;
        }
        return Math.min(sx, sy);
    }

    private void zoomAround(float newScale, float focusX, float focusY) {
        float min = fitScale();
        newScale = Math.max(min, Math.min(Math.max(min, maxScale), newScale));
        translateX = focusX - (focusX - translateX) * newScale / scale;
        translateY = focusY - (focusY - translateY) * newScale / scale;
        scale = newScale;
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        float min = fitScale();
        if (!positioned) {
            scale = min;
            translateX = (getWidth() - drawable.getIntrinsicWidth() * scale) / 2;
            translateY = minimumScaleType == 4 ? 0 : (getHeight() - drawable.getIntrinsicHeight() * scale) / 2;
            if (minimumScaleType == 4) {
                translateX = Math.min(0, translateX);
            }
            positioned = true;
        }
        scale = Math.max(min, Math.min(Math.max(min, maxScale), scale));
        translateX = clamp(translateX, getWidth(), drawable.getIntrinsicWidth() * scale);
        translateY = clamp(translateY, getHeight(), drawable.getIntrinsicHeight() * scale);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        setImageMatrix(matrix);
    }

    /** An image smaller than the view is centred; a larger one may not leave a gap at either edge. */
    private static float clamp(float translate, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2;
        }
        return Math.max(viewSize - imageSize, Math.min(0, translate));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        positioned = false;
        updateMatrix();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null || !positioned || drawable.getIntrinsicWidth() * scale <= getWidth() + 1) {
            return false;
        }
        return direction < 0 ? translateX < -1 : translateX > getWidth() - drawable.getIntrinsicWidth() * scale + 1;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null || !positioned || drawable.getIntrinsicHeight() * scale <= getHeight() + 1) {
            return false;
        }
        return direction < 0 ? translateY < -1 : translateY > getHeight() - drawable.getIntrinsicHeight() * scale + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }
}
