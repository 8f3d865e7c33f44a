/*
 * Extends FlowLayout by giving each added child a click listener that reports the child's current
 * index.
 */
package com.draratra.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.draratra.app.views.flowlayout.FlowLayout;

/**
 * A FlowLayout whose children report taps, with their position, to the OnItemClickListener.
 */
public class AutoFlowLayout extends FlowLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener onItemClickListener;

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewGroup's other addView overloads, and inflation from a layout, all come through this one,
     * so every child gets the listener. A click listener set on a child beforehand is replaced.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // The listener is looked up at tap time, so it may be set before or after the children.
        child.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The index is read at tap time, so it stays correct after children are added or
                // removed.
                onItemClickListener.onItemClick(indexOfChild(v), v);
            }
        });
    }

    public void clearViews() {
        removeAllViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
