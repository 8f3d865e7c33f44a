/*
 * Wires ModifyPhoneActivity's three FieldViews and its submit button to the activity's fields. A
 * single debounced click listener on submit serves both methods annotated for that id. unbind
 * clears the fields and the listener and throws if it is called a second time.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.FieldView;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View submitView;

    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        target.oldPhoneFv = Utils.findRequiredViewAsType(source, R.id.oldPhoneFv, "field 'oldPhoneFv'", FieldView.class);
        target.newPhoneFv = Utils.findRequiredViewAsType(source, R.id.newPhoneFv, "field 'newPhoneFv'", FieldView.class);
        target.codeFv = Utils.findRequiredViewAsType(source, R.id.codeFv, "field 'codeFv'", FieldView.class);
        View view;
        // One lookup serves the field and both click methods bound to the same id.
        view = Utils.findRequiredView(source, R.id.sumitBth, "field 'sumitBth', method 'sumitClick', and method 'onViewClicked'");
        target.sumitBth = Utils.castView(view, R.id.sumitBth, "field 'sumitBth'", TextView.class);
        submitView = view;
        // A click runs sumitClick first, then onViewClicked, in that fixed order.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.sumitClick();
            target.onViewClicked();
          }
        });
    }

    @Override
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        // Throws on a second unbind, since target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPhoneFv = null;
        target.newPhoneFv = null;
        target.codeFv = null;
        target.sumitBth = null;

        // Detaching the listener releases its reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
