/*
 * Binds ShareDialog's two TextViews and the cancel button from a root view, in the form
 * ButterKnife uses for @BindView and @OnClick. Each view gets a debouncing listener that calls the
 * dialog's onViewClicked and is also kept in a field here. unbind clears the dialog's fields and
 * every listener, and may run only once.
 */
package com.draratra.app.third;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View wxTvView;
  private View wxFriendTvView;
  private View cancelBtnView;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, using this string to name the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.wxTv, "field 'wxTv' and method 'onViewClicked'");
    target.wxTv = Utils.castView(view, R.id.wxTv, "field 'wxTv'", TextView.class);
    wxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxFriendTv, "field 'wxFriendTv' and method 'onViewClicked'");
    target.wxFriendTv = Utils.castView(view, R.id.wxFriendTv, "field 'wxFriendTv'", TextView.class);
    wxFriendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No field in ShareDialog holds cancelBtn, so the view is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxTv = null;
    target.wxFriendTv = null;

    // Detaching each listener stops the views from calling onViewClicked on the unbound dialog.
    wxTvView.setOnClickListener(null);
    wxTvView = null;
    wxFriendTvView.setOnClickListener(null);
    wxFriendTvView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
