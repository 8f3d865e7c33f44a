// Part of the stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), which no registry serves:
// the tabs row the three tab layouts share. Tabs are TextViews of equal width in a horizontal
// LinearLayout (scrolling when they do not fit); the selected one is bold and dark. A tap on a
// tab selects it and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    int currentTab;
    OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs) {
        // Only framework view attributes from attrs take effect. The library's tl_ attributes
        // (colours, indicator, text size) are not read.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setTitles(CharSequence[] titles) {
        tabsContainer.removeAllViews();
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabSelection(currentTab);
    }

    TextView getTab(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /** Selects a tapped tab (subclasses may route it through a ViewPager) and tells the listener. */
    void onTabClick(int position) {
        if (currentTab != position) {
            selectTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    void selectTab(int position) {
        updateTabSelection(position);
    }

    void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = getTab(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // Colours and bold weight are fixed here, whereas the library takes them from its
            // layout attributes.
            tab.setTextColor(selected ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (position < getTabCount()) {
            smoothScrollTo(getTab(position).getLeft(), 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
