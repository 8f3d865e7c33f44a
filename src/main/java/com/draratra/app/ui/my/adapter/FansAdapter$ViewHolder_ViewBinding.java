/*
 * Butter Knife view binding for FansAdapter.ViewHolder. The constructor looks up each required
 * child of the item view and assigns it to the holder's fields. unbind releases those fields
 * again. Each instance can be unbound only once.
 */
package com.draratra.app.ui.my.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansAdapter.ViewHolder holder;

  public FansAdapter$ViewHolder_ViewBinding(FansAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so item_fans must contain all six views.
    holder.headerUrl = Utils.findRequiredViewAsType(source, R.id.headerUrl, "field 'headerUrl'", CircleImageView.class);
    holder.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    holder.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    // The followBtn field is bound to the view with id tv_follow, not one named after the field.
    holder.followBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'followBtn'", TextView.class);
    holder.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    holder.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FansAdapter.ViewHolder holder = this.holder;
    // A second call to unbind fails here, because the first call cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's reference is cleared before the fields are nulled, so later calls hit the
    // check above.
    this.holder = null;

    holder.headerUrl = null;
    holder.nickName = null;
    holder.dateTv = null;
    holder.followBtn = null;
    holder.v_line = null;
    holder.rl_bg = null;
  }
}
