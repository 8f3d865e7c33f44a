/*
 * ViewPager that collects fragments through addFragment and shows them on commit. The first
 * setData creates a FragmentTabAdapter and sets it on the pager. Later calls pass the new list to
 * replaceItems, which copies the list and notifies the pager.
 */
package android.com.codbking.views.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class LViewPager extends ViewPager {

    private FragmentTabAdapter adapter;
    private List<PageItem> items = new ArrayList<PageItem>();
    private Fragment fragment;

    public LViewPager(Context context) {
        super(context);
    }

    public LViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    public void addFragment(Fragment fragment) {
        // Pages added this way get an empty title.
        items.add(new PageItem("", fragment));
    }

    public void commit() {
        setData(items);
    }

    public void setData(List<PageItem> items) {
        if (null == adapter) {
            FragmentManager fm;
            if (null != fragment) {
                fm = fragment.getFragmentManager();
            } else {
                // In this branch the context must be a FragmentActivity, or the cast throws.
                fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            }
            adapter = new FragmentTabAdapter(fm, items);
            setAdapter(adapter);
        } else {
            adapter.replaceItems(items);
        }
    }
}
