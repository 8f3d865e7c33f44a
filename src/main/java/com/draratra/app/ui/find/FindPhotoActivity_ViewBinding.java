/*
 * Binds FindPhotoActivity's photoView and titleBar from a root view, throwing if either is missing
 * or of the wrong type. unbind nulls both fields and can run only once; a second call throws
 * because target was already cleared.
 */
package com.draratra.app.ui.find;

import android.com.codbking.views.TitleBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.github.chrisbanes.photoview.PhotoView;

public class FindPhotoActivity_ViewBinding implements Unbinder {
  private FindPhotoActivity target;

  public FindPhotoActivity_ViewBinding(FindPhotoActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    FindPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.titleBar = null;
  }
}
