/*
 * Splits each gap of space pixels between the two cells beside it, so every column keeps the same
 * width. The column and span count come from the layout params of grid or staggered grid managers.
 */
package android.com.codbking.base.recycler;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Equal gaps between the cells of a grid (or staggered grid); other layouts count as one column.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public GridSpaceItemDecoration(int space) {
        this(space, 0);
    }

    /**
     * includeEdge 1 also puts the gap around the grid's outer edge.
     */
    public GridSpaceItemDecoration(int space, int includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge == 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        if (includeEdge) {
            // Example with space 30 and 3 columns: lefts are 30, 20, 10 and rights are 10, 20, 30.
            // Every inner gap is 10 + 20 = 30, and both outer edges get 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            // Same 30 and 3 columns: lefts are 0, 10, 20 and rights are 20, 10, 0. Inner gaps are
            // 30 and the outer edges get none; the row gap comes only from the top of rows after
            // the first.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
    }
}
