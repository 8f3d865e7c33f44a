// Stand-in for FlycoTabLayout 2.x's SegmentTabLayout (com.flyco.tablayout), which no registry
// serves: a segmented control of text tabs.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tabs are plain text with no segment frame or sliding indicator, unlike the library.
     */
    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        setTitles(titles);
    }

    /** Selects a tab without telling the listener, as in the library. */
    public void setCurrentTab(int currentTab) {
        updateTabSelection(currentTab);
    }
}
