/*
 * Binds the many view fields of `MyMessageActivity` from an inflated tree and wires one click
 * target, the all-read button, to its `onClickedView` handler. The fields cover a segment tab bar,
 * four count badges, and several panels. Each panel pairs a `SmartRefreshLayout` with its list,
 * and some panels also have a `CommonTabLayout`. There is also an empty-state frame and a text
 * input row. `unbind` nulls every field and detaches the listener. It must be called at most once,
 * since a repeat call throws.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.custom.CustomEditText;
import android.com.codbking.views.custom.CustomTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`. A null value makes a later `unbind` fail fast.
   */
  private MyMessageActivity target;

  /**
   * The only view that gets a click listener here, kept so that `unbind` can remove it.
   */
  private View allReadView;

  /**
   * Every lookup is required: an absent id, or a view whose class does not match the requested
   * type, stops binding with an exception that names the field.
   */
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SegmentTabLayout.class);
    target.chatCountTv = Utils.findRequiredViewAsType(source, R.id.chatCountTv, "field 'chatCountTv'", CustomTextView.class);
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.commentCountTv, "field 'commentCountTv'", CustomTextView.class);
    target.starCountTv = Utils.findRequiredViewAsType(source, R.id.starCountTv, "field 'starCountTv'", CustomTextView.class);
    target.notifyCountTv = Utils.findRequiredViewAsType(source, R.id.notifyCountTv, "field 'notifyCountTv'", CustomTextView.class);
    // The chat list is a `SwipeRecyclerView`, while the notify, star and comment lists are plain
    // `RecyclerView`s. Code in the activity that casts them must match these types.
    target.srl_chat_refresh = Utils.findRequiredViewAsType(source, R.id.srl_chat_refresh, "field 'srl_chat_refresh'", SmartRefreshLayout.class);
    target.rv_chat_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", SwipeRecyclerView.class);
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", RelativeLayout.class);
    target.srl_notify_refresh = Utils.findRequiredViewAsType(source, R.id.srl_notify_refresh, "field 'srl_notify_refresh'", SmartRefreshLayout.class);
    target.rv_notify_list = Utils.findRequiredViewAsType(source, R.id.rv_notify_list, "field 'rv_notify_list'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    target.ll_star = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'll_star'", LinearLayout.class);
    target.ctl_tab = Utils.findRequiredViewAsType(source, R.id.ctl_tab, "field 'ctl_tab'", CommonTabLayout.class);
    target.srl_star_refresh = Utils.findRequiredViewAsType(source, R.id.srl_star_refresh, "field 'srl_star_refresh'", SmartRefreshLayout.class);
    target.rv_star_list = Utils.findRequiredViewAsType(source, R.id.rv_star_list, "field 'rv_star_list'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ctl_c_tab = Utils.findRequiredViewAsType(source, R.id.ctl_c_tab, "field 'ctl_c_tab'", CommonTabLayout.class);
    target.srl_comment_refresh = Utils.findRequiredViewAsType(source, R.id.srl_comment_refresh, "field 'srl_comment_refresh'", SmartRefreshLayout.class);
    target.rv_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rv_comment_list'", RecyclerView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", CustomEditText.class);
    // `tv_all_read` has no activity field, so the view is reachable only through `allReadView`.
    view = Utils.findRequiredView(source, R.id.tv_all_read, "method 'onClickedView'");
    allReadView = view;
    // The debouncing listener lets one click through per debounce window before calling
    // `target.onClickedView`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
  }

  /**
   * Clears the target reference first, so that a repeated call is caught by the null check rather
   * than hitting null fields.
   */
  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds none of the bound views. Code running after `unbind`
    // that reads these fields gets null.
    target.tl_tab = null;
    target.chatCountTv = null;
    target.commentCountTv = null;
    target.starCountTv = null;
    target.notifyCountTv = null;
    target.srl_chat_refresh = null;
    target.rv_chat_list = null;
    target.ll_chat = null;
    target.srl_notify_refresh = null;
    target.rv_notify_list = null;
    target.emptyLayout = null;
    target.ll_star = null;
    target.ctl_tab = null;
    target.srl_star_refresh = null;
    target.rv_star_list = null;
    target.ll_comment = null;
    target.ctl_c_tab = null;
    target.srl_comment_refresh = null;
    target.rv_comment_list = null;
    target.ll_input = null;
    target.inputEt = null;

    // The listener captured the activity, so it is detached before the view reference is dropped.
    allReadView.setOnClickListener(null);
    allReadView = null;
  }
}
