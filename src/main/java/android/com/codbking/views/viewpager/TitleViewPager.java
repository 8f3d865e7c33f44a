/*
 * Title strip above a ViewPager of fragments, built from an inflated layout holding a horizontal
 * scroll view, a TitleLayout title row, an indicator container, a gap view and the pager. Callers
 * add title and fragment pairs and then commit, which sets a FragmentTabAdapter and builds one
 * clickable title per page. A title click moves the pager, and a page selection marks the matching
 * title and scrolls the strip to centre it. XML attributes set the colours, the indicator size,
 * the top gap and how title widths are chosen.
 */
package android.com.codbking.views.viewpager;

import android.app.Activity;
import android.com.codbking.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TitleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    public ViewPager getViewPager() {
        return viewPager;
    }

    private ViewPager viewPager;
    private HorizontalScrollView scrollView;
    private LinearLayout indicatorContainer;
    private FragmentTabAdapter adapter;
    private TitleLayout titleLayout;
    private Type type = Type.WRAPPER;
    private int indicatorColor = -1;
    private int titleWidth = -1;
    private int titleColor = -1;
    private int titlePadding = 0;
    private int indicatorWidth = -1;
    private List<PageItem> items = new ArrayList<PageItem>();

    public TitleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every attribute is read before initLayout, because initLayout passes the indicator
        // settings to the title row and sizes the gap view from fragmentMarginTop.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleViewPager);
        indicatorColor = a.getColor(R.styleable.TitleViewPager_tvp_indicatorColor, -1);
        titleColor = a.getColor(R.styleable.TitleViewPager_tvp_titleColor, -1);
        indicatorHeight = (int) a.getDimension(R.styleable.TitleViewPager_tvp_indicatorHeight, PagerUtils.dpToPx(2));
        indicatorWidth = (int) a.getDimension(R.styleable.TitleViewPager_tvp_indicatorWidth, -1);
        // An absent pager type reads as 0, which fromValue maps to FIT, so the WRAPPER field
        // default is always replaced here.
        type = Type.fromValue(a.getInt(R.styleable.TitleViewPager_tvp_pager_type, 0));
        titleWidth = a.getDimensionPixelOffset(R.styleable.TitleViewPager_tvp_titleWidth, -1);
        titlePadding = a.getDimensionPixelOffset(R.styleable.TitleViewPager_tvp_titlePadding, 0);
        fragmentMarginTop = (int) a.getDimension(R.styleable.TitleViewPager_tvp_fragment_marginTop, 0);
        a.recycle();
        initLayout();
    }

    public void addItem(String title, Fragment fragment) {
        items.add(new PageItem(title, fragment));
    }

    public void commit() {
        setData(items);
    }

    public void setData(List<PageItem> items) {
        // Builds a new adapter on each call. The context must be a FragmentActivity, and the
        // adapter holds the given list itself.
        adapter = new FragmentTabAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), items);
        viewPager.setAdapter(adapter);
        refreshTitles();

    }

    private int fragmentMarginTop;

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_page_title, this);
        scrollView = view.findViewById(R.id.scrollView);
        indicatorContainer = view.findViewById(R.id.container_indicator);
        titleLayout = view.findViewById(R.id.container_title);
        viewPager = view.findViewById(R.id.viewpager);
        // This view keeps title selection and scrolling in step, and the title row redraws its
        // underline.
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(titleLayout);
        titleLayout.setIndicatorColor(indicatorColor);
        titleLayout.setIndicatorHeight(indicatorHeight);
        titleLayout.setIndicatorWidth(indicatorWidth);
        View viewById = view.findViewById(R.id.gapView);
        // -1 is MATCH_PARENT, so the gap view spans the full width and is fragmentMarginTop high.
        viewById.setLayoutParams(new LinearLayout.LayoutParams(-1, fragmentMarginTop));
        Log.d("TitleViewPager", "initLayout() called" + " fragmentMarginTop=" + fragmentMarginTop);
    }

    /**
     * The adapter must be set. With zero items the params come back unchanged, which also skips
     * the division. FIT splits the screen width minus this view's horizontal padding evenly: 1080
     * pixels, no padding and 4 pages give 270 each. FIX uses titleWidth when given and the same
     * even split otherwise. WRAPPER leaves the params as passed. FIT and FIX need an Activity
     * context.
     */
    public LinearLayout.LayoutParams applyTypeParams(LinearLayout.LayoutParams lp) {
        if (null == lp) {
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        int itemCount = adapter.getCount();
        if (itemCount < 1) {
            return lp;

        }

        switch (type) {
            case FIT: //分成被坪
                lp.width = (PagerUtils.getScreenWidth((Activity) getContext()) - getPaddingLeft() - getPaddingRight()) / itemCount;
                lp.height = LayoutParams.MATCH_PARENT;
                break;
            case FIX: //设置宽度，或者分成被平
                int width = (PagerUtils.getScreenWidth((Activity) getContext()) - getPaddingLeft() - getPaddingRight()) / itemCount;
                if (titleWidth < 0) {
                    lp.width = width;
                } else {
                    lp.width = titleWidth;
                }
                lp.height = LayoutParams.MATCH_PARENT;
                break;
            case WRAPPER:
                break;
        }
        return lp;
    }

    public void refreshTitles() {
        titleLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView view = (TextView) adapter.createTitleView(titleLayout, i);
            // A set title colour replaces the pressed/selected state list with one colour for all
            // states.
            if (titleColor != -1) {
                view.setTextColor(titleColor);
            }
            titleLayout.addView(view, applyTypeParams((LinearLayout.LayoutParams) view.getLayoutParams()));
            if (type == Type.WRAPPER) {
                view.setPadding(titlePadding, view.getPaddingTop(), titlePadding, view.getPaddingBottom());
            }
            // The tag holds the page index that setSelect compares against.
            view.setTag(i);
            final int position = i;

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (i == 0) view.setSelected(true);
        }
        // Only exactly one page hides the title row and the indicator container. Zero or several
        // pages keep them visible.
        if (adapter.getCount() == 1) {
            indicatorContainer.setVisibility(View.GONE);
            titleLayout.setVisibility(GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(VISIBLE);

        }

    }

    public void setSelect(int position) {
        int count = titleLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titleLayout.getChildAt(i);
            Object tag = child.getTag();
            // Children without a tag are skipped, so only titles built by refreshTitles take part.
            if (null == tag) continue;
            child.setSelected(((Integer) tag) == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        setSelect(position);
        scrollToTitle(position);
    }

    Runnable scrollRunnable = null;

    private void scrollToTitle(int position) {
        final View titleView = titleLayout.getChildAt(position);
        // Cancelling any pending scroll means only the scroll for the latest selected page runs.
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // This offset centres the title in this view: title left 600, width 200 and view
                // width 1080 give 600 - 440 = 160.
                int scrollx = (titleView.getLeft() - (getWidth() - titleView.getWidth()) / 2);
                scrollView.smoothScrollTo(scrollx, 0);
                scrollRunnable = null;
            }
        };
        post(scrollRunnable);

    }

    public void clearItems() {
        // Empties the list that addItem fills. An adapter built from it by commit holds the same
        // list object.
        items.clear();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public enum Type {
        FIT, FIX, WRAPPER;

        /**
         * 0, 1 and 2 map to FIT, FIX and WRAPPER, and any other value falls back to FIT.
         */
        static Type fromValue(int i) {
            switch (i) {
                case 0:
                    return FIT;
                case 1:
                    return FIX;
                case 2:
                    return WRAPPER;
                default:
                    return FIT;
            }
        }
    }

    /**
     * Read from the indicatorHeight attribute, with a 2dp default, and passed to the title row.
     */
    private int indicatorHeight;

}
