/*
 * Extends the compat edit text with a shape background that is rebuilt from a ShapeBackground
 * whenever one of its style setters runs. The XML constructor reads the shape attributes and
 * applies the drawable at once. The code-only constructor keeps the platform background until a
 * setter is called.
 */
package android.com.codbking.views.custom;

import android.com.codbking.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomEditText extends AppCompatEditText {

    private ShapeBackground background;


    public CustomEditText(Context context) {
        super(context);
        background = new ShapeBackground(this);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        background = new ShapeBackground(this, a, R.styleable.CustomEditText);
        setBackgroundDrawable(background.createDrawable());
        // Recycled only after ShapeBackground has read its values, since a recycled TypedArray
        // must not be read again.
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
     * Every setter ends here, so each change builds a fresh drawable from all the current values.
     */
    private void updateBackground() {
        setBackgroundDrawable(background.createDrawable());
    }

}
