/*
 * Declares an abstract NestedScrollView scroll-change listener that adds no members.
 */
package com.draratra.app.ui.grass;

import android.support.v4.widget.NestedScrollView;

public abstract   class PostDetailOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
}
