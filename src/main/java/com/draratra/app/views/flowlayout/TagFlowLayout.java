/*
 * setAdapter rebuilds one child per adapter position, in order, so child index and position match.
 * Taps and the adapter's selection calls go through selectionChanged, which marks the views and
 * notifies the listener; setAdapter only marks them, so it never notifies.
 */
package com.draratra.app.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tag views with one selected tag at most. Tapping a tag selects it
 * (tapping the selected one clears the selection) and calls the OnSelectListener. Only tag views
 * that are clickable when getView returns them can be tapped. Selected tags are in the selected
 * state, so selector backgrounds show them.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // The back-reference lets the adapter's set and clear calls refresh this layout.
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.createView(this, i);
            if (tag.isClickable()) {
                final int position = i;
                // Each listener keeps its own position from the loop.
                tag.setOnClickListener(v -> toggle(position));
            }
            addView(tag);
        }
        showSelection();
    }

    private void toggle(int position) {
        // Example: with selection {2}, tapping 2 leaves it empty and tapping 3 makes it {3}.
        boolean wasSelected = adapter.selected.contains(position);
        adapter.selected.clear();
        if (!wasSelected) {
            adapter.selected.add(position);
        }
        selectionChanged();
    }

    void selectionChanged() {
        showSelection();
        if (onSelectListener != null) {
            // The listener gets a copy, so changing it leaves the adapter's selection as it was.
            onSelectListener.onSelected(getSelectedList());
        }
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i is position i because setAdapter added the views in position order.
            getChildAt(i).setSelected(adapter.selected.contains(i));
        }
    }

    /** A copy of the selected positions; empty when nothing is selected or no adapter is set. */
    public Set<Integer> getSelectedList() {
        return adapter == null ? new HashSet<>() : new HashSet<>(adapter.selected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
