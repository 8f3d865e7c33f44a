/*
 * Text view that adds text colors read from attributes, plus the shared shape background. The XML
 * constructor first resolves the font colors. It then hands the same TypedArray to ShapeBackground
 * and applies its drawable. The setters each change one shape value and rebuild the background,
 * while the font-color attributes are read only in the XML constructor.
 */
package android.com.codbking.views.custom;

import android.com.codbking.R;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends AppCompatTextView {

    private ShapeBackground background;

    public CustomTextView(Context context) {
        super(context);
        background = new ShapeBackground(this);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // A color of 0 stands for an unset attribute, so a fully transparent color given in XML is
        // treated as missing.
        int color = a.getColor(R.styleable.CustomTextView_fontColor, 0);
        int pressColor = a.getColor(R.styleable.CustomTextView_pressFontColor, 0);

        // When both colors are set, ViewUtils builds a ColorStateList with the pressed color as
        // the first argument. A pressed color on its own is ignored, and the theme's text color
        // stays.
        if (color != 0 && pressColor != 0) {
            //设置字体颜色
            ColorStateList csl = ViewUtils.createColorStateList(pressColor, color);
            setTextColor(csl);
        } else if (color != 0) {
            setTextColor(color);
        }

        background = new ShapeBackground(this, a, R.styleable.CustomTextView);
        setBackgroundDrawable(background.createDrawable());
        // Recycled last because both the font colors and ShapeBackground read from this array.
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

    private void updateBackground() {
        setBackgroundDrawable(background.createDrawable());
    }
}
