/*
 * Binds MapDialog's views from a root view and wires their clicks, in the form ButterKnife uses
 * for @BindView and @OnClick. The constructor looks up each id, stores the three TextViews in the
 * dialog's fields, keeps each of the four views in a field here, and attaches a listener that
 * calls onViewClicked. unbind undoes this once, and a second call throws.
 */
package com.draratra.app.third;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MapDialog_ViewBinding implements Unbinder {
  private MapDialog target;

  private View tvBdView;
  private View tvGdView;
  private View tvTxView;
  private View cancelBtnView;

  public MapDialog_ViewBinding(MapDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id; the description string names the field and
    // method that need it in that error.
    view = Utils.findRequiredView(source, R.id.tv_bd, "field 'tv_bd' and method 'onViewClicked'");
    target.tv_bd = Utils.castView(view, R.id.tv_bd, "field 'tv_bd'", TextView.class);
    tvBdView = view;
    // ButterKnife's debouncing listener ignores a click that follows another within the same
    // frame, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gd, "field 'tv_gd' and method 'onViewClicked'");
    target.tv_gd = Utils.castView(view, R.id.tv_gd, "field 'tv_gd'", TextView.class);
    tvGdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tv_tx' and method 'onViewClicked'");
    target.tv_tx = Utils.castView(view, R.id.tv_tx, "field 'tv_tx'", TextView.class);
    tvTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cancelBtn has no matching field in MapDialog, so it is not cast and is kept here only so
    // unbind can detach its listener.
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
    MapDialog target = this.target;
    // target also marks whether bindings are live; clearing it before the rest makes any later
    // unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bd = null;
    target.tv_gd = null;
    target.tv_tx = null;

    // Removing the listeners drops each view's reference back to the dialog through the anonymous
    // classes.
    tvBdView.setOnClickListener(null);
    tvBdView = null;
    tvGdView.setOnClickListener(null);
    tvGdView = null;
    tvTxView.setOnClickListener(null);
    tvTxView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
