/*
 * Shows a paged list of destinations with pull-to-refresh and pull-up load-more, and opens a
 * tapped entry in a web view. initViews wires the adapter and refresh listeners and requests page
 * 1. Refresh resets the `page` field to 1, and load-more increments it, before both call loadPage.
 * loadPage passes the requested page number to handleData or handleError. Those handlers use it to
 * decide whether to clear the list, roll back the counter, and which refresh animation to finish.
 * The `destinations` list is shared by the adapter, the handlers and the item click listener.
 */
package com.draratra.app.ui.home;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.bean.home.DestinationBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.HomepictureServer;
import com.draratra.app.ui.home.adapter.MoreDestinationAdapter;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MoreDestinationActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based index of the last page requested. It is raised before a load-more and lowered
     * again when that load fails.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * The same list backs the adapter and is read by position in the click handler, so it is only
     * cleared or appended to in place and never replaced.
     */
    List<DestinationBean> destinations = new ArrayList<>();
    MoreDestinationAdapter destinationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_destination);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        destinationAdapter = new MoreDestinationAdapter(R.layout.item_more_destination, destinations);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(destinationAdapter);
        // Loading the next page waits for an explicit pull-up instead of starting as soon as the
        // list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> onLoadMore(layout));

        // The initial load goes through the same page-1 path as a refresh, so handleData clears
        // the list and finishes the refresh header.
        page = 1;
        loadPage(page);

        destinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The link is built from the tapped item's id and type. For example, id 7 with
                // type 2 gives the base URL followed by "destination/7?type=2".
                String url = AppDelegate.getInstance().getBaseUrl() + "destination/" + destinations.get(position).getId() + "?type=" + destinations.get(position).getDestinationType();
                WebViewActivity.start(MoreDestinationActivity.this, destinations.get(position).getName(), url, "", "");
            }
        });
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadPage(page);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // The counter advances before the request. If the result is empty or fails, the handlers
        // step it back so the next pull asks for the same page.
        page++;
        loadPage(page);
    }

    /**
     * The parameter shadows the field. Both handlers receive this captured value, so a late
     * response is still handled for the page it was requested for.
     */
    private void loadPage(int page) {
        HomepictureServer aServer = RetrofitHelper.create(HomepictureServer.class);
        addDisposable(aServer.getDestination(page, pageSize)
                .subscribe(ServerBean -> handleData(page, ServerBean), e -> handleError(page, e)));
    }

    private void handleData(int page, HttpBean ServerBean) throws Exception {
        // Page 1 replaces the list, so results from an earlier refresh or load-more are dropped
        // before the new records are added.
        if (page == 1) {
            destinations.clear();
        }
        if (ServerBean != null && ServerBean.getData() != null) {
            List<DestinationBean> tmp = ((HttpPage<DestinationBean>) ServerBean.getData()).records;
            if (tmp != null && tmp.size() > 0) {
                destinations.addAll(tmp);
                // Load-more stays on only while fewer items are shown than the server's total. For
                // example, 40 shown of 45 keeps it on, while 45 of 45 turns it off.
                if (destinationAdapter.getData().size() < ((HttpPage<DestinationBean>) ServerBean.getData()).total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            if (page > 1) {
                // roll back the page counter so the failed page is requested again
                this.page--;
            }
        }
        // The adapter is notified in every case, including the clear-only case, and then the
        // header or footer matching the requested page is stopped.
        destinationAdapter.notifyDataSetChanged();
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * On a failed first page the list is emptied, so stale entries are not left on screen. The
     * error message is then shown as a toast.
     */
    private void handleError(int page, Throwable ServerBean) throws Exception {
        if (page == 1) {
            destinations.clear();
            destinationAdapter.notifyDataSetChanged();
        }
        ServerBean.printStackTrace();
        ToastUtils2.showToast(ServerBean.getMessage());

        if (page > 1) {
            // roll back the page counter so the failed page is requested again
            this.page--;
        }
        // Passing false ends the header or footer animation in its failed state rather than its
        // success state.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }

    }
}
