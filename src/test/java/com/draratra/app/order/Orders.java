/*
 * Helpers the order tests share to reach screens and read lists. me() launches the main screen on
 * its Me tab, and tab() reaches a pager page's view. count(), row(), loadMore() and image() act on
 * the first RecyclerView or on a named view inside it. row() lays the list out first so that its
 * rows exist as child views that can be searched.
 */
package com.draratra.app.order;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draratra.app.Ui;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The order tests' steps: the Me tab, the tabs and rows of the order lists. */
final class Orders {

    private Orders() {
    }

    /** Starts the app (signed in by the test) and turns to the Me tab. */
    static Activity me() throws Exception {
        Activity main = Ui.launchMain();
        // Page 4 of viewPager is the Me tab.
        Ui.page(main, "viewPager", 4);
        return main;
    }

    /** The view of page n of the screen's vp_pager (a fragment per page). */
    static View tab(Activity activity, int n) {
        ViewPager pager = (ViewPager) Ui.view(activity, "vp_pager");
        // Assumes that vp_pager's adapter is a FragmentPagerAdapter and that the page's fragment
        // already has a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView();
    }

    /** The number of items in the first list inside a view. */
    static int count(View root) {
        // Counts the adapter's data, not child views, so rows that are not laid out are still
        // counted.
        return ((BaseQuickAdapter) Ui.all(root, RecyclerView.class).get(0).getAdapter()).getData().size();
    }

    /** The row of the first list inside a view that shows this text, or null. */
    static View row(View root, String text) {
        RecyclerView list = Ui.all(root, RecyclerView.class).get(0);
        // A RecyclerView only has child views for rows it has laid out, so the list is measured
        // and laid out at a fixed tall size before its children are searched; rows beyond that
        // height are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Pulls up the list inside a view for its next page. */
    static void loadMore(View root) throws InterruptedException {
        ((SmartRefreshLayout) Ui.in(root, "refreshLayout")).autoLoadMore();
        Ui.settle();
    }

    /** The bitmap an ImageView shows once its image has come, or null. */
    static Drawable image(View root, String id) throws InterruptedException {
        ImageView view = (ImageView) Ui.in(root, id);
        // Settles at most 20 times while the image is still loading, then gives up with null.
        for (int i = 0; i < 20 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Ui.settle();
        }
        return view.getDrawable() instanceof BitmapDrawable ? view.getDrawable() : null;
    }

    private static boolean shows(View view, String text) {
        // GONE or INVISIBLE views, and everything under them, never match, so hidden buttons are
        // not found.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text must equal the search text; containing it is not enough.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
