/*
 * Static view helpers: pixel conversion, colour and drawable lookup through AppDelegate's
 * application context, state-list builders and visibility switches. Methods without a Context
 * argument read AppDelegate.getContext, so AppDelegate.init must have run before they are called.
 */
package android.com.codbking.util;

import android.com.codbking.app.AppDelegate;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewUtils {

    /**
     * Rounds to the nearest pixel with the system display metrics.
     */
    public static int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5, giving 5. The system resources are used, so no Context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, int sp) {
        // COMPLEX_UNIT_SP scales by the user's font size setting as well as density; the cast
        // truncates rather than rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * A colour resource of the app.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppDelegate.getContext(), colorRes);
    }

    /**
     * "#RRGGBB" or "#AARRGGBB"; grey when the text is no colour (labels without a colour).
     */
    public static int parseColor(String color) {
        try {
            // Any runtime exception from parsing gives grey, so a malformed colour text only
            // changes the colour shown.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    /**
     * The drawable resource of the app with this name, 0 when there is none.
     */
    public static int getDrawableId(String name) {
        Context context = AppDelegate.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Pressed or selected shows the pressed colour.
     */
    public static ColorStateList createColorStateList(int pressed, int normal) {
        // A ColorStateList picks the first matching state set, so the empty default set must come
        // last or it would match every state.
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}};
        return new ColorStateList(states, new int[]{pressed, pressed, normal});
    }

    public static Drawable createSelector(Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        // The selected state is added before the catch-all empty state, which would otherwise
        // shadow it.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * When not selectable, the view always shows the normal drawable.
     */
    public static Drawable createSelectorWithOption(Drawable normal, Drawable selected, boolean selectable) {
        // Takes normal before selected, the reverse of createSelector's argument order.
        return selectable ? createSelector(selected, normal) : normal;
    }

    /**
     * Drawable resources of the app: the first while selected, the second otherwise.
     */
    public static Drawable createStateDrawable(int selectedRes, int normalRes) {
        Context context = AppDelegate.getContext();
        return createSelector(ContextCompat.getDrawable(context, selectedRes), ContextCompat.getDrawable(context, normalRes));
    }

    /**
     * Pressed, then selected, then the default (unselected) look.
     */
    public static Drawable createStateDrawable(GradientDrawable pressed, GradientDrawable selected, GradientDrawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed is listed before selected, so a view that is both shows the pressed drawable.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * Visible, or gone.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects the view and deselects its siblings.
     */
    public static void setSelectedInParent(View view) {
        // The view must have a ViewGroup parent; children are compared by identity.
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(parent.getChildAt(i) == view);
        }
    }

    /**
     * Shows the one view and hides the others; with null all are hidden.
     */
    public static void showOnly(List<View> views, View shown) {
        for (View view : views) {
            // Compared by identity, so a shown view missing from the list leaves every listed view
            // gone.
            setVisible(view, view == shown);
        }
    }
}
