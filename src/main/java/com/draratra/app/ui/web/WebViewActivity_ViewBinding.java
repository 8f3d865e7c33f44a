/*
 * Fills WebViewActivity's title text, share and back images and web view, and routes taps on share
 * and backIv to its onClick. The two clickable views are kept in fields because unbind must take
 * their click listeners off again after clearing the activity's fields.
 */
package com.draratra.app.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View shareView;

  private View backIvView;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    // The share view is looked up once and serves both as the shareImg field and as the click
    // target. castView throws IllegalStateException if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.share, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.share, "field 'shareImg'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener passes on one click and drops others that come before the main
    // thread's next turn, so a double tap calls onClick once. Both views go to the same onClick,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameTv = null;
    target.shareImg = null;
    target.backIv = null;
    target.mWebView = null;

    // Taking the listeners off ends the anonymous listeners' hold on target.
    shareView.setOnClickListener(null);
    shareView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
