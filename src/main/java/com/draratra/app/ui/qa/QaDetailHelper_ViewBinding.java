/*
 * Finds QaDetailHelper's three views by id under the source view and clears them on unbind. There
 * are no click handlers here, so unbind only nulls the fields. A missing id throws during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.draratra.app.ui.qa;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class QaDetailHelper_ViewBinding implements Unbinder {
  private QaDetailHelper target;

  /**
   * When bind is given an activity, source is that activity's window decor view, so the ids must
   * exist in the activity's layout.
   */
  public QaDetailHelper_ViewBinding(QaDetailHelper target, View source) {
    this.target = target;

    target.replyList = Utils.findRequiredViewAsType(source, R.id.replyList, "field 'replyList'", RecyclerView.class);
    target.recommendTitleLayout = Utils.findRequiredViewAsType(source, R.id.recommendTitleLayout, "field 'recommendTitleLayout'", LinearLayout.class);
    target.listRecommend = Utils.findRequiredViewAsType(source, R.id.listRecommend, "field 'listRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QaDetailHelper target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyList = null;
    target.recommendTitleLayout = null;
    target.listRecommend = null;
  }
}
