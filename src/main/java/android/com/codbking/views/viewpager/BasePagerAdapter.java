/*
 * Base for pager adapters whose pages are plain views. A subclass builds each page in createView,
 * and this class adds that page to the pager, uses the view itself as the page key, and removes it
 * on destroy.
 */
package android.com.codbking.views.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        View view = createView(parent, position);

        parent.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    public abstract View createView(ViewGroup parent, int position);

}
