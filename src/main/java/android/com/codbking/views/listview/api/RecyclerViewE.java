/*
 * Binds a BaseRecyclerAdapter to an inner RecyclerView. An observer is registered in
 * onAdapterAttached and removed in onAdapterDetached, so each notifyDataSetChanged from setItems
 * or updateItems reruns updateState.
 */
package android.com.codbking.views.listview.api;

import android.com.codbking.base.recycler.BaseRecyclerAdapter;
import android.com.codbking.views.listview.BaseListView;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView with the state pages of BaseListView: whenever the adapter's data changes, the
 * list or the empty page is shown.
 */
public class RecyclerViewE extends BaseListView<RecyclerView, BaseRecyclerAdapter, RecyclerView.AdapterDataObserver> {

    public RecyclerViewE(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Vertical by default; callers may set another layout manager on getListView().
     */
    @Override
    public RecyclerView createListView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    public RecyclerView.AdapterDataObserver createHelper() {
        return new RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, so item-range notifications such as notifyItemInserted
            // leave the state pages unchanged. BaseRecyclerAdapter itself only calls
            // notifyDataSetChanged.
            @Override
            public void onChanged() {
                updateState();
            }
        };
    }

    @Override
    public void bindListView(RecyclerView listView, BaseRecyclerAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void onAdapterAttached(BaseRecyclerAdapter adapter, RecyclerView.AdapterDataObserver observer) {
        // A null adapter has nothing to observe. The same observer must be passed to detach as to
        // attach for unregister to find it.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public void onAdapterDetached(BaseRecyclerAdapter adapter, RecyclerView.AdapterDataObserver observer) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
    }

    @Override
    public int getCount() {
        // Counts the data list, not getItemCount, so extra rows a subclass reports beyond the data
        // never make the list count as non-empty.
        return getAdapter() == null ? 0 : getAdapter().getData().size();
    }

    /**
     * Shows progress until the adapter's data changes.
     */
    public void refresh() {
        showProgress();
    }
}
