/*
 * An immutable pair of a count and a tab type, set once in the constructor and never changed,
 * since there are no setters.
 */
package com.draratra.app.bean;

/**
 * New item count of a profile tab; type 1 Q&A, 2 posts, 3 videos.
 */
public class CountUpdateEvent {

    private int count;
    private int type;

    /**
     * Argument order is count first, then type.
     */
    public CountUpdateEvent(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
