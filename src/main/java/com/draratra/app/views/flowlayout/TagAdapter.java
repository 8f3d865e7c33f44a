/*
 * Holds the item list and the selected positions, which TagFlowLayout reads to mark tags and
 * writes when a tag is tapped. setAdapter links the layout in; selection calls made before then
 * only change the set.
 */
package com.draratra.app.views.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one tag view per item for a TagFlowLayout and holds which positions are selected. The
 * set* and clear* calls change the selection as a tap does: shown, and told to the layout's
 * OnSelectListener.
 */
public abstract class TagAdapter<T> {

    private final List<T> items;
    /**
     * Package-private so TagFlowLayout reads and changes this same set.
     */
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View getView(FlowLayout parent, int position, T item);

    int getCount() {
        // A null list counts as no items.
        return items == null ? 0 : items.size();
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, items.get(position));
    }

    public void setSelectedList(int... positions) {
        // Replaces the whole selection; duplicate positions collapse, and no positions clears it.
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        selectionChanged();
    }

    /** Selects this position alone. */
    public void setSelectedPosition(int position) {
        setSelectedList(position);
    }

    public void clearSelectedPosition(int position) {
        selected.remove(position);
        selectionChanged();
    }

    private void selectionChanged() {
        if (layout != null) {
            layout.selectionChanged();
        }
    }
}
