/*
 * Connects AQActivity's four view fields and its back and search click handlers to views found by
 * id under the source view, and undoes this on unbind. If any id is missing, findRequiredView and
 * findRequiredViewAsType throw, with the description string naming the field or method. Both
 * buttons forward to onViewClicked through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind can run only once; a second call throws.
 */
package com.draratra.app.ui.qa;

import android.com.codbking.views.ad.AdViewPager;
import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class AQActivity_ViewBinding implements Unbinder {
  private AQActivity target;

  /**
   * Kept so that unbind can detach the click listener that holds target.
   */
  private View viewBack;

  private View viewSearch;

  public AQActivity_ViewBinding(final AQActivity target, View source) {
    this.target = target;

    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdViewPager.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", LPageLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LViewPager.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // One local view variable is reused for each button. viewBack and viewSearch keep the
    // references that unbind needs.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serach, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AQActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.pageTitle = null;
    target.pager = null;
    target.linearLayout = null;

    // Clearing the listeners drops the anonymous listeners' captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
