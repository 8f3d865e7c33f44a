/*
 * Binds SetInviteCodeActivity's codeFv field and forwards debounced taps on the sumitBth view to
 * onViewClicked, which switches on the view's id. unbind clears the field and detaches the
 * listener, and it throws if called again after the bindings are cleared.
 */
package com.draratra.app.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.FieldView;

public class SetInviteCodeActivity_ViewBinding implements Unbinder {
  private SetInviteCodeActivity target;

  private View viewSumitBth;

  public SetInviteCodeActivity_ViewBinding(final SetInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.codeFv = Utils.findRequiredViewAsType(source, R.id.codeFv, "field 'codeFv'", FieldView.class);
    view = Utils.findRequiredView(source, R.id.sumitBth, "method 'onViewClicked'");
    viewSumitBth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeFv = null;

    // The listener is removed as well as the field because the anonymous listener captures target;
    // leaving it would keep the activity reachable from the view.
    viewSumitBth.setOnClickListener(null);
    viewSumitBth = null;
  }
}
