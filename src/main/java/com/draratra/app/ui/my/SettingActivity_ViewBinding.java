/*
 * Connects SettingActivity's layout to its fields and click handler. The constructor looks up nine
 * views by id and assigns the four that the activity declares as fields after checking their
 * types. It routes every view's clicks through a debouncing listener to the single onViewClicked
 * method. It keeps its own reference to each view so that unbind can later detach them, and unbind
 * may run only once.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.CellView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each of these view references is held only so unbind can remove the listener. For the five
   * rows with no activity field, this is the only reference.
   */
  private View exitLoginTvView;

  private View modifyPhoneNumberView;

  private View modifyPwdView;

  private View realNameVerificationView;

  private View clearCacheCellView;

  private View feedbackView;

  private View aboutUsCellView;

  private View addressView;

  private View linkmanView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so
    // the layout must contain all nine ids.
    view = Utils.findRequiredView(source, R.id.exitLoginTv, "field 'exitLoginTv' and method 'onViewClicked'");
    // castView also checks that the view is a TextView before it is stored on the activity.
    target.exitLoginTv = Utils.castView(view, R.id.exitLoginTv, "field 'exitLoginTv'", TextView.class);
    exitLoginTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on logout or a
    // navigation row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_number, "field 'modify_phone_number' and method 'onViewClicked'");
    // The three settings rows are cast to CellView, whose label setters initData and the event
    // handlers call.
    target.modify_phone_number = Utils.castView(view, R.id.modify_phone_number, "field 'modify_phone_number'", CellView.class);
    modifyPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pwd, "field 'modify_pwd' and method 'onViewClicked'");
    target.modify_pwd = Utils.castView(view, R.id.modify_pwd, "field 'modify_pwd'", CellView.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_real_name_verification, "field 'cv_real_name_verification' and method 'onViewClicked'");
    target.cv_real_name_verification = Utils.castView(view, R.id.cv_real_name_verification, "field 'cv_real_name_verification'", CellView.class);
    realNameVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only clickable. They have no activity field, so nothing is cast or
    // assigned on target.
    view = Utils.findRequiredView(source, R.id.clearCacheCell, "method 'onViewClicked'");
    clearCacheCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsCell, "method 'onViewClicked'");
    aboutUsCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_linkman, "method 'onViewClicked'");
    linkmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call throws IllegalStateException instead of
    // repeating the cleanup.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields bound in the constructor are nulled on the activity.
    target.exitLoginTv = null;
    target.modify_phone_number = null;
    target.modify_pwd = null;
    target.cv_real_name_verification = null;

    // Removing each listener before dropping the reference detaches the anonymous listeners, which
    // capture target, from the views.
    exitLoginTvView.setOnClickListener(null);
    exitLoginTvView = null;
    modifyPhoneNumberView.setOnClickListener(null);
    modifyPhoneNumberView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    realNameVerificationView.setOnClickListener(null);
    realNameVerificationView = null;
    clearCacheCellView.setOnClickListener(null);
    clearCacheCellView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutUsCellView.setOnClickListener(null);
    aboutUsCellView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    linkmanView.setOnClickListener(null);
    linkmanView = null;
  }
}
