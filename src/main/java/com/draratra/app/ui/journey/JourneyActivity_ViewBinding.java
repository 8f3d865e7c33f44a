/*
 * Binds JourneyActivity's view fields to their views by id, and clears them again. The constructor
 * looks up each required view in the source and casts it to the field's type. unbind nulls every
 * field and the stored target. A second call to unbind throws, so the bindings can be cleared only
 * once.
 */
package com.draratra.app.ui.journey;

import android.com.codbking.views.TitleBar;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.flyco.tablayout.SlidingTabLayout;

public class JourneyActivity_ViewBinding implements Unbinder {
    private JourneyActivity target;

    public JourneyActivity_ViewBinding(JourneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
        target.palceRecyclerView = Utils.findRequiredViewAsType(source, R.id.palceRecyclerView, "field 'palceRecyclerView'", RecyclerView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
        target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", RecyclerViewE.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", CoordinatorLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tv_s_title = Utils.findRequiredViewAsType(source, R.id.tv_s_title, "field 'tv_s_title'", TextView.class);
        target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        JourneyActivity target = this.target;
        // target is set to null just below, so a repeated unbind sees null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to its views.
        target.searchBox = null;
        target.palceRecyclerView = null;
        target.pager = null;
        target.searchListView = null;
        target.contentLayout = null;
        target.titleBar = null;
        target.tv_s_title = null;
        target.tl_tab = null;
    }
}
