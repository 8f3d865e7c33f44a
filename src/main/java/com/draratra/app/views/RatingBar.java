/*
 * Configures the platform bar once in its constructor; setStar passes a whole number on to
 * setRating.
 */
package com.draratra.app.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A small five-star rating that only shows a value.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        // A step of 1 keeps ratings to whole stars, and setIsIndicator stops touch input.
        setStepSize(1);
        setIsIndicator(true);
    }

    public void setStar(int star) {
        setRating(star);
    }
}
