/*
 * Looks up CommentItemView's six bound views by id in the source view and wires the star area's
 * click to onViewClicked. unbind nulls these fields and removes that listener.
 */
package com.draratra.app.ui.base;

import android.com.codbking.views.custom.CustomTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentItemView_ViewBinding implements Unbinder {
  private CommentItemView target;

  /**
   * Kept separately so unbind can remove the click listener after target is cleared.
   */
  private View starLayoutView;

  public CommentItemView_ViewBinding(final CommentItemView target, View source) {
    this.target = target;

    View view;
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.headerTv, "field 'headerTv'", CircleImageView.class);
    target.headerNameTv = Utils.findRequiredViewAsType(source, R.id.headerNameTv, "field 'headerNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.startCountTv = Utils.findRequiredViewAsType(source, R.id.startCountTv, "field 'startCountTv'", CustomTextView.class);
    // findRequiredView then castView is used here instead of a single typed lookup, because the
    // raw view is also needed for the click listener.
    view = Utils.findRequiredView(source, R.id.starLayout, "field 'starLayout' and method 'onViewClicked'");
    target.starLayout = Utils.castView(view, R.id.starLayout, "field 'starLayout'", LinearLayout.class);
    starLayoutView = view;
    // The debouncing listener passes the clicked view through, matching onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentItemView target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.headerNameTv = null;
    target.dateTv = null;
    target.startCountTv = null;
    target.starLayout = null;
    target.contentTv = null;

    starLayoutView.setOnClickListener(null);
    starLayoutView = null;
  }
}
