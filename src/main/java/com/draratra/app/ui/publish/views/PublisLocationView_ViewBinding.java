/*
 * Binds a PublisLocationView's four child views and routes clicks on two of them to its
 * onViewClicked. That method switches on the view id, so both listeners can share it. unbind nulls
 * the fields and detaches the listeners, and it throws if called a second time.
 */
package com.draratra.app.ui.publish.views;

import android.com.codbking.views.custom.CustomLinearLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class PublisLocationView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private PublisLocationView target;

  /**
   * Kept so that unbind can detach the listener, independent of the target's field.
   */
  private View viewDeleteLocationIv;

  private View viewLinearLayout;

  public PublisLocationView_ViewBinding(final PublisLocationView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type.
    target.locationIv = Utils.findRequiredViewAsType(source, R.id.locationIv, "field 'locationIv'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    // This view is both a bound field and a click target, so it is found once and then cast for
    // the field, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.deleteLocationIv, "field 'deleteLocationIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.deleteLocationIv = Utils.castView(view, R.id.deleteLocationIv, "field 'deleteLocationIv'", ImageView.class);
    viewDeleteLocationIv = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // double tap does not run the delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'onViewClicked'");
    // CustomLinearLayout must match the layout's view type, or the cast throws.
    target.linearLayout = Utils.castView(view, R.id.linearLayout, "field 'linearLayout'", CustomLinearLayout.class);
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublisLocationView target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationIv = null;
    target.locationTv = null;
    target.deleteLocationIv = null;
    target.linearLayout = null;

    // The listeners are removed so the views no longer reference the target through them.
    viewDeleteLocationIv.setOnClickListener(null);
    viewDeleteLocationIv = null;
    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
  }
}
