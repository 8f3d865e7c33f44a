/*
 * Connects the views of a RealNameInfoActivity to its fields and click handling. The constructor
 * looks up four views by id in the source view and stores them on the target. It also wires
 * tv_more and lcv_update to target.onClicked through debouncing listeners. unbind reverses this
 * once, clearing the target's fields and both listeners.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RealNameInfoActivity_ViewBinding implements Unbinder {
  private RealNameInfoActivity target;

  private View tvMoreView;

  private View lcvUpdateView;

  public RealNameInfoActivity_ViewBinding(final RealNameInfoActivity target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_is_up = Utils.findRequiredViewAsType(source, R.id.tv_is_up, "field 'tv_is_up'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClicked'");
    // Kept here so unbind can detach this listener later; lcvUpdateView below serves the same
    // purpose.
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lcv_update, "method 'onClicked'");
    lcvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameInfoActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tv_name = null;
    target.tv_id_card = null;
    target.tv_is_up = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    lcvUpdateView.setOnClickListener(null);
    lcvUpdateView = null;
  }
}
