/*
 * Connects four clickable rows in a PublishFragment layout to the fragment's single onViewClicked
 * handler, and undoes that wiring later. The constructor looks up each row in the source view
 * tree, keeps a reference to it, and gives it a debouncing listener that passes the clicked view
 * on. Because of this, onViewClicked has to tell the rows apart by the view it receives. unbind
 * may run only once: it drops the target and detaches every listener.
 */
package com.draratra.app.ui.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  private View qdItemView;

  private View travelsItemView;

  private View videoItemView;

  private View dakaItemView;

  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree; the description string
    // names the handler in that error.
    view = Utils.findRequiredView(source, R.id.qdItem, "method 'onViewClicked'");
    qdItemView = view;
    // The debouncing listener ignores a click that comes right after an earlier one, so a fast
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.travelsItem, "method 'onViewClicked'");
    travelsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoItem, "method 'onViewClicked'");
    videoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dakaItem, "method 'onViewClicked'");
    dakaItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here rather than touching views whose references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The view references are kept only so that their listeners can be removed here; this stops
    // the views from reaching the fragment after unbind.
    qdItemView.setOnClickListener(null);
    qdItemView = null;
    travelsItemView.setOnClickListener(null);
    travelsItemView = null;
    videoItemView.setOnClickListener(null);
    videoItemView = null;
    dakaItemView.setOnClickListener(null);
    dakaItemView = null;
  }
}
