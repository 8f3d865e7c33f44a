/*
 * Binds SetUserInfoActivity's avatar, text and picker views to its fields and routes debounced
 * taps on six views to the single onClickView, which tells them apart by id. Four of them
 * (set_image, tv_sex, tv_birthday and tv_address) are both fields and click targets, so each is
 * found once and then cast with castView; sumitBth and iv_back are click-only and get no field.
 * Every clickable view is kept in its own field so unbind can detach its listener; unbind also
 * nulls the activity's fields, and a second call throws.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
  private SetUserInfoActivity target;

  private View viewSetImage;

  private View viewSumitBth;

  private View viewTvAddress;

  private View viewTvSex;

  private View viewTvBirthday;

  private View viewIvBack;

  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headerUrl = Utils.findRequiredViewAsType(source, R.id.headerUrl, "field 'headerUrl'", CircleImageView.class);
    // The quoted description names both uses, so a missing view reports the field and the method
    // in its error.
    view = Utils.findRequiredView(source, R.id.set_image, "field 'set_image' and method 'onClickView'");
    // castView checks the already-found view against TextView instead of looking it up a second
    // time.
    target.set_image = Utils.castView(view, R.id.set_image, "field 'set_image'", TextView.class);
    viewSetImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cet_nick_name = Utils.findRequiredViewAsType(source, R.id.cet_nick_name, "field 'cet_nick_name'", ClearEditText.class);
    target.cet_sign = Utils.findRequiredViewAsType(source, R.id.cet_sign, "field 'cet_sign'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClickView'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClickView'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClickView'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cet_e_mail = Utils.findRequiredViewAsType(source, R.id.cet_e_mail, "field 'cet_e_mail'", ClearEditText.class);
    // Submit and back have no field in the activity, so the view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.sumitBth, "method 'onClickView'");
    viewSumitBth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above instead of clearing twice.
    this.target = null;

    target.headerUrl = null;
    target.set_image = null;
    target.cet_nick_name = null;
    target.cet_sign = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_address = null;
    target.cet_e_mail = null;

    // Each anonymous listener captures target, so detaching them keeps the views from holding the
    // activity after unbind.
    viewSetImage.setOnClickListener(null);
    viewSetImage = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewSumitBth.setOnClickListener(null);
    viewSumitBth = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
