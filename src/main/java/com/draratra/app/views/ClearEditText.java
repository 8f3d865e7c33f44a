/*
 * Keeps a clear icon in the right compound-drawable slot only while the field is focused and
 * non-empty, recomputing that on every focus and text change, and treats an up event over the
 * icon's area as a request to empty the field. The icon drawable is fixed at construction; showing
 * or hiding it only changes what occupies the right slot.
 */
package com.draratra.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.draratra.app.R;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text. Tapping the
 * icon empties the field. The icon is the layout's drawableRight, or ic_del without one.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable right = getCompoundDrawables()[2];
        clearIcon = right != null ? right : ContextCompat.getDrawable(context, R.drawable.ic_del);
        // setCompoundDrawables draws with the drawable's own bounds, so without intrinsic bounds
        // here the icon would have no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        showClearIcon(false);
    }

    private void showClearIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots are passed back unchanged, so only the right drawable ever
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    private void updateClearIcon() {
        showClearIcon(hasFocus() && length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is shown; the hit area is the icon's width
        // inside the right padding, e.g. width 300, padding 10 and icon 40 take touches from x
        // 250.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            // The touch is consumed, and setText triggers onTextChanged, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called while TextView's constructor sets the text; hiding the icon then would drop
        // the layout's drawableRight before this constructor reads it.
        if (clearIcon != null) {
            updateClearIcon();
        }
    }
}
