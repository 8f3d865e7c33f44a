// Stand-in for Android-PickerView 4.1.x (com.contrarywind:Android-PickerView, not served):
// view.BasePickerView, the dialog that holds the wheels (here NumberPickers) and the
// cancel/confirm bar. Confirm hands the current selection to the listener, then closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {

    protected final Context context;
    private final LinearLayout wheels;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
    }

    /** Adds one wheel; the wheels sit side by side in the order they are added. */
    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Hands the current selection to the listener. */
    protected abstract void returnData();

    /**
     * This class has no public dismiss() or isShowing(), unlike the real BasePickerView.
     */
    public void show() {
        if (dialog == null) {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            Button cancel = new Button(context);
            cancel.setText("取消");
            Button submit = new Button(context);
            submit.setText("确定");
            View space = new View(context);
            bar.addView(cancel);
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(submit);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(bar);
            root.addView(wheels);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            cancel.setOnClickListener(v -> dialog.dismiss());
            submit.setOnClickListener(v -> {
                returnData();
                dialog.dismiss();
            });
        }
        dialog.show();
    }
}
