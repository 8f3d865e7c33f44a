/*
 * Binds DayPhotoDetailActivity's pager, avatar, name and address fields from a root view and wires
 * the back and go-to-post views to its onClickedView, which switches on the clicked view's id. The
 * two clicked views are kept in fields so unbind can detach their listeners and null every bound
 * field.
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

public class DayPhotoDetailActivity_ViewBinding implements Unbinder {
  private DayPhotoDetailActivity target;

  private View backView;

  private View goPostView;

  public DayPhotoDetailActivity_ViewBinding(final DayPhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type throws, with the quoted description naming the
    // field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.civ_head_img = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civ_head_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickedView'");
    // Kept so unbind can clear this view's listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_post, "method 'onClickedView'");
    goPostView = view;
    // Passes the clicked view through, so one handler tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DayPhotoDetailActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.civ_head_img = null;
    target.tv_name = null;
    target.tv_address = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    goPostView.setOnClickListener(null);
    goPostView = null;
  }
}
