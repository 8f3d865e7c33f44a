/*
 * Looks up the four views the activity binds from a root view, assigns them to its fields, and
 * clears those fields again on unbind.
 */
package com.draratra.app.ui.location;

import android.com.codbking.views.listview.api.RecyclerViewE;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.QuickAlphabeticBar;
import com.draratra.app.views.SearchBoxView;

public class SearchCityActivity_ViewBinding implements Unbinder {
    private SearchCityActivity target;

    public SearchCityActivity_ViewBinding(SearchCityActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name is used in that error message.
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewE.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", QuickAlphabeticBar.class);
        target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", RecyclerViewE.class);
    }

    @Override
    public void unbind() {
        SearchCityActivity target = this.target;
        // Unbinding works only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBox = null;
        target.recyclerView = null;
        target.bar = null;
        target.searchListView = null;
    }
}
