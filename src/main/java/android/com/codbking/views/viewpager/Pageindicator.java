/*
 * Draws one dot per page of a ViewPager's adapter in a horizontal row and marks the current page's
 * dot as selected. setViewPager subscribes to the adapter's data changes and to page selection.
 * Any data change rebuilds all dots through refresh, and each page selection leaves exactly one
 * dot selected.
 */
package android.com.codbking.views.viewpager;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class Pageindicator extends LinearLayout {
    private ViewPager viewPager;
    private int dotPadding = ViewUtils.dpToPx(6);
    private int dotSize = ViewUtils.dpToPx(6);
    private int currentPosition = 0;
    private float positionOffset = 0.0F;


    public Pageindicator(Context context) {
        super(context);
    }

    public Pageindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager must already have its adapter, because the adapter is read here and again in
        // refresh.
        this.viewPager.getAdapter().registerDataSetObserver(dataObserver);
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int childCount = getChildCount();
                // Child j is the dot for page j, because createDots adds one child per page in
                // order.
                for (int j = 0; j < childCount; j++) {
                    View child = Pageindicator.this.getChildAt(j);
                    child.setSelected(j == position);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        refresh();
    }

    public void refresh() {
        int count = viewPager.getAdapter().getCount();
        createDots(count);
    }

    private void createDots(int count) {
        // Rebuilding resets the selection to the first dot, whatever page the pager shows.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            // Each dot is a dotSize square (6dp) with a 5dp left gap. With the 3dp corner radius
            // from createDotBackground, a 6dp square draws as a circle.
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.leftMargin = ViewUtils.dpToPx(5);
            addView(view, params);
            Drawable defaultDrawable = createDotBackground(Color.argb(255, 187, 187, 187));
            // The selected state uses the primary colour. All other states use a fixed light
            // grey.
            Drawable selectedBackground = ViewUtils.createSelector(createDotBackground(ViewUtils.getColor(AppDelegate.getInstance().getPrimaryColorRes())), defaultDrawable);
            view.setBackgroundDrawable(selectedBackground);
            view.setSelected(i == 0);


        }


    }

    /**
     * Both callbacks rebuild the dots, so a notifyDataSetChanged on the adapter brings the dot
     * count back in step with the page count.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refresh();
            Log.i("Pageindicator", "onChanged: ");
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            refresh();
            Log.i("Pageindicator", "onInvalidated: ");
        }
    };

    /**
     * Returns a new drawable on each call, so the selected and default backgrounds never share one
     * drawable.
     */
    public Drawable createDotBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(ViewUtils.dpToPx(3));
        return drawable;
    }


}
