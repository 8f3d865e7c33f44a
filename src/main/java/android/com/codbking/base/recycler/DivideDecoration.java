/*
 * Reserves a bottom gap under each row in getItemOffsets and paints a line of that height into it
 * in onDraw. Both decide through hasLine, so the gap and the line always match.
 */
package android.com.codbking.base.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line under each row of a vertical list.
 */
public class DivideDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint();
    private final int height;
    private final int leftInset;
    private final boolean hideLast;

    /**
     * A color of 0 draws the default light grey.
     */
    public DivideDecoration(Context context, int color) {
        this(context, color, 0, false);
    }

    public DivideDecoration(Context context, int color, int leftInset) {
        this(context, color, leftInset, false);
    }

    /**
     * leftInset in px keeps the line clear of e.g. an avatar; hideLast leaves the last row without
     * a line.
     */
    public DivideDecoration(Context context, int color, int leftInset, boolean hideLast) {
        paint.setColor(color != 0 ? color : DEFAULT_COLOR);
        // About half a dp, never under one pixel: density 3 gives round(1.5) = 2, density 1 gives
        // 1, and density 0.75 gives round(0.375) = 0, raised to 1.
        this.height = Math.max(1, Math.round(0.5f * context.getResources().getDisplayMetrics().density));
        this.leftInset = leftInset;
        this.hideLast = hideLast;
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // With hideLast and 5 items, position 4 gets no line since 4 is not below 4. This check
        // needs the RecyclerView to have an adapter.
        return !hideLast || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line starts after the left padding plus the inset and stops at the right padding.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                // Bottom margin and translationY are added so the line sits right under the row
                // and moves with it during item animations.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
