/*
 * Builds a horizontal row of three children in code, then fills the two texts from the layout's
 * CellView attributes. The setters change the texts later.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;

/**
 * A settings row: a label on the left, a value and an arrow on the right. leftText and rightText
 * come from the layout's attributes and can be changed in code.
 */
public class CellView extends LinearLayout {

    private final TextView leftTv;
    private final TextView rightTv;
    private final ImageView rightIv;

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTv = new TextView(context);
        leftTv.setTextSize(15);
        leftTv.setTextColor(getResources().getColor(R.color.textPrimary));
        // Width 0 with weight 1 gives the label all the leftover space, which pushes the value and
        // the arrow to the right edge.
        addView(leftTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTv = new TextView(context);
        rightTv.setTextSize(14);
        rightTv.setTextColor(getResources().getColor(R.color.gray_999));
        addView(rightTv);
        rightIv = new ImageView(context);
        // The arrow points down in the drawable; turned, it points right.
        rightIv.setImageResource(R.drawable.arrow_down);
        rightIv.setRotation(-90);
        rightIv.setPadding(ViewUtils.dpToPx(6), 0, 0, 0);
        addView(rightIv);
        // getString gives null for an attribute the layout leaves out, and the TextView then shows
        // empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CellView);
        leftTv.setText(a.getString(R.styleable.CellView_leftText));
        rightTv.setText(a.getString(R.styleable.CellView_rightText));
        // A TypedArray is a shared resource and must be recycled after use.
        a.recycle();
    }

    public void setLeftText(String text) {
        leftTv.setText(text);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    /** visibility is View.VISIBLE, INVISIBLE or GONE. */
    public void setRightImageShow(int visibility) {
        // GONE also frees the arrow's space, so the value moves to the edge; INVISIBLE keeps the
        // gap.
        rightIv.setVisibility(visibility);
    }
}
