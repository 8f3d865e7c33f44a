/*
 * Treats each child of this layout as a tab. A click marks only that child as selected, moves the
 * attached ViewPager to the child's index and reports the index to the listener. When the
 * ViewPager selects a page, it performs a click on the child at that index, so swipes and taps
 * both go through onItemClicked.
 */
package android.com.codbking.views.viewpager;

import android.com.codbking.views.custom.CustomLinearLayout;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class LPageLayout extends CustomLinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private int selectedIndex = 0;

    public LPageLayout(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * The click is posted to the current thread's looper and runs later, not inside this call.
     * Position must be a valid child index, or getChildAt returns null.
     */
    public void setCurrent(final int position) {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                getChildAt(position).performClick();
            }
        });

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Click handlers go only to children present at inflation, and each handler keeps its own
        // index. Child 0 starts selected because selectedIndex is 0.
        for (int i = 0; i < childCount; i++) {
            View item = getChildAt(i);
            final int position = i;
            if (null != itemClickListener) {
                itemClickListener.onItemClick(i);
            }
            item.setSelected(i == selectedIndex);
            item.setOnClickListener((View v) -> {
                LPageLayout.this.onItemClicked(position, v);
            });

        }
    }

    private void onItemClicked(int position, View v) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View item = getChildAt(i);
            item.setSelected(v == item);
        }
        if (null != viewPager) {
            viewPager.setCurrentItem(position);
        }
        if (null != itemClickListener) {
            itemClickListener.onItemClick(position);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing before adding stops repeated calls with the same pager from registering this
        // listener twice.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int position) {
        // Expects one child per page; a page index with no matching child makes getChildAt return
        // null.
        getChildAt(position).performClick();

    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
