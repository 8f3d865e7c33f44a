/*
 * Keeps three pieces of state shared by the scroll listener and the callbacks. page is the last
 * page asked for, total is the item count last reported, and loading blocks further loadMore
 * calls. load sets page and loading, then hands a LoadCallback to the listener. Each answer is
 * checked against page, so only the newest request can end the load or change total.
 */
package android.com.codbking.views.listview.morepage;

import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that loads itself page by page through its OnLoadListener: page 1 when the listener is
 * set or on refresh, the next page when the user stops scrolling at the bottom while fewer items
 * than the total are shown. The listener puts each page into the adapter and reports the total.
 */
public abstract class BaseMorePageListView extends RecyclerViewE {

    /**
     * Loads one page (1-based) and answers through the callback.
     */
    public interface OnLoadListener {
        void loadData(int page, int size, LoadCallback callback);
    }

    public interface LoadCallback {
        /**
         * The page is in the adapter; total is the number of items on all pages.
         */
        void onLoadSuccess(int total);

        /**
         * Ends the load; false when it failed.
         */
        void onLoadFinished(boolean success);
    }

    /**
     * Passed as size to every loadData call, so the listener decides how many items one page
     * holds.
     */
    private static final int PAGE_SIZE = 20;

    private OnLoadListener loadListener;

    private int page;
    private int total;
    private boolean loading;

    public BaseMorePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A retry from the error view starts over at page 1 with progress shown.
        setOnRetryListener(this::refresh);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, so
                // loadMore runs only when scrolling stops at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setOnLoadListerner(OnLoadListener listener) {
        this.loadListener = listener;
        // The first load starts at once, so the listener must be ready to answer when it is passed
        // in.
        refresh();
    }

    /**
     * Shows progress and loads page 1.
     */
    @Override
    public void refresh() {
        showProgress();
        load(1);
    }

    /**
     * Empties the list and forgets the pages loaded.
     */
    public void reset() {
        page = 0;
        total = 0;
        if (getAdapter() != null) {
            getAdapter().setItems(null);
        }
    }

    private void loadMore() {
        // With total 45 and pages of 20: after page 1, 20 < 45 loads page 2; then 40 < 45 loads
        // page 3; at 45 nothing more is asked. Before any success total is 0, so no later page is
        // requested.
        if (!loading && getCount() < total) {
            load(page + 1);
        }
    }

    /**
     * An answer for a page other than the last one asked for is ignored.
     */
    protected void load(final int requested) {
        if (loadListener == null) {
            return;
        }
        // Set before loadData so that an answer given synchronously inside loadData already
        // matches page.
        page = requested;
        loading = true;
        loadListener.loadData(requested, PAGE_SIZE, new LoadCallback() {
            @Override
            public void onLoadSuccess(int total) {
                // A newer load, such as a refresh that set page back to 1, makes this answer
                // stale; it then leaves total and loading alone.
                if (requested == page) {
                    BaseMorePageListView.this.total = total;
                    onLoadEnd();
                    updateState();
                }
            }

            @Override
            public void onLoadFinished(boolean success) {
                if (requested != page) {
                    return;
                }
                onLoadEnd();
                if (success) {
                    updateState();
                } else if (requested == 1) {
                    // Only a failed first page shows the network error, because no earlier page is
                    // on screen.
                    showNetError();
                } else {
                    // A failed later page moves page back one, so the next stop at the bottom asks
                    // for the same page again while the shown items stay.
                    page = requested - 1;
                }
            }
        });
    }

    protected void onLoadEnd() {
        loading = false;
    }
}
