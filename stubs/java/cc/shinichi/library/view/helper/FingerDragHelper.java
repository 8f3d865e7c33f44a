// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served):
// view.helper.FingerDragHelper, the page layout that lets a vertical drag pull the image away.
// While dragging it moves with the finger and reports the offset; released far enough it closes
// the activity, otherwise it springs back. Dragging is on only while a listener is set, i.e.
// when ImagePreview's drag-close is enabled.
package cc.shinichi.library.view.helper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class FingerDragHelper extends LinearLayout {

    private static final int MAX_TRANSLATE_Y = 500;

    private final int touchSlop;
    private onAlphaChangedListener mOnAlphaChangedListener;
    private float downY;

    public FingerDragHelper(Context context) {
        this(context, null);
    }

    public FingerDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnAlphaChangeListener(onAlphaChangedListener alphaChangeListener) {
        mOnAlphaChangedListener = alphaChangeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnAlphaChangedListener == null || ev.getPointerCount() > 1) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - downY;
            if (Math.abs(dy) > touchSlop) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i).getVisibility() == VISIBLE && getChildAt(i).canScrollVertically(dy > 0 ? -1 : 1)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mOnAlphaChangedListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(ev.getRawY() - downY);
                mOnAlphaChangedListener.onTranslationYChanged(ev, getTranslationY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This stub releases without animation. Past the limit it finishes the activity at
                // once, and otherwise the page jumps back to 0. The library animates both: it
                // slides the page off the screen before finishing, or eases it back into place.
                if (Math.abs(getTranslationY()) > MAX_TRANSLATE_Y && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    setTranslationY(0);
                    mOnAlphaChangedListener.onTranslationYChanged(ev, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface onAlphaChangedListener {
        void onTranslationYChanged(MotionEvent event, float translationY);
    }
}
