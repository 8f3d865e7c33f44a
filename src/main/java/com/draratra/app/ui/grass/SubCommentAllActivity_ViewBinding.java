/*
 * Fills the four view fields of SubCommentAllActivity by id from the inflated layout and nulls
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time, with the field name in the error.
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

public class SubCommentAllActivity_ViewBinding implements Unbinder {
  private SubCommentAllActivity target;

  public SubCommentAllActivity_ViewBinding(SubCommentAllActivity target, View source) {
    this.target = target;

    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.commentCountTv, "field 'commentCountTv'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MorePageRecyclerView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", CustomEditText.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    SubCommentAllActivity target = this.target;
    // Unbinding works once; target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCountTv = null;
    target.list = null;
    target.inputEt = null;
    target.tl_tab = null;
  }
}
