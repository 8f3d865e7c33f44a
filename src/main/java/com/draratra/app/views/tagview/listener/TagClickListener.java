/*
 * Callbacks that TagContainerLayout makes from its tags, with positions taken as child indexes at
 * the time of the touch.
 */
package com.draratra.app.views.tagview.listener;

public interface TagClickListener {
    void onTagClick(int position, String text);

    void onTagLongClick(int position, String text);

    /** A tag's cross was tapped; the tag stays until the listener removes it. */
    void onTagDelete(int position);

    void onTagDismiss(int position, String text);
}
