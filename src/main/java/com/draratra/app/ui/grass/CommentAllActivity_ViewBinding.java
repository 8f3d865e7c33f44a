/*
 * Connects CommentAllActivity's four view fields to views found by id under the given root, and
 * clears them again. Each id is looked up as a required view of the field's type, so a missing id
 * or a view of the wrong type fails in the constructor. unbind can succeed only once: it nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.draratra.app.ui.grass;

import android.com.codbking.views.custom.CustomEditText;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.flyco.tablayout.CommonTabLayout;

public class CommentAllActivity_ViewBinding implements Unbinder {
    private CommentAllActivity target;

    public CommentAllActivity_ViewBinding(CommentAllActivity target, View source) {
        this.target = target;

        target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.commentCountTv, "field 'commentCountTv'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MorePageRecyclerView.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", CustomEditText.class);
        target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        CommentAllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentCountTv = null;
        target.list = null;
        target.inputEt = null;
        target.tl_tab = null;
    }
}
