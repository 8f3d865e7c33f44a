/*
 * Binds `MyInviteActivity`'s list and total label, and wires the back icon and title text to its
 * `viewClicked` handler through debouncing listeners. `unbind` clears the activity's fields and
 * removes both listeners; it can run only once.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
  private MyInviteActivity target;

  private View backView;

  private View myInviteView;

  /**
   * Throws `IllegalStateException` if any of the four ids is missing under `source`. The two click
   * views are kept here only so their listeners can be removed later.
   */
  public MyInviteActivity_ViewBinding(final MyInviteActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", MorePageRecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'viewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invite, "method 'viewClicked'");
    myInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws, because `target` is already null. The listeners are removed because each
   * one captures the activity.
   */
  @Override
  public void unbind() {
    MyInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_total = null;

    backView.setOnClickListener(null);
    backView = null;
    myInviteView.setOnClickListener(null);
    myInviteView = null;
  }
}
