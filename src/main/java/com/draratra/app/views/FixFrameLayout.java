/*
 * A frame layout that caps its own measured height at an optional maximum. The maximum comes from
 * an XML dimension or from setMaxHeight, and -1 means there is no cap.
 */
package com.draratra.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draratra.app.R;

public class FixFrameLayout extends FrameLayout implements NestedScrollingChild {
    /**
     * 最大高度
     * */
    private int maxHeight = -1;

    public FixFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FixFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixFrameLayout);
        maxHeight = (int) a.getDimension(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the original spec and only this layout's height is clamped.
        // For example, content measured at 800 px with maxHeight 500 reports 500.
        if(maxHeight!=-1&&getMeasuredHeight()>maxHeight){
            setMeasuredDimension(getMeasuredWidth(),maxHeight);
        }
    }

    /**
     * Takes effect at the next measure pass, since this setter does not request a new layout
     * itself.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
