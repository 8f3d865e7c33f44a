/*
 * Gives every item the same fixed offsets, built fluently as in create().setTop(8).setRight(8).
 * Only top and right can be set, so left and bottom stay 0.
 */
package android.com.codbking.base.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Desc：RecyclerView的间距Decoration
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private Rect spacing;


    public static SpaceItemDecoration create(){
        return new SpaceItemDecoration();
    }

    public SpaceItemDecoration() {
        spacing = new Rect();
    }


    public SpaceItemDecoration setTop(int top){
        spacing.top = top;
        return this;
    }

    public SpaceItemDecoration setRight(int right){
        spacing.right = right;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the base call set, so the shared rect is applied to each item,
        // including the first.
        outRect.set(spacing);
    }
}
