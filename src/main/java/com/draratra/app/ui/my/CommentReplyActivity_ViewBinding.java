/*
 * Connects CommentReplyActivity's view fields to views found under a given root, and routes clicks
 * on the avatar, the star layout and the go-to-post link to setOnClickView. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it directly into the
 * activity's package-visible fields. A missing or wrongly typed view throws at that point. unbind
 * reverses this by nulling each field and detaching the three click listeners, and it can run only
 * once.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.custom.CustomEditText;
import android.com.codbking.views.custom.CustomTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SelectImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReplyActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a null target marks the bindings as already released.
   */
  private CommentReplyActivity target;

  /**
   * These views are kept so that unbind can still detach their click listeners after the
   * activity's fields are nulled.
   */
  private View headerView;
  private View starView;
  private View goPostView;

  public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.headerTv, "field 'headerTv' and method 'setOnClickView'");
    target.headerTv = Utils.castView(view, R.id.headerTv, "field 'headerTv'", CircleImageView.class);
    headerView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap does not reach setOnClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.headerNameTv = Utils.findRequiredViewAsType(source, R.id.headerNameTv, "field 'headerNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.starLayout, "field 'starLayout' and method 'setOnClickView'");
    target.starLayout = Utils.castView(view, R.id.starLayout, "field 'starLayout'", LinearLayout.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.startCountTv = Utils.findRequiredViewAsType(source, R.id.startCountTv, "field 'startCountTv'", CustomTextView.class);
    target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SelectImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    target.rv_reply_list = Utils.findRequiredViewAsType(source, R.id.rv_reply_list, "field 'rv_reply_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_post, "field 'tv_go_post' and method 'setOnClickView'");
    target.tv_go_post = Utils.castView(view, R.id.tv_go_post, "field 'tv_go_post'", TextView.class);
    goPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    CommentReplyActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.headerNameTv = null;
    target.dateTv = null;
    target.starLayout = null;
    target.startCountTv = null;
    target.siv_image = null;
    target.contentTv = null;
    target.ll_reply = null;
    target.rv_reply_list = null;
    target.tv_go_post = null;
    target.inputEt = null;

    // Each listener holds the activity through its anonymous class, so detaching it releases that
    // reference along with the fields above.
    headerView.setOnClickListener(null);
    headerView = null;
    starView.setOnClickListener(null);
    starView = null;
    goPostView.setOnClickListener(null);
    goPostView = null;
  }
}
