/*
 * Connects VideoCommentDialog to its inflated views. The constructor assigns the five view fields
 * and routes clicks on the comment field and the close icon to onViewClicked.
 * ButterKnife.bind(this) in the panel's constructor finds this class by name. unbind may run once;
 * it clears the fields and removes both click listeners.
 */
package com.draratra.app.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class VideoCommentDialog_ViewBinding implements Unbinder {
  private VideoCommentDialog target;

  private View commentEtView;

  private View closeView;

  public VideoCommentDialog_ViewBinding(VideoCommentDialog target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The comment field is both a bound field and a click source, so one lookup serves both and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.commentEt, "field 'commentEt' and method 'onViewClicked'");
    target.commentEt = Utils.castView(view, R.id.commentEt, "field 'commentEt'", EditText.class);
    commentEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commetCountTv = Utils.findRequiredViewAsType(source, R.id.commetCountTv, "field 'commetCountTv'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // softView is bound as a plain View without a type cast, since the panel only uses its layout
    // params.
    target.softView = Utils.findRequiredView(source, R.id.softView, "field 'softView'");
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCommentDialog target = this.target;
    // Calling unbind twice throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.commentEt = null;
    target.commetCountTv = null;
    target.rootView = null;
    target.softView = null;

    commentEtView.setOnClickListener(null);
    commentEtView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
