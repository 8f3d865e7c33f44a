/*
 * Binds the views of a layout to the fields of a PostSaleActivity and routes their clicks to its
 * viewClick method. The constructor looks up every view by id under the given root view, casts it
 * to the field's type, and stores it on the activity. The eleven clickable views are also kept in
 * this object's own fields, so unbind can later remove their listeners. The binding must be built
 * once after the layout is in place, and unbind may be called at most once; a second call throws.
 */
package com.draratra.app.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

public class PostSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that tells a repeated unbind call apart
   * from the first one.
   */
  private PostSaleActivity target;

  /**
   * References to the clickable views. They are kept here rather than read back from the activity
   * because unbind clears the activity's fields before it detaches the listeners.
   */
  private View viewTvSaleType;

  private View viewIvSPhoto1;

  private View viewIvPhoto1;

  private View viewIvClose1;

  private View viewIvSPhoto2;

  private View viewIvPhoto2;

  private View viewIvClose2;

  private View viewIvSPhoto3;

  private View viewIvPhoto3;

  private View viewIvClose3;

  private View viewTvSubmit;

  /**
   * Every lookup is required: if an id is missing under source, or the view has a different class,
   * the ButterKnife helpers throw instead of leaving a field null. The layout must therefore
   * contain all of these ids.
   */
  public PostSaleActivity_ViewBinding(final PostSaleActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing or of the
    // wrong type. It names both the field and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_sale_type, "field 'tv_sale_type' and method 'viewClick'");
    target.tv_sale_type = Utils.castView(view, R.id.tv_sale_type, "field 'tv_sale_type'", TextView.class);
    viewTvSaleType = view;
    // Each anonymous listener holds the final target parameter, so the activity stays reachable
    // through its views until unbind removes the listener. DebouncingOnClickListener drops a
    // further click that arrives while an earlier click is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven clickable views share viewClick, which gets the clicked view as its argument.
        // It must tell the views apart itself, for example by id.
        target.viewClick(v);
      }
    });
    // These views have no click handler, so the find and the cast are done in one step and no
    // reference is kept for unbind.
    target.ll_sale_money = Utils.findRequiredViewAsType(source, R.id.ll_sale_money, "field 'll_sale_money'", LinearLayout.class);
    target.cet_sale_money = Utils.findRequiredViewAsType(source, R.id.cet_sale_money, "field 'cet_sale_money'", ClearEditText.class);
    target.cet_remark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'cet_remark'", EditText.class);
    // Each of the three photo slots is bound the same way: a RelativeLayout container followed by
    // three clickable ImageViews (iv_s_photo_N, iv_photo_N and iv_close_N).
    target.rl_photo_1 = Utils.findRequiredViewAsType(source, R.id.rl_photo_1, "field 'rl_photo_1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_s_photo_1, "field 'iv_s_photo_1' and method 'viewClick'");
    target.iv_s_photo_1 = Utils.castView(view, R.id.iv_s_photo_1, "field 'iv_s_photo_1'", ImageView.class);
    viewIvSPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_1, "field 'iv_photo_1' and method 'viewClick'");
    target.iv_photo_1 = Utils.castView(view, R.id.iv_photo_1, "field 'iv_photo_1'", ImageView.class);
    viewIvPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_1, "field 'iv_close_1' and method 'viewClick'");
    target.iv_close_1 = Utils.castView(view, R.id.iv_close_1, "field 'iv_close_1'", ImageView.class);
    viewIvClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.rl_photo_2 = Utils.findRequiredViewAsType(source, R.id.rl_photo_2, "field 'rl_photo_2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_s_photo_2, "field 'iv_s_photo_2' and method 'viewClick'");
    target.iv_s_photo_2 = Utils.castView(view, R.id.iv_s_photo_2, "field 'iv_s_photo_2'", ImageView.class);
    viewIvSPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_2, "field 'iv_photo_2' and method 'viewClick'");
    target.iv_photo_2 = Utils.castView(view, R.id.iv_photo_2, "field 'iv_photo_2'", ImageView.class);
    viewIvPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_2, "field 'iv_close_2' and method 'viewClick'");
    target.iv_close_2 = Utils.castView(view, R.id.iv_close_2, "field 'iv_close_2'", ImageView.class);
    viewIvClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.rl_photo_3 = Utils.findRequiredViewAsType(source, R.id.rl_photo_3, "field 'rl_photo_3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_s_photo_3, "field 'iv_s_photo_3' and method 'viewClick'");
    target.iv_s_photo_3 = Utils.castView(view, R.id.iv_s_photo_3, "field 'iv_s_photo_3'", ImageView.class);
    viewIvSPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_3, "field 'iv_photo_3' and method 'viewClick'");
    target.iv_photo_3 = Utils.castView(view, R.id.iv_photo_3, "field 'iv_photo_3'", ImageView.class);
    viewIvPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_3, "field 'iv_close_3' and method 'viewClick'");
    target.iv_close_3 = Utils.castView(view, R.id.iv_close_3, "field 'iv_close_3'", ImageView.class);
    viewIvClose3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Three more container and input pairs (name, card_no, khh), each a LinearLayout holding a
    // ClearEditText; none of them is clickable.
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.cet_name = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cet_name'", ClearEditText.class);
    target.ll_card_no = Utils.findRequiredViewAsType(source, R.id.ll_card_no, "field 'll_card_no'", LinearLayout.class);
    target.cet_card_no = Utils.findRequiredViewAsType(source, R.id.cet_card_no, "field 'cet_card_no'", ClearEditText.class);
    target.ll_khh = Utils.findRequiredViewAsType(source, R.id.ll_khh, "field 'll_khh'", LinearLayout.class);
    target.cet_khh = Utils.findRequiredViewAsType(source, R.id.cet_khh, "field 'cet_khh'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'viewClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostSaleActivity target = this.target;
    // A second call finds target already null and fails here, before any field is touched. Calling
    // unbind twice is therefore an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references are dropped so that the views are no longer reachable through it
    // after unbind. Every field set in the constructor is cleared, 23 in all.
    target.tv_sale_type = null;
    target.ll_sale_money = null;
    target.cet_sale_money = null;
    target.cet_remark = null;
    target.rl_photo_1 = null;
    target.iv_s_photo_1 = null;
    target.iv_photo_1 = null;
    target.iv_close_1 = null;
    target.rl_photo_2 = null;
    target.iv_s_photo_2 = null;
    target.iv_photo_2 = null;
    target.iv_close_2 = null;
    target.rl_photo_3 = null;
    target.iv_s_photo_3 = null;
    target.iv_photo_3 = null;
    target.iv_close_3 = null;
    target.ll_name = null;
    target.cet_name = null;
    target.ll_card_no = null;
    target.cet_card_no = null;
    target.ll_khh = null;
    target.cet_khh = null;
    target.tv_submit = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listeners
    // created. The stored references are then cleared as well.
    viewTvSaleType.setOnClickListener(null);
    viewTvSaleType = null;
    viewIvSPhoto1.setOnClickListener(null);
    viewIvSPhoto1 = null;
    viewIvPhoto1.setOnClickListener(null);
    viewIvPhoto1 = null;
    viewIvClose1.setOnClickListener(null);
    viewIvClose1 = null;
    viewIvSPhoto2.setOnClickListener(null);
    viewIvSPhoto2 = null;
    viewIvPhoto2.setOnClickListener(null);
    viewIvPhoto2 = null;
    viewIvClose2.setOnClickListener(null);
    viewIvClose2 = null;
    viewIvSPhoto3.setOnClickListener(null);
    viewIvSPhoto3 = null;
    viewIvPhoto3.setOnClickListener(null);
    viewIvPhoto3 = null;
    viewIvClose3.setOnClickListener(null);
    viewIvClose3 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
