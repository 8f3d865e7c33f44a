/*
 * Binds DetailFooterView's five view fields by id and routes clicks from the message, collect and
 * like items to its single onViewClicked(View). unbind clears the fields and detaches all three
 * click listeners.
 */
package com.draratra.app.ui.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SelectImageView;

public class DetailFooterView_ViewBinding implements Unbinder {
  private DetailFooterView target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after target
   * is nulled.
   */
  private View messagLayoutView;

  private View collectLayoutView;

  private View likeLayoutView;

  public DetailFooterView_ViewBinding(final DetailFooterView target, View source) {
    this.target = target;

    View view;
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.commentEt, "field 'commentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.messagLayout, "field 'messagLayout' and method 'onViewClicked'");
    target.messagLayout = Utils.castView(view, R.id.messagLayout, "field 'messagLayout'", LinearLayout.class);
    messagLayoutView = view;
    // All three items share one handler, which uses the clicked view's id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLayout, "field 'collectLayout' and method 'onViewClicked'");
    target.collectLayout = Utils.castView(view, R.id.collectLayout, "field 'collectLayout'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // locationIv is bound but gets no click handler in this binding.
    target.locationIv = Utils.findRequiredViewAsType(source, R.id.locationIv, "field 'locationIv'", SelectImageView.class);
    view = Utils.findRequiredView(source, R.id.likeLayout, "field 'likeLayout' and method 'onViewClicked'");
    target.likeLayout = Utils.castView(view, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
    likeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailFooterView target = this.target;
    // Unbinding is permitted once. A repeat call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEt = null;
    target.messagLayout = null;
    target.collectLayout = null;
    target.locationIv = null;
    target.likeLayout = null;

    // Detaching the listeners drops the closures over target, so the views no longer call into the
    // footer.
    messagLayoutView.setOnClickListener(null);
    messagLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    likeLayoutView.setOnClickListener(null);
    likeLayoutView = null;
  }
}
