/*
 * ButterKnife-style binder for SingleDialog. The constructor fills mText, mSure and mMaxHightView
 * from source, failing if any is missing, and sends debounced clicks on the button to
 * target.onClick(). unbind() clears all three fields and the listener.
 */
package com.draratra.app.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.FixFrameLayout;

public class SingleDialog_ViewBinding implements Unbinder {
  private SingleDialog target;

  private View sureView;

  public SingleDialog_ViewBinding(final SingleDialog target, View source) {
    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    // The button view is kept separately so unbind can remove its listener after mSure is nulled.
    sureView = view;
    // Debouncing drops rapid repeat taps, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mMaxHightView = Utils.findRequiredViewAsType(source, R.id.maxHightView, "field 'mMaxHightView'", FixFrameLayout.class);
  }

  @Override
  public void unbind() {
    SingleDialog target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mSure = null;
    target.mMaxHightView = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
