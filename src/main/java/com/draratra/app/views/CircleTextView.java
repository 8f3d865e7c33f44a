/*
 * A counter badge: a centred text view drawn on a white oval that displays a whole number. setText
 * parses the incoming text as an integer, hides the view when the count is zero or unparsable, and
 * shows at most "99". It also reports the over-limit and zero states to the optional listener set
 * through setOnTextCountChange.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CircleTextView extends AppCompatTextView {

    public interface TextCountListener {
        void onOverLimit(boolean isOver);
        void onZeroCount(boolean isZero);
    }

    private TextCountListener textCountListener;

    public void setOnTextCountChange(TextCountListener textCountListener) {
        this.textCountListener = textCountListener;
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(0xFFFFFFFF);
        this.setBackgroundDrawable(drawable);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        int count = 0;
        try {
            // Text that is not an integer, such as "abc", makes parsing fail, leaves count at 0
            // and blanks the text, so the view ends up hidden.
            count = Integer.parseInt(String.valueOf(text));
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        // Only zero hides the view, so a negative count such as -3 is still shown.
        ViewUtils.setVisible(this, count != 0);
        // For example, 150 is displayed as "99", while the listener below is still told
        // onOverLimit(true) because it compares the parsed count.
        if(count>99){
            text="99";
        }
        // Both callbacks fire on every setText, so a count of 0 gives onOverLimit(false) followed
        // by onZeroCount(true).
        if (textCountListener != null) {
            textCountListener.onOverLimit(count > 99);
            textCountListener.onZeroCount(count == 0);
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
