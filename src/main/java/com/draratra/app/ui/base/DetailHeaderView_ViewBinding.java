/*
 * Connects DetailHeaderView's fields to views found in source and routes four views' clicks to its
 * onViewClicked, each passing the clicked View; unbind undoes both. The constructor throws if any
 * id is absent from source or a view has the wrong type, and the quoted strings name the field or
 * method in that error.
 */
package com.draratra.app.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailHeaderView_ViewBinding implements Unbinder {
  private DetailHeaderView target;

  /**
   * Each clicked view is kept here as well as in the target, so unbind can detach its listener
   * after the target's fields are cleared.
   */
  private View flowTvView;

  private View backIvView;

  private View shareView;

  /**
   * userLayout has no target field, so this reference is the only way unbind can reach it.
   */
  private View userLayoutView;

  public DetailHeaderView_ViewBinding(final DetailHeaderView target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flowTv, "field 'flowTv' and method 'onViewClicked'");
    target.flowTv = Utils.castView(view, R.id.flowTv, "field 'flowTv'", TextView.class);
    flowTvView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
    // has run on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userLayout, "method 'onViewClicked'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailHeaderView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.profileImage = null;
    target.nickNameTv = null;
    target.flowTv = null;
    target.backIv = null;
    target.share = null;

    // The listeners hold the target, so removing them stops a view that outlives the binding from
    // calling into the old header.
    flowTvView.setOnClickListener(null);
    flowTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
  }
}
