/*
 * Fragment pager adapter that serves pages from a list of PageItem records, giving each page its
 * fragment and title. It also builds the title TextView for a page, and TitleViewPager uses these
 * views for its title strip.
 */
package android.com.codbking.views.viewpager;

import android.com.codbking.app.AppDelegate;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class FragmentTabAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;

    private List<PageItem> items = new ArrayList<PageItem>();

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * to getCount and getItem.
     */
    public FragmentTabAdapter(FragmentManager fm, List<PageItem> items) {
        super(fm);

        this.fm = fm;
        this.items = items;
    }

    public void replaceItems(List<PageItem> items) {
        // copy first, the given list may be the one already held
        this.items = new ArrayList<PageItem>(items);
        notifyDataSetChanged();

    }

    /**
     * The returned view has no parent yet, so the caller adds it to the container.
     */
    public View createTitleView(ViewGroup container, int position) {
        TextView tv = new TextView(container.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(lp);
        tv.setSingleLine();
        tv.setTextSize(15);
        int selectedColor = PagerUtils.getColor(container.getContext(), AppDelegate.getInstance().getPrimaryColorRes());
        int normalColor = PagerUtils.getColor(container.getContext(), AppDelegate.getInstance().getTextPrimaryColorRes());
        // Pressed or selected titles use the getPrimaryColorRes colour. All other titles use the
        // getTextPrimaryColorRes colour.
        tv.setTextColor(PagerUtils.createColorStateList(normalColor, selectedColor));
        tv.setText(getPageTitle(position));

        return tv;
    }


    @Override
    public CharSequence getPageTitle(int position) {

        // Position must be inside the list, or get throws.
        return items.get(position).title;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == items ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

}
