// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served):
// view.photoview.PhotoView, an ImageView that zooms with a pinch or a double tap (minimum ->
// medium -> maximum -> minimum). The zoom scales the view about the touch point.
package cc.shinichi.library.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MEDIUM_SCALE = 1.75f;

    private int zoomDuration = 200;
    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScaleX() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), 0);
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX();
                float target = scale < MEDIUM_SCALE ? MEDIUM_SCALE : scale < maximumScale ? maximumScale : minimumScale;
                zoomTo(target, e.getX(), e.getY(), zoomDuration);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setZoomTransitionDuration(int milliseconds) {
        zoomDuration = milliseconds;
    }

    public void setMinimumScale(float minimumScale) {
        // No check against the other scales here; the library throws IllegalArgumentException
        // unless minimum < medium < maximum.
        this.minimumScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    private void zoomTo(float scale, float focusX, float focusY, long duration) {
        float target = Math.max(minimumScale, Math.min(maximumScale, scale));
        setPivotX(focusX);
        setPivotY(focusY);
        animate().scaleX(target).scaleY(target).setDuration(duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinches and taps are handled here; the library also pans a zoomed image with a
        // one-finger drag.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }
}
