/*
 * Links StarFragment's recyclerView field to the view with id recyclerView and unlinks it in
 * unbind.
 */
package com.draratra.app.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

/**
 * Binds StarFragment's list. A missing id or a view of another type throws while binding.
 */
public class StarFragment_ViewBinding implements Unbinder {
  private StarFragment target;

  public StarFragment_ViewBinding(StarFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StarFragment target = this.target;
    // unbind works only once: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves StarFragment without a reference to the destroyed view.
    target.recyclerView = null;
  }
}
