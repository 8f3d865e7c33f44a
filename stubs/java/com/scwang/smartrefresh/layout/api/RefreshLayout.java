// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves:
// the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether scrolling the content to its end starts a load-more by itself. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Starts a refresh as if pulled: calls the OnRefreshListener; false if refresh is off or busy. */
    boolean autoRefresh();

    /** Starts a load-more: calls the OnLoadMoreListener; false if load-more is off or busy. */
    boolean autoLoadMore();
}
