/*
 * Assigns PublicTravelsTitleActivity's fieldView and titleBar through ButterKnife, which throws if
 * the layout lacks either id; unbind clears both once.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.views.TitleBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.FieldView;

public class PublicTravelsTitleActivity_ViewBinding implements Unbinder {
  private PublicTravelsTitleActivity target;

  public PublicTravelsTitleActivity_ViewBinding(PublicTravelsTitleActivity target, View source) {
    this.target = target;

    target.fieldView = Utils.findRequiredViewAsType(source, R.id.fieldView, "field 'fieldView'", FieldView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PublicTravelsTitleActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldView = null;
    target.titleBar = null;
  }
}
