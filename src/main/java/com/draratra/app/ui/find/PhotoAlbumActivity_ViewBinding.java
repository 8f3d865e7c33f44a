/*
 * Finds the views of PhotoAlbumActivity in a given root view, assigns them to its fields, and
 * routes clicks on the count label, back button and go-to-post button to onClickedView; unbind
 * undoes all of this. Every lookup is required, so a layout missing any of these ids fails in the
 * constructor. The three clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.draratra.app.ui.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.shinichi.library.view.HackyViewPager;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private PhotoAlbumActivity target;

  private View tvCountView;
  private View backView;
  private View tvGoPostView;

  public PhotoAlbumActivity_ViewBinding(final PhotoAlbumActivity target, View source) {
    this.target = target;

    // Holds each clickable view in turn while its listener is attached.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // tv_count is both a field and a click target, so it is looked up once as a plain View and
    // then cast. The message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'onClickedView'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    tvCountView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onClickedView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // back and tv_go_post are click targets only, with no field in the activity. They are stored
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickedView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_post, "method 'onClickedView'");
    tvGoPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so it no longer holds the released views.
    target.viewPager = null;
    target.tv_day = null;
    target.tv_date = null;
    target.tv_count = null;
    target.civ_head_img = null;
    target.tv_name = null;
    target.tv_address = null;

    // Detaches each listener before dropping the reference, since every listener holds the
    // activity.
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvGoPostView.setOnClickListener(null);
    tvGoPostView = null;
  }
}
