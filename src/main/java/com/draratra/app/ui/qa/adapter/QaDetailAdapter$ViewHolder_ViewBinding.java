/*
 * Binds the seven view fields of the comment-row ViewHolder to views looked up by id in the row's
 * root view, and clears them again in unbind. The constructor must run once per holder before any
 * field is read, and unbind may run only once, because it nulls its own target first and a second
 * call then throws.
 */
package com.draratra.app.ui.qa.adapter;

import android.com.codbking.views.custom.CustomTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QaDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QaDetailAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, so
   * a layout lacking any of these seven ids fails here rather than later.
   */
  public QaDetailAdapter$ViewHolder_ViewBinding(QaDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headerTv = Utils.findRequiredViewAsType(source, R.id.headerTv, "field 'headerTv'", CircleImageView.class);
    target.headerNameTv = Utils.findRequiredViewAsType(source, R.id.headerNameTv, "field 'headerNameTv'", TextView.class);
    target.startCountTv = Utils.findRequiredViewAsType(source, R.id.startCountTv, "field 'startCountTv'", CustomTextView.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.starLayout, "field 'starLayout'", LinearLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QaDetailAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice reaches this check and fails
    // fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.headerNameTv = null;
    target.startCountTv = null;
    target.starLayout = null;
    target.contentTv = null;
    target.dateTv = null;
    target.countTv = null;
  }
}
