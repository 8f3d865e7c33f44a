/*
 * Wires ModifyPassActivity's three FieldViews, title bar and submit button to its fields. A
 * debounced click on submit calls onViewClicked. unbind clears the fields and the listener and
 * throws if it is called again.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.TitleBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.FieldView;

public class ModifyPassActivity_ViewBinding implements Unbinder {
    private ModifyPassActivity target;

    /**
     * Kept only so unbind can detach the submit listener.
     */
    private View submitView;

    public ModifyPassActivity_ViewBinding(final ModifyPassActivity target, View source) {
        this.target = target;

        // Each field is a required lookup; a missing or wrongly typed view fails during binding.
        target.oldPassFv = Utils.findRequiredViewAsType(source, R.id.oldPassFv, "field 'oldPassFv'", FieldView.class);
        target.newPassFv = Utils.findRequiredViewAsType(source, R.id.newPassFv, "field 'newPassFv'", FieldView.class);
        target.surePassFv = Utils.findRequiredViewAsType(source, R.id.surePassFv, "field 'surePassFv'", FieldView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sumitBth, "field 'sumitBth' and method 'onViewClicked'");
        target.sumitBth = Utils.castView(view, R.id.sumitBth, "field 'sumitBth'", TextView.class);
        submitView = view;
        // The click calls onViewClicked without passing the view, since that method takes no
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked();
          }
        });
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    }

    @Override
    public void unbind() {
        ModifyPassActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPassFv = null;
        target.newPassFv = null;
        target.surePassFv = null;
        target.sumitBth = null;
        target.tb_title = null;

        // Detaching the listener drops the anonymous class that still refers to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
