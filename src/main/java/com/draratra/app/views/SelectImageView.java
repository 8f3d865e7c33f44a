/*
 * An image view that, when built from XML, reads a normal drawable, a selected drawable and a
 * selectable flag from its SelectImageView styleable attributes, then sets the combined selector
 * that ViewUtils builds from them as its image.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.draratra.app.R;

public class SelectImageView  extends AppCompatImageView {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private boolean selectable;

    public SelectImageView(Context context) {
        // Instances created in code read no attributes and get no selector image.
        super(context);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices are positions in the R.styleable.SelectImageView array, so changing that
        // styleable's attributes changes what each index reads; selectable defaults to true when
        // its attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectImageView);
        normalDrawable = typedArray.getDrawable(2);
        selectedDrawable = typedArray.getDrawable(1);
        selectable = typedArray.getBoolean(0, true);
        typedArray.recycle();
        setImageDrawable(ViewUtils.createSelectorWithOption(normalDrawable, selectedDrawable, selectable));
    }

}
