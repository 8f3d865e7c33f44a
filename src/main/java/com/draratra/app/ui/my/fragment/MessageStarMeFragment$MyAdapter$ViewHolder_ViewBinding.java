/*
 * Fills the five view fields of a MessageStarMeFragment row holder from the row's item view, and
 * clears them on unbind. The holder's own constructor starts this binding through
 * ButterKnife.bind, so setData can use every field as soon as the holder exists. If any id is
 * missing from the row layout, or its view has another type, the lookup throws. This ties
 * message_star_me_item to these five ids.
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

public class MessageStarMeFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageStarMeFragment.MyAdapter.ViewHolder target;

  @UiThread
  public MessageStarMeFragment$MyAdapter$ViewHolder_ViewBinding(MessageStarMeFragment.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.typeNameTv, "field 'typeNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageStarMeFragment.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.profileImage = null;
    target.nickNameTv = null;
    target.dateTv = null;
    target.typeNameTv = null;
    target.contentTv = null;
  }
}
