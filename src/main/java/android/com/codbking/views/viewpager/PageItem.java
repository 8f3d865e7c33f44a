/*
 * Pairs a pager page's fragment with its title, both held in public fields.
 */
package android.com.codbking.views.viewpager;

import android.support.v4.app.Fragment;

public class PageItem {
    public Fragment fragment;
    public String title;

    public PageItem(String title, Fragment fragment) {
        this.fragment = fragment;
        this.title = title;
    }

}
