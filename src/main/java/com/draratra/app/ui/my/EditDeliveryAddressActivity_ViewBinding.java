/*
 * Binds the views of EditDeliveryAddressActivity to their annotated fields and routes clicks on
 * the area, delete, back and save views to its onClickedView. The constructor looks up each
 * required view by id and casts it, and it keeps references to the four clickable views. unbind
 * then removes their listeners and nulls the activity's fields, so it must be called at most once.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.flowlayout.TagFlowLayout;

public class EditDeliveryAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, which also marks the binding as cleared.
   */
  private EditDeliveryAddressActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewTvArea;

  private View viewTvDelete;

  private View viewIvBack;

  private View viewTvSave;

  public EditDeliveryAddressActivity_ViewBinding(final EditDeliveryAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.fl_tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'fl_tag'", TagFlowLayout.class);
    target.cet_name = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cet_name'", ClearEditText.class);
    target.cet_phone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cet_phone'", ClearEditText.class);
    // tv_area is both a field and a click target, so it is found once and then cast, and the same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClickedView'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    viewTvArea = view;
    // The debouncing listener sends every click to onClickedView, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    target.cet_address = Utils.findRequiredViewAsType(source, R.id.cet_address, "field 'cet_address'", ClearEditText.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClickedView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // iv_back and tv_save have no field, so they are only looked up to attach the click handler.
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
    EditDeliveryAddressActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_tag = null;
    target.cet_name = null;
    target.cet_phone = null;
    target.tv_area = null;
    target.cet_address = null;
    target.cb_check = null;
    target.titleTv = null;
    target.tv_delete = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
