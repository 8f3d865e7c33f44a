/*
 * Connects X5WebActivity's header text, web view, back icon and share icon to views found by id in
 * the given source. Both icons get debounced click listeners that forward to target.onClick.
 * backView and shareView keep the clickable views so unbind can detach those listeners. unbind
 * then nulls every field, and it throws if called a second time.
 */
package com.draratra.app.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.X5WebView;

public class X5WebActivity_ViewBinding implements Unbinder {
  private X5WebActivity target;

  /**
   * Kept only so unbind can clear the click listener that was attached in the constructor.
   */
  private View backView;
  private View shareView;

  public X5WebActivity_ViewBinding(final X5WebActivity target, View source) {
    this.target = target;

    View view;
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.x5_webView, "field 'mX5WebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap cannot, for
    // example, open two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.share, "field 'shareImg'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    X5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameTv = null;
    target.mX5WebView = null;
    target.backIv = null;
    target.shareImg = null;

    // Removing the listeners stops a click arriving after unbind from calling onClick on an
    // activity whose fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
