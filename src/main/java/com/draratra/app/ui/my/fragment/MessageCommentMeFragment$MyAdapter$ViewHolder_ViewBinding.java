/*
 * Attaches the six view fields of a comment row's ViewHolder to views in its item layout, and
 * detaches them again. The constructor finds each view by id under the row's root and writes it
 * into the holder. unbind then drops the holder reference and nulls every field, so the holder no
 * longer points into the layout. Each instance binds one holder and can be unbound once.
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

public class MessageCommentMeFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {

  private MessageCommentMeFragment.MyAdapter.ViewHolder target;

  @UiThread
  public MessageCommentMeFragment$MyAdapter$ViewHolder_ViewBinding(MessageCommentMeFragment.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headerTv = Utils.findRequiredViewAsType(source, R.id.headerTv, "field 'headerTv'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.content1Tv = Utils.findRequiredViewAsType(source, R.id.content1Tv, "field 'content1Tv'", TextView.class);
    target.content2Tv = Utils.findRequiredViewAsType(source, R.id.content2Tv, "field 'content2Tv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentMeFragment.MyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.nickNameTv = null;
    target.dateTv = null;
    target.content1Tv = null;
    target.content2Tv = null;
    target.contentTv = null;
  }
}
