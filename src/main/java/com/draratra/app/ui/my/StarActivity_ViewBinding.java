/*
 * Connects StarActivity's three text views to its fields and click handler. The constructor looks
 * up each id, checks that it is a TextView, stores it on the activity and routes its clicks
 * through a debouncing listener to onViewClicked. unbind reverses this and may run only once.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class StarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private StarActivity target;

  private View wdTvView;

  private View yjTvView;

  private View spTvView;

  public StarActivity_ViewBinding(final StarActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so activity_star must contain all three ids.
    view = Utils.findRequiredView(source, R.id.wdTv, "field 'wdTv' and method 'onViewClicked'");
    target.wdTv = Utils.castView(view, R.id.wdTv, "field 'wdTv'", TextView.class);
    wdTvView = view;
    // The wdTv.performClick call in onCreate also goes through this listener, which selects wdTv
    // at startup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjTv, "field 'yjTv' and method 'onViewClicked'");
    target.yjTv = Utils.castView(view, R.id.yjTv, "field 'yjTv'", TextView.class);
    yjTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spTv, "field 'spTv' and method 'onViewClicked'");
    target.spTv = Utils.castView(view, R.id.spTv, "field 'spTv'", TextView.class);
    spTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StarActivity target = this.target;
    // A second call is rejected with an exception rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wdTv = null;
    target.yjTv = null;
    target.spTv = null;

    // Clearing the listeners removes from the views the anonymous listeners that capture the
    // activity.
    wdTvView.setOnClickListener(null);
    wdTvView = null;
    yjTvView.setOnClickListener(null);
    yjTvView = null;
    spTvView.setOnClickListener(null);
    spTvView = null;
  }
}
