/*
 * Binds InviteFriendsActivity's avatar, invite-code text, invite card container and nickname text
 * by id. Clicks on four views (back, copy, my-invite and save) all go to the activity's single
 * onViewClicked, which tells them apart by view id. Each clicked view is kept in its own field so
 * unbind can clear its listener. unbind also nulls the activity's four view fields, drops the
 * target, and throws if it is called a second time.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  private View viewIvBack;

  private View viewTvCopy;

  private View viewTvMyInvite;

  private View viewTvSave;

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // a different type, so a layout mismatch surfaces when binding rather than on first use.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.fl_invite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'fl_invite'", FrameLayout.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Every listener passes the clicked view itself, which is what lets onViewClicked switch on
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invite, "method 'onViewClicked'");
    viewTvMyInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tv_invite_code = null;
    target.fl_invite = null;
    target.tv_nick_name = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvMyInvite.setOnClickListener(null);
    viewTvMyInvite = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
