/*
 * Lists panoramas one per row, sorted by one of three tabs and optionally filtered by a search
 * keyword, paged with a load-more footer only. Tab selection, search and search cancel each reset
 * to page 1, cancel the request in flight through the single disposable field, and call
 * loadVrList. loadVrList sends page, size, keyword and sort index. onVrLoaded then replaces or
 * extends vrList and turns load-more on or off against the server total. Tapping a row opens the
 * panorama's web page.
 */
package com.draratra.app.ui.find;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.bean.TabEntity;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.VrBean;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.vr.adapter.OverallViewAdapter;
import com.draratra.app.ui.web.X5WebActivity;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverallViewFragment extends BaseFragment {


    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    @BindView(R.id.tl_tab)
    CommonTabLayout tl_tab;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srl_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    Unbinder unbinder;

    OverallViewAdapter adapter;
    /**
     * Each tab's position becomes sortType, so this order decides what each tab sends: 0, 1 or 2.
     */
    private String[] tabTitles = {"热门", "距离", "最新"};
    private int page = 1;
    private int pageSize = 20;
    /**
     * Index of the selected tab, sent as "sortName".
     */
    private int sortType = 0;
    List<VrBean> vrList = new ArrayList<>();
    /**
     * Null until a search is made and again after cancel; it is then sent as a null map value.
     */
    private String keyword;

    Disposable disposable;

    public static OverallViewFragment newInstance() {
        Bundle bundle = new Bundle();
        OverallViewFragment fragment = new OverallViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_overall_view, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        searchBox.setHint("搜索你想要的全景...");
        searchBox.setViewBackground(getResources().getDrawable(R.drawable.gray_oval_line_bg));
        searchBox.setOnSearchListener(this::onSearch);
        searchBox.setOnSearchCancelListener(this::onSearchCancel);

        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        for (String tab : tabTitles) {
            tabEntityList.add(new TabEntity(tab));
        }
        tl_tab.setTabData(tabEntityList);
        tl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A new sort starts again at page 1, and the pending request is cancelled so its
                // result cannot mix into the new order.
                sortType = position;
                page = 1;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                loadVrList(page);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        adapter = new OverallViewAdapter(vrList);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(this::onItemClick);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);

        // Pull-to-refresh is off, so page 1 only loads here, on a tab change and on search or
        // cancel.
        srl_layout.setEnableRefresh(false);
        srl_layout.setEnableAutoLoadMore(false);
        srl_layout.setRefreshFooter(new CZDefaultFooter(getContext()));
        srl_layout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);

        page = 1;
        loadVrList(page);
    }

    private void onSearch(String keyword) {
        // An empty submission is ignored and the previous keyword stays in effect.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        this.keyword = keyword;
        page = 1;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        loadVrList(page);
    }

    private void onSearchCancel() {
        // Cancelling drops the keyword and reloads page 1 under the current sort.
        this.keyword = null;
        page = 1;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        loadVrList(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Builds the page address from the API base, e.g. id 42 gives base +
        // "/vr?id=42&appType=1".
        String url = AppDelegate.getInstance().getApiBaseUrl() + "/vr?id=" + vrList.get(pos).getId() + "&appType=1";
        X5WebActivity.start(getContext(), vrList.get(pos).getTitle(), url, "", "");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadVrList(page);
    }

    private void loadVrList(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageNum);
        params.put("size", pageSize);
        params.put("keyword", keyword);
        params.put("sortName", sortType);
        // Only the latest request is kept, which is what the tab, search and onDestroy
        // cancellations act on.
        disposable = RetrofitHelper.create(VideoServer.class)
                .vrList(params)
                .subscribe(httpPageHttpBean -> onVrLoaded(pageNum, httpPageHttpBean),
                        throwable -> onVrError(pageNum, throwable));
    }

    private void onVrLoaded(int pageNum, HttpBean<HttpPage<VrBean>> httpPageHttpBean) throws Exception {
        if (pageNum == 1) {
            vrList.clear();
        }
        // With no body, nothing is notified and a later page's counter steps back, so the next
        // pull retries the same page.
        if (httpPageHttpBean != null && httpPageHttpBean.getData() != null) {
            List<VrBean> records = httpPageHttpBean.getData().records;
            if (records != null && records.size() > 0) {
                vrList.addAll(records);
                // With size 20 and total 45, 40 rows after page 2 keep load-more on, and 45 after
                // page 3 turn it off; an empty page leaves it unchanged.
                if (adapter.getData().size() < httpPageHttpBean.getData().total) {
                    srl_layout.setEnableLoadMore(true);
                } else {
                    srl_layout.setEnableLoadMore(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            if (pageNum > 1) {
                page--;
            }
        }
        // The footer is closed as successful even when no body arrived.
        srl_layout.finishLoadMore();
    }

    /**
     * Page 1 empties the list, a later page rolls the counter back for a retry, and the footer
     * closes as failed.
     */
    private void onVrError(int pageNum, Throwable throwable) throws Exception {
        if (pageNum == 1) {
            vrList.clear();
            adapter.notifyDataSetChanged();
        }
        throwable.printStackTrace();
        if (pageNum > 1) {
            page--;
        }
        srl_layout.finishLoadMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the last request so its callbacks do not run after the fragment is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 设置空页面
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.new_empty_view, null);
        ImageView emptyIv = emptyView.findViewById(R.id.emptyIv);
        emptyIv.setImageResource(R.drawable.ic_no_content);
        TextView tv_text = emptyView.findViewById(R.id.tv_text);
        tv_text.setText("暂无全景");
        return emptyView;
    }
}
