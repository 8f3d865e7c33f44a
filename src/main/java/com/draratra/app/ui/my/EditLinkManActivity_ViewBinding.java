/*
 * Connects an EditLinkManActivity to its layout. The constructor looks up three ClearEditText
 * inputs, a title TextView and a delete TextView by id and stores them in the activity's fields.
 * Clicks on the delete, back and save views all go to the activity's single onClickedView handler.
 * The three clicked views are kept in fields so unbind can later detach their listeners. After
 * unbind runs, the activity's view fields are null, and unbind may run only once.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

public class EditLinkManActivity_ViewBinding implements Unbinder {
  private EditLinkManActivity target;

  /**
   * Kept only so unbind can remove its listener; like the back and save views, it is stored apart
   * from the activity's own field.
   */
  private View viewTvDelete;

  private View viewIvBack;

  private View viewTvSave;

  public EditLinkManActivity_ViewBinding(final EditLinkManActivity target, View source) {
    this.target = target;

    View view;
    target.cet_name = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cet_name'", ClearEditText.class);
    target.cet_phone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cet_phone'", ClearEditText.class);
    target.cet_id_card = Utils.findRequiredViewAsType(source, R.id.cet_id_card, "field 'cet_id_card'", ClearEditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The description string is only used in the error findRequiredView raises when the id is
    // missing from the layout; the same view then serves as both field value and click source.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClickedView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    // DebouncingOnClickListener forwards a click to doClick but ignores clicks arriving in quick
    // succession, so a fast double tap reaches onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickedView'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickedView'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditLinkManActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cet_name = null;
    target.cet_phone = null;
    target.cet_id_card = null;
    target.titleTv = null;
    target.tv_delete = null;

    // Listeners are detached before the references are dropped, so these views no longer hold
    // anonymous classes that capture the activity.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
