/*
 * Holds one view's shape settings and turns them into a GradientDrawable, or into a state drawable
 * when a pressed fill is set. Values come either from a TypedArray, looked up by attribute id
 * within the caller's styleable array, or from app-wide defaults in AppDelegate. Setters only
 * store values, so the owning view must call createDrawable again for a change to show. Corners
 * are drawn either as one uniform pixel radius or as per-corner dp radii parsed from a
 * comma-separated string.
 */
package android.com.codbking.views.custom;

import android.com.codbking.R;
import android.com.codbking.app.AppDelegate;
import android.com.codbking.util.ParseUtils;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

public class ShapeBackground {

    //圆角
    private int cornerRadius;
    //描边
    private int strokeWidth;
    //描边颜色
    private int strokeColor;
    //背景颜色
    private int solidColor;
    //按下背景颜色
    private int pressSolidColor;
    //圆角
    private String cornerRadii;
    private View view;
    private Context context;

    public ShapeBackground(View view, TypedArray a, int[] resIds) {
        this.context = view.getContext();
        this.view = view;
        // indexOfResId turns each attribute id into its position in resIds. That array must be the
        // one passed to obtainStyledAttributes, or the index will not match this TypedArray.
        this.cornerRadius = a.getDimensionPixelOffset(indexOfResId(R.attr.corners, resIds), 0);
        this.strokeWidth = a.getDimensionPixelOffset(indexOfResId(R.attr.strokeWith, resIds), 0);
        this.strokeColor = a.getColor(indexOfResId(R.attr.strokeColor, resIds), context.getResources().getColor(AppDelegate.getInstance().getStrokeColorRes()));
        this.solidColor = a.getColor(indexOfResId(R.attr.solidColor, resIds), context.getResources().getColor(AppDelegate.getInstance().getDisabledColorRes()));
        // A default of 0 means no pressed fill, and then createDrawable returns a single shape.
        this.pressSolidColor = a.getColor(indexOfResId(R.attr.pressSolidColor, resIds), 0);
        this.cornerRadii = a.getString(indexOfResId(R.attr.cornerRadii, resIds));
        // Sets the view's selected state at construction from the attribute, defaulting to
        // unselected.
        this.view.setSelected(a.getBoolean(indexOfResId(R.attr.selected, resIds), false));
    }

    public ShapeBackground(View view) {
        this.context = view.getContext();
        this.view = view;
        this.cornerRadius = 0;
        this.strokeWidth = 0;
        this.strokeColor = context.getResources().getColor(AppDelegate.getInstance().getStrokeColorRes());
        this.solidColor = context.getResources().getColor(AppDelegate.getInstance().getDisabledColorRes());
        this.pressSolidColor = 0;
        this.cornerRadii = "";
        this.view.setSelected(false);

    }

    private int indexOfResId(int id, int[] resIds) {
        for (int i = 0; i < resIds.length; i++) {
            if (resIds[i] == id) {
                return i;
            }
        }
        // Returned when resIds does not contain the attribute.
        return -1;
    }

    /**
     * 生成背景，有按下颜色时返回状态drawable
     */
    public Drawable createDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int i = cornerRadius;
        applyCorners(gradientDrawable);

        //描边颜色
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        gradientDrawable.setColor(solidColor);


        // The pressed shape and the third shape share the corners but carry no stroke. The third
        // shape takes its fill from AppDelegate's normal color, not from solidColor.
        if (pressSolidColor != 0) {

            GradientDrawable gradientDrawablePressed = new GradientDrawable();
            applyCorners(gradientDrawablePressed);

            gradientDrawablePressed.setColor(pressSolidColor);

            GradientDrawable gradientDrawableSelectNo = new GradientDrawable();
            applyCorners(gradientDrawableSelectNo);
            //默认没有选中的颜色
            gradientDrawableSelectNo.setColor(context.getResources().getColor(AppDelegate.getInstance().getNormalColorRes()));

            return ViewUtils.createStateDrawable(gradientDrawablePressed, gradientDrawable, gradientDrawableSelectNo);
        }

        return gradientDrawable;
    }

    private void applyCorners(GradientDrawable drawable) {
        // A positive uniform radius wins and cornerRadii is then ignored. The radius is applied as
        // a pixel value.
        if (cornerRadius > 0) {
            //todo 这里需要转换成dp
            drawable.setCornerRadius(cornerRadius);
            return;
        }


        if (!TextUtils.isEmpty(cornerRadii)) {
            // Each value fills both the x and the y radius of one corner, in the platform order
            // top-left, top-right, bottom-right, bottom-left. The string therefore holds at most
            // four values, and corners left out stay 0. For "4,4,0,0" at density 2 the array
            // becomes 8,8,8,8,0,0,0,0, which rounds only the top corners.
            float[] corners = new float[8];
            String[] strs = cornerRadii.split(",");
            int k = 0;
            for (int i = 0; i < strs.length; i++) {
                corners[k] = dpToPx(ParseUtils.toFloat(strs[i]));
                k++;
                corners[k] = dpToPx(ParseUtils.toFloat(strs[i]));
                k++;
            }

            drawable.setCornerRadii(corners);
        }

    }

    public int dpToPx(float dps) {
        final float scale = this.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5px.
        return (int) (dps * scale + 0.5f);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }

    public void setPressSolidColor(int pressSolidColor) {
        this.pressSolidColor = pressSolidColor;
    }

    public void setCornerRadii(String cornerRadii) {
        this.cornerRadii = cornerRadii;
    }
}
