/*
 * Builds its three TextViews in code and routes the two button taps through change, which checks
 * the range before storing the amount and telling the listener. setAmount and setGoods_storage
 * store their values as given and don't check one against the other.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-", amount, "+" control. The amount stays between 1 and the stock set with
 * setGoods_storage (no upper bound until then). Taps on "-" and "+" report the new amount to the
 * OnAmountChangeListener; setAmount does not.
 */
public class AmountView extends LinearLayout {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private final TextView amountTv;
    private int amount = 1;
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener onAmountChangeListener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The lambdas read amount at tap time, so each tap steps from the current value.
        addView(button("-", v -> change(amount - 1)));
        amountTv = button(String.valueOf(amount), null);
        amountTv.setMinWidth(ViewUtils.dpToPx(36));
        addView(amountTv);
        addView(button("+", v -> change(amount + 1)));
    }

    private TextView button(String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(ViewUtils.dpToPx(28));
        tv.setOnClickListener(listener);
        return tv;
    }

    private void change(int newAmount) {
        // E.g. with a stock of 3 and an amount of 3, "+" asks for 4 and is ignored, and the
        // listener isn't called; with an amount of 1, "-" asks for 0 and is ignored. A stock of 0
        // or less blocks both buttons.
        if (newAmount < 1 || newAmount > goods_storage) {
            return;
        }
        // The amount is stored first, so the listener sees the new value both in its argument and
        // through getAmount.
        setAmount(newAmount);
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, amount);
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        // No range check here. E.g. with a stock of 3, an amount set to 6 stays shown, and from 6
        // both buttons are refused, since 7 and 5 are both above the stock.
        this.amount = amount;
        amountTv.setText(String.valueOf(amount));
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }
}
