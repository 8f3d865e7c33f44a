/*
 * Wraps the paged list in a SwipeRefreshLayout: a pull-down starts page 1 through load, and every
 * load end turns the spinner off.
 */
package android.com.codbking.views.listview.api;

import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The paged list inside a SwipeRefreshLayout: pulling down reloads page 1 over the shown items.
 */
public class SwipeRefreshMorePageListView extends BaseMorePageListView {

    /**
     * Set from wrapListView, which runs inside the super constructor.
     */
    private SwipeRefreshLayout refreshLayout;

    public SwipeRefreshMorePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View wrapListView(RecyclerView listView) {
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.addView(listView);
        // Calls load(1) rather than refresh(), so showProgress is skipped and the pull spinner
        // alone marks the reload.
        refreshLayout.setOnRefreshListener(() -> load(1));
        return refreshLayout;
    }

    @Override
    protected void onLoadEnd() {
        super.onLoadEnd();
        // Runs only for answers that match the current page, so the spinner stops after success
        // and failure alike.
        refreshLayout.setRefreshing(false);
    }
}
