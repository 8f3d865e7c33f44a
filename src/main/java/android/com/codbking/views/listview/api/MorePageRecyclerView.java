/*
 * A concrete BaseMorePageListView whose only addition is passing a layout manager to its inner
 * list, letting callers choose a grid or horizontal layout.
 */
package android.com.codbking.views.listview.api;

import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The paged list on a plain RecyclerView.
 */
public class MorePageRecyclerView extends BaseMorePageListView {

    public MorePageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        listView.setLayoutManager(layoutManager);
    }
}
