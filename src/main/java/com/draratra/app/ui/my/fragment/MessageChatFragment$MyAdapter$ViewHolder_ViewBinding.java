package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.custom.CustomTextView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageChatFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageChatFragment.MyAdapter.ViewHolder target;

  @UiThread
  public MessageChatFragment$MyAdapter$ViewHolder_ViewBinding(MessageChatFragment.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headerUrl = Utils.findRequiredViewAsType(source, R.id.headerUrl, "field 'headerUrl'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.messageIv, "field 'messageIv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.redTv = Utils.findRequiredViewAsType(source, R.id.redTv, "field 'redTv'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatFragment.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerUrl = null;
    target.nickNameTv = null;
    target.messageIv = null;
    target.dateTv = null;
    target.redTv = null;
  }
}
