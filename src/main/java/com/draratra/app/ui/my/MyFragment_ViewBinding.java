/*
 * Binds the views and click handlers of `MyFragment` from an inflated view tree, and later
 * releases them. The constructor finds each required view by id, stores some in the fragment's
 * fields, and gives every clickable view a debouncing listener that forwards to
 * `target.onViewClicked`. Each clickable view is also kept in a private field of this class so
 * that `unbind` can detach its listener. Call `unbind` once after the views are done with; a
 * second call throws `IllegalStateException`.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.custom.CustomTextView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.CellView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`. `unbind` uses a null value here as its "already
   * cleared" marker.
   */
  private MyFragment target;

  /**
   * This field and the view fields below hold every view that got a click listener, including
   * views with no matching fragment field, so that `unbind` can reach them to remove the listener.
   */
  private View profileImageView;

  private View loginView;

  private View inviteCodeView;

  private View czbView;

  private View vipJfView;

  private View levelView;

  private View modifyView;

  private View fansLayoutView;

  private View followLayoutView;

  private View collectLayoutView;

  private View qaLayoutView;

  private View travelsLayoutView;

  private View videoLayoutView;

  private View messageView;

  private View inviteFriendsView;

  private View settingView;

  private View searchFriendsView;

  private View xsOrderView;

  private View ywhzView;

  private View wlOrderView;

  private View shoppingCartView;

  /**
   * `source` is the root whose subtree is searched. `Utils.findRequiredView` throws
   * `IllegalStateException` when an id is absent, and the quoted description names the field or
   * method in that message. One missing id therefore stops the whole binding partway through.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the same view object is needed three
    // ways: as a typed fragment field, as the listener host, and as the kept reference.
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onViewClicked'");
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    profileImageView = view;
    // `DebouncingOnClickListener` drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap triggers `onViewClicked` only once. The anonymous class
    // captures `target`, which ties the fragment's lifetime to the view until `unbind` clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only need a field and no click handler use `findRequiredViewAsType`, which looks
    // up and casts in one call and keeps no reference here.
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'fansCount'", TextView.class);
    target.flowCount = Utils.findRequiredViewAsType(source, R.id.flowCount, "field 'flowCount'", TextView.class);
    target.starCount = Utils.findRequiredViewAsType(source, R.id.starCount, "field 'starCount'", TextView.class);
    target.redPointTv = Utils.findRequiredViewAsType(source, R.id.redPointTv, "field 'redPointTv'", CustomTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.tv_login, "field 'loginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", RelativeLayout.class);
    target.tv_mine_id = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'tv_mine_id'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_invite_code, "field 'cv_invite_code' and method 'onViewClicked'");
    target.cv_invite_code = Utils.castView(view, R.id.cv_invite_code, "field 'cv_invite_code'", CellView.class);
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_czb, "field 'tv_czb' and method 'onViewClicked'");
    target.tv_czb = Utils.castView(view, R.id.tv_czb, "field 'tv_czb'", TextView.class);
    czbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_jf, "field 'tv_vip_jf' and method 'onViewClicked'");
    target.tv_vip_jf = Utils.castView(view, R.id.tv_vip_jf, "field 'tv_vip_jf'", TextView.class);
    vipJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    // `statusBar` is stored as a plain `View` with no cast, so any view type with this id is
    // accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_lv, "field 'iv_lv' and method 'onViewClicked'");
    target.iv_lv = Utils.castView(view, R.id.iv_lv, "field 'iv_lv'", ImageView.class);
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // `modifyIv` and the views after it are click targets with no fragment field. Only the private
    // reference is kept, and `target.onViewClicked` tells them apart by id.
    view = Utils.findRequiredView(source, R.id.modifyIv, "method 'onViewClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansLayout, "method 'onViewClicked'");
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.followLayout, "method 'onViewClicked'");
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLayout, "method 'onViewClicked'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qaLayout, "method 'onViewClicked'");
    qaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.travelsLayout, "method 'onViewClicked'");
    travelsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoLayout, "method 'onViewClicked'");
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageIv, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_invite_friends, "method 'onViewClicked'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_friends, "method 'onViewClicked'");
    searchFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xs_order, "method 'onViewClicked'");
    xsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_ywhz, "method 'onViewClicked'");
    ywhzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wl_order, "method 'onViewClicked'");
    wlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'onViewClicked'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases in this order: take the target, mark the binding cleared, null the fragment's view
   * fields, then strip the listeners.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second `unbind`. Without it, the listener fields would already be null and
    // the calls below would throw a `NullPointerException` instead of this clearer error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds views from this tree after
    // unbinding.
    target.profileImage = null;
    target.nickNameTv = null;
    target.fansCount = null;
    target.flowCount = null;
    target.starCount = null;
    target.redPointTv = null;
    target.refreshLayout = null;
    target.loginTv = null;
    target.tl_tab = null;
    target.tv_mine_id = null;
    target.tv_sign = null;
    target.cv_invite_code = null;
    target.tv_czb = null;
    target.tv_vip_jf = null;
    target.rl_head = null;
    target.statusBar = null;
    target.iv_lv = null;

    // Each listener holds `target`. Clearing it stops a view that outlives the binding from
    // keeping the fragment reachable or calling into it.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    czbView.setOnClickListener(null);
    czbView = null;
    vipJfView.setOnClickListener(null);
    vipJfView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    qaLayoutView.setOnClickListener(null);
    qaLayoutView = null;
    travelsLayoutView.setOnClickListener(null);
    travelsLayoutView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    searchFriendsView.setOnClickListener(null);
    searchFriendsView = null;
    xsOrderView.setOnClickListener(null);
    xsOrderView = null;
    ywhzView.setOnClickListener(null);
    ywhzView = null;
    wlOrderView.setOnClickListener(null);
    wlOrderView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
  }
}
