/*
 * Builds each tag as a TextView with its own rounded background, adds it with fixed margins, and
 * attaches the click, long-click and cross-touch handlers when a listener exists. Colour setters
 * repaint every tag; setOnTagClickListener attaches handlers to the tags already shown, and addTag
 * covers later ones. Positions passed to the listener are looked up when the touch happens.
 */
package com.draratra.app.views.tagview;

import android.annotation.SuppressLint;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.views.flowlayout.FlowLayout;
import com.draratra.app.views.tagview.listener.TagClickListener;

import java.util.List;

/**
 * Rows of rounded, bordered text tags. With tag_enable_cross each tag shows a cross at its right
 * end; tapping the cross calls onTagDelete. Tags take taps only once a TagClickListener is set;
 * until then taps go to the views around this one.
 */
public class TagContainerLayout extends FlowLayout {

    private final boolean enableCross;
    private int tagBackgroundColor = Color.parseColor("#F5F5F5");
    private int tagBorderColor = Color.parseColor("#DDDDDD");
    private int tagTextColor = Color.parseColor("#666666");
    private TagClickListener tagClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagContainerLayout);
        // The cross flag is read once here and fixed for the view's life, so tags added later
        // follow it too.
        enableCross = a.getBoolean(R.styleable.TagContainerLayout_tag_enable_cross, false);
        a.recycle();
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            addTag(tag);
        }
    }

    public void addTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(12);
        tag.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(3), ViewUtils.dpToPx(8), ViewUtils.dpToPx(3));
        if (enableCross) {
            tag.setCompoundDrawablePadding(ViewUtils.dpToPx(4));
            tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_del, 0);
        }
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ViewUtils.dpToPx(3), ViewUtils.dpToPx(6), ViewUtils.dpToPx(3));
        addView(tag, lp);
        paint(tag);
        if (tagClickListener != null) {
            listen(tag);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void listen(TextView tag) {
        // indexOfChild at tap time keeps positions right after earlier tags were removed.
        tag.setOnClickListener(v -> tagClickListener.onTagClick(indexOfChild(v), tag.getText().toString()));
        tag.setOnLongClickListener(v -> {
            tagClickListener.onTagLongClick(indexOfChild(v), tag.getText().toString());
            // Returning true marks the long press as handled, so no click follows it.
            return true;
        });
        if (enableCross) {
            tag.setOnTouchListener((v, event) -> {
                // The cross area is the icon's width inside the right padding: a 100-px tag with
                // 8-px padding and a 24-px icon takes touches from x 68.
                boolean onCross = event.getX() >= v.getWidth() - v.getPaddingRight()
                        - tag.getCompoundDrawables()[2].getIntrinsicWidth();
                if (onCross && event.getAction() == MotionEvent.ACTION_UP) {
                    tagClickListener.onTagDelete(indexOfChild(v));
                }
                // Touches on the cross are consumed, so they never become a click or long click;
                // the rest go on to the tag's normal handling.
                return onCross;
            });
        }
    }

    private void paint(TextView tag) {
        // Each tag gets its own drawable, so repainting one never changes another.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ViewUtils.dpToPx(3));
        background.setColor(tagBackgroundColor);
        // Half of 1 dp in whole pixels, at least 1: if dpToPx(1) gives 3, the stroke is 1 pixel.
        background.setStroke(Math.max(1, ViewUtils.dpToPx(1) / 2), tagBorderColor);
        tag.setBackground(background);
        tag.setTextColor(tagTextColor);
    }

    private void repaint() {
        for (int i = 0; i < getChildCount(); i++) {
            paint((TextView) getChildAt(i));
        }
    }

    public void removeTag(int position) {
        // Tags after the removed one move down one position.
        removeViewAt(position);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    public void removeAll() {
        removeAllViews();
    }

    /** The tag colours apply to the tags shown and to tags added later. */
    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
        repaint();
    }

    public void setTagBorderColor(int color) {
        tagBorderColor = color;
        repaint();
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
        repaint();
    }

    public void setOnTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
        // Calling this again replaces the handlers on every tag, since each view keeps one
        // listener of each kind.
        for (int i = 0; i < getChildCount(); i++) {
            listen((TextView) getChildAt(i));
        }
    }
}
