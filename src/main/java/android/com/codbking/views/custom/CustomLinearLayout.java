/*
 * Gives a LinearLayout the same rebuildable shape background as the other custom views. Inflated
 * layouts get a drawable built from their attributes in the constructor. Each setter updates one
 * value in the ShapeBackground and then replaces the whole background. A layout built only from
 * code shows no shape until a setter runs.
 */
package android.com.codbking.views.custom;

import android.com.codbking.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    private ShapeBackground background;

    public CustomLinearLayout(Context context) {
        super(context);
        background = new ShapeBackground(this);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearLayout);
        // The same styleable array is passed in, so ShapeBackground can turn attribute ids into
        // indexes of this TypedArray.
        background = new ShapeBackground(this, a, R.styleable.CustomLinearLayout);
        setBackgroundDrawable(background.createDrawable());
        a.recycle();
    }

    public void setCorners(int corners) {
        background.setCornerRadius(corners);
        updateBackground();
    }

    public void setStrokeWith(int strokeWith) {
        background.setStrokeWidth(strokeWith);
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        background.setStrokeColor(strokeColor);
        updateBackground();
    }

    public void setSolidColor(int solidColor) {
        background.setSolidColor(solidColor);
        updateBackground();
    }

    public void setPressSolidColor(int pressSolidColor) {
        background.setPressSolidColor(pressSolidColor);
        updateBackground();
    }

    public void setCornerRadii(String cornerRadii) {
        background.setCornerRadii(cornerRadii);
        updateBackground();
    }

    /**
     * Replaces the background rather than changing it, so the setters may run in any order.
     */
    private void updateBackground() {
        setBackgroundDrawable(background.createDrawable());
    }

}
