/*
 * Fills PublishQaActivity's four view fields from the inflated layout and sends clicks on the tag
 * header to its onViewClicked. unbind may run only once; it nulls those fields and detaches the
 * header's listener.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.views.TitleBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.ui.publish.views.PublisLocationView;
import com.draratra.app.views.ClearEditText;

public class PublishQaActivity_ViewBinding implements Unbinder {
  private PublishQaActivity target;

  private View selectTagLayoutView;

  public PublishQaActivity_ViewBinding(final PublishQaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of a different class, so a
    // layout mismatch shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", ClearEditText.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", RecyclerView.class);
    target.locationVIew = Utils.findRequiredViewAsType(source, R.id.locationVIew, "field 'locationVIew'", PublisLocationView.class);
    view = Utils.findRequiredView(source, R.id.selectTagLayout, "method 'onViewClicked'");
    selectTagLayoutView = view;
    // The debouncing listener ignores a click that follows quickly after another, so one fast
    // double tap cannot toggle the tag grid twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so that the activity's fields can still be cleared after this.target
    // has been set to null.
    PublishQaActivity target = this.target;
    // Calling unbind twice fails here instead of writing to a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et = null;
    target.tagList = null;
    target.locationVIew = null;

    selectTagLayoutView.setOnClickListener(null);
    selectTagLayoutView = null;
  }
}
