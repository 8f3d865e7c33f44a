// Stand-in for Android-PickerView 4.1.x (com.contrarywind:Android-PickerView, not served):
// view.OptionsPickerView, a picker of up to three linked levels (e.g. province, city, district).
// Changing an upper level refills the lower ones.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[level] = newVal;
                refresh();
            });
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refresh();
    }

    /**
     * Only the one-level overload exists; the real picker also takes the second and third option
     * indices.
     */
    public void setSelectOptions(int option1) {
        selected[0] = option1;
        refresh();
    }

    @Override
    protected void returnData() {
        if (listener != null) {
            // The view argument is always null here, while the real picker passes the clicked
            // view.
            listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }

    /** Fills each wheel from the level above's selection; a lower index is kept where it still fits. */
    private void refresh() {
        fill(0, items1);
        List<T> level2 = items1 != null && items2 != null && selected[0] < items2.size() ? items2.get(selected[0]) : null;
        fill(1, level2);
        List<T> level3 = null;
        if (level2 != null && items3 != null && selected[0] < items3.size()) {
            List<List<T>> areas = items3.get(selected[0]);
            level3 = selected[1] < areas.size() ? areas.get(selected[1]) : null;
        }
        fill(2, level3);
    }

    private void fill(int level, List<?> items) {
        NumberPicker wheel = wheels[level];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            selected[level] = 0;
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = itemText(items.get(i));
        }
        selected[level] = Math.max(0, Math.min(selected[level], names.length - 1));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected[level]);
        wheel.setVisibility(View.VISIBLE);
    }

    /** The library shows IPickerViewData.getPickerViewText() where an item has it, else toString(). */
    private static String itemText(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
