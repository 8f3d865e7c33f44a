/*
 * Connects a ProfileActivity to its inflated layout. The constructor looks up each required view
 * in source by id, casts it, and stores it in the activity's fields. For the chat, follow, publish
 * and back views it also installs a DebouncingOnClickListener that forwards the click to the
 * activity's onViewClicked. Those four views are kept here so unbind can detach their listeners.
 * unbind must run at most once, after which every bound field is null.
 */
package com.draratra.app.ui.profile;

import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; set to null by unbind and used there as the already-unbound
   * flag.
   */
  private ProfileActivity target;

  /**
   * Same View instance that is cast into target.chatTv, kept so unbind can remove its click
   * listener.
   */
  private View chatTvView;

  private View flowTvView;

  private View tvPublishView;

  private View ivBackView;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.pagerTitle = Utils.findRequiredViewAsType(source, R.id.pagerTitle, "field 'pagerTitle'", LPageLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LViewPager.class);
    target.headerUrl = Utils.findRequiredViewAsType(source, R.id.headerUrl, "field 'headerUrl'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.flowCountTv = Utils.findRequiredViewAsType(source, R.id.flowCountTv, "field 'flowCountTv'", TextView.class);
    target.fansCountTv = Utils.findRequiredViewAsType(source, R.id.fansCountTv, "field 'fansCountTv'", TextView.class);
    // Fetched first as a plain View because it serves both a field and a click handler; the one
    // reference is cast into chatTv and kept in chatTvView.
    view = Utils.findRequiredView(source, R.id.chatTv, "field 'chatTv' and method 'onViewClicked'");
    target.chatTv = Utils.castView(view, R.id.chatTv, "field 'chatTv'", TextView.class);
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flowTv, "field 'flowTv' and method 'onViewClicked'");
    target.flowTv = Utils.castView(view, R.id.flowTv, "field 'flowTv'", TextView.class);
    flowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qaCountTv = Utils.findRequiredViewAsType(source, R.id.qaCountTv, "field 'qaCountTv'", TextView.class);
    target.postCountTv = Utils.findRequiredViewAsType(source, R.id.postCountTv, "field 'postCountTv'", TextView.class);
    target.videoCountTv = Utils.findRequiredViewAsType(source, R.id.videoCountTv, "field 'videoCountTv'", TextView.class);
    target.iv_head_mh = Utils.findRequiredViewAsType(source, R.id.iv_head_mh, "field 'iv_head_mh'", ImageView.class);
    target.tv_mine_id = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'tv_mine_id'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onViewClicked'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view only gets a click handler and is not stored on the activity, so ivBackView is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerTitle = null;
    target.pager = null;
    target.headerUrl = null;
    target.nickNameTv = null;
    target.flowCountTv = null;
    target.fansCountTv = null;
    target.chatTv = null;
    target.flowTv = null;
    target.qaCountTv = null;
    target.postCountTv = null;
    target.videoCountTv = null;
    target.iv_head_mh = null;
    target.tv_mine_id = null;
    target.tv_sign = null;
    target.tv_publish = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    chatTvView.setOnClickListener(null);
    chatTvView = null;
    flowTvView.setOnClickListener(null);
    flowTvView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
