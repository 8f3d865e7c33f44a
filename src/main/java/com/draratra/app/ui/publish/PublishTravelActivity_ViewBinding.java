/*
 * Binds the publish screen's views to a PublishTravelActivity from a source view. The constructor
 * looks up six views and stores them, cast to their types, in the activity's fields. It then
 * fetches eight clickable views and gives each a debouncing listener, and every one of those
 * listeners forwards to the activity's single onViewClicked, which must tell the views apart by
 * the View it receives. unbind reverses all of this and may run only once, because it clears the
 * target and throws on any later call.
 */
package com.draratra.app.ui.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.ui.publish.views.PublisLocationView;
import com.draratra.app.views.xrichtext.RichTextEditor;

public class PublishTravelActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so it doubles as the flag for whether the bindings are still live.
   */
  private PublishTravelActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners; the activity
   * gets no field for them.
   */
  private View viewCloseIv;

  private View viewSortTv;

  private View viewSaveTv;

  private View viewPublishTv;

  private View viewImgeIv;

  private View viewTitleIv;

  private View viewSetCoverTv;

  private View viewSelectTagLayout;

  public PublishTravelActivity_ViewBinding(final PublishTravelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted description names the field in that error.
    target.textCountTv = Utils.findRequiredViewAsType(source, R.id.textCountTv, "field 'textCountTv'", TextView.class);
    target.corverIv = Utils.findRequiredViewAsType(source, R.id.corverIv, "field 'corverIv'", ImageView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", RecyclerView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    target.et_new_content = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'et_new_content'", RichTextEditor.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.locationView, "field 'locationView'", PublisLocationView.class);
    // The description names only the method, since this view is needed just for its listener.
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
    viewCloseIv = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortTv, "method 'onViewClicked'");
    viewSortTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
    viewSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishTv, "method 'onViewClicked'");
    viewPublishTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgeIv, "method 'onViewClicked'");
    viewImgeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleIv, "method 'onViewClicked'");
    viewTitleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setCoverTv, "method 'onViewClicked'");
    viewSetCoverTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTagLayout, "method 'onViewClicked'");
    viewSelectTagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this call the activity's bound fields are null, so touching them before a new bind
   * fails.
   */
  @Override
  public void unbind() {
    PublishTravelActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the check above trips on any later call.
    this.target = null;

    target.textCountTv = null;
    target.corverIv = null;
    target.tagList = null;
    target.titleEt = null;
    target.et_new_content = null;
    target.locationView = null;

    // The listeners are removed so these views no longer reference the activity through the
    // anonymous listeners.
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
    viewSortTv.setOnClickListener(null);
    viewSortTv = null;
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
    viewPublishTv.setOnClickListener(null);
    viewPublishTv = null;
    viewImgeIv.setOnClickListener(null);
    viewImgeIv = null;
    viewTitleIv.setOnClickListener(null);
    viewTitleIv = null;
    viewSetCoverTv.setOnClickListener(null);
    viewSetCoverTv = null;
    viewSelectTagLayout.setOnClickListener(null);
    viewSelectTagLayout = null;
  }
}
