/*
 * Binds PublishLocationActivity's list and search box to the views found by id, checking each
 * view's type. unbind clears both fields and throws if called a second time, because it sets
 * target to null on the first call.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.views.listview.api.RecyclerViewE;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;

public class PublishLocationActivity_ViewBinding implements Unbinder {
    private PublishLocationActivity target;

    @UiThread
    public PublishLocationActivity_ViewBinding(PublishLocationActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishLocationActivity_ViewBinding(PublishLocationActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerViewE.class);
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.searchBox = null;
    }
}
