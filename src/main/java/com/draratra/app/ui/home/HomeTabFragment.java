/*
 * Shows one tab's posts as a two-column grid with manual load-more paging. initViews reads
 * labelId, type and activityId from the arguments, builds the adapter with an empty view and a
 * hidden footer, and loads page 1; each load-more pull increments page and loads it. onPageLoaded
 * and onPageError share the page counter. Page 1 shows the loading dialog and clears the list. A
 * later page that errors or returns no data object rolls page back so the next pull retries it,
 * and the footer appears once no more records are expected.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.BaseFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.ui.home.adapter.HomeTabListAdapter;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseFragment {
    HomeTabListAdapter adapter;

    Unbinder unbinder;
    SimpleLoadingDialog loadingDialog;
    /**
     * A labelId argument of -1, which is also the default when the key is absent, makes loadPage
     * return without making a request.
     */
    private int labelId;
    private int type;
    private int activityId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    List<NewsBean> newsList = new ArrayList<>();

    /**
     * 1-based page last requested, with 20 rows per request.
     */
    int page = 1;
    int pageSize = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Clears the stored PAY_ORDER_ID whenever this tab's views are created.
        SharedPrefsUtils.remove(getContext(), "PAY_ORDER_ID");
        loadingDialog = new SimpleLoadingDialog(getContext());
        loadingDialog.setCancelable(false);
        if (null != getArguments()) {
            labelId = getArguments().getInt("labelId", -1);
            type = getArguments().getInt("type", 1);
            activityId = getArguments().getInt("activityId", 1);
        }
        adapter = new HomeTabListAdapter(newsList, getContext());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.home_empty_view, null);
        adapter.setEmptyView(emptyView);
        View bottomLayout = LayoutInflater.from(getContext()).inflate(R.layout.bottom_legal, null);
        adapter.addFooterView(bottomLayout);
        // The bottom_legal footer stays hidden until onPageLoaded decides the list is complete.
        adapter.getFooterLayout().setVisibility(View.GONE);
        adapter.setOnItemClickListener(HomeTabFragment::onItemClick);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getActivity()));
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_list.setAdapter(adapter);
        // Auto load-more is off, so paging happens only on an explicit pull, which calls
        // onLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
        page = 1;
        loadPage(page);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        loadPage(page);
    }

    private void loadPage(final int currentPage) {
        if (labelId == -1) {
            return;
        }
        // For type 2 the request uses activityId in place of labelId; the id is sent as a string.
        int realId = labelId;
        if (type == 2) {
            realId = activityId;
        }
        // The footer is hidden at the start of each load, and only the success path shows it
        // again.
        adapter.getFooterLayout().setVisibility(View.GONE);
        if (currentPage == 1) {
            loadingDialog.showMessage("");
        }
        addDisposable(RetrofitHelper.create(GrassServer.class)
                .recommendPostPage2(realId + "", currentPage, pageSize, type)
                .subscribe(bean -> onPageLoaded(currentPage, bean),
                        throwable -> onPageError(currentPage, throwable)));
    }

    private void onPageLoaded(int currentPage, HttpBean<HttpPage<NewsBean>> bean) throws Exception {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (currentPage == 1) {
            newsList.clear();
            adapter.notifyDataSetChanged();
        }
        // With no data object there is nothing to append, and for a later page the counter is
        // rolled back, e.g. a failed page 3 leaves page at 2 so the next pull asks for page 3
        // again.
        if (bean == null || bean.getData() == null) {
            if (currentPage > 1) {
                page--;
            }
        } else {
            List<NewsBean> records = bean.getData().records;
            if (records != null && records.size() > 0) {
                newsList.addAll(records);
                // More pages remain while the loaded count is below total. E.g. with a total of
                // 45, pages 1 and 2 give 20 and 40 and keep load-more on; page 3 reaches 45, shows
                // the footer and turns load-more off.
                if (adapter.getData().size() < bean.getData().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    adapter.getFooterLayout().setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                // An empty page stops paging; the footer shows only when earlier pages exist, so
                // an empty first page shows no footer.
                if (currentPage > 1) {
                    adapter.getFooterLayout().setVisibility(View.VISIBLE);
                }
                refreshLayout.setEnableLoadMore(false);
            }

            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    private void onPageError(int currentPage, Throwable throwable) throws Exception {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (currentPage == 1) {
            newsList.clear();
            adapter.notifyDataSetChanged();
        }
        throwable.printStackTrace();
        if (currentPage > 1) {
            page--;
        }
        // Passing false reports the load as failed to the refresh layout.
        refreshLayout.finishLoadMore(false);
    }

    private static void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
