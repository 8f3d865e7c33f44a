/*
 * Attaches the five view fields of a praise row's ViewHolder to views under the row's root, and
 * detaches them in unbind. The avatar goes to profileImage as a CircleImageView, and the other
 * four are TextViews. unbind nulls the stored holder before its fields, so it can succeed once per
 * binding.
 */
package com.draratra.app.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageMeStarFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageMeStarFragment.MyAdapter.ViewHolder target;

  @UiThread
  public MessageMeStarFragment$MyAdapter$ViewHolder_ViewBinding(MessageMeStarFragment.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes construction throw, and the error names the
    // field from the quoted text.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.typeNameTv, "field 'typeNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMeStarFragment.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.nickNameTv = null;
    target.contentTv = null;
    target.typeNameTv = null;
    target.dateTv = null;
  }
}
