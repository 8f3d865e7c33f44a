/*
 * Searches goods by keyword and pages through the results in a vertical list, with a cart count
 * badge fetched again on each resume. A search clears the page counter, the list and any pending
 * request, and then loadPage sends the keyword, page and size. Pull-up loads the next page with
 * the same keyword. The result area stays hidden until the first response and is hidden again when
 * the search is cancelled. The disposable field tracks only the latest search request, while the
 * cart count request goes through addDisposable.
 */
package com.draratra.app.ui.shoppingmall;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopMallBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.ShoppingMallServer;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.commodity.ShoppingCartActivity;
import com.draratra.app.ui.shoppingmall.adapter.ShoppingMallAdapter;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 商场搜索界面
public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    @BindView(R.id.searchResultList)
    RecyclerView searchResultList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ctv_count)
    CustomTextView ctv_count;

    ShoppingMallAdapter adapter;

    List<ShopMallBean> goodsList = new ArrayList<>();

    /**
     * Shared by loadPage and its callbacks; keyword keeps the last submitted search so pull-up
     * pages match it.
     */
    int page = 1;
    int pageSize = 20;
    String keyword;
    /**
     * Holds the latest search or load-more request, so a new search, a cleared search box or
     * onDestroy can cancel it.
     */
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        searchBox.setHint("搜索你想要的商品...");
        searchBox.setViewBackground(getResources().getDrawable(R.drawable.gray_oval_line_bg));
        adapter = new ShoppingMallAdapter(R.layout.item_shopping_mall, goodsList);
        adapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_search_view, null));
        adapter.setOnItemClickListener((adapter, view, position)
                -> onItemClick(adapter, view, position));
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(adapter);

        // Pull-down refresh is off, so new results come only from a new search or from pull-up.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));

        searchBox.setOnSearchCancelListener(() -> resetSearch());
        searchBox.setOnSearchListener(keyword -> onSearch(keyword));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> onLoadMore(refreshlayout));
    }

    // 商品点击事件
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommodityDetailActivity.start(SearchGoodsActivity.this,
                goodsList.get(position).getId(),
                goodsList.get(position).getGoodsType(),
                goodsList.get(position).getIsHomestay());
    }

    // 取消搜索
    private void resetSearch() {
        // Cancelling empties the keyword, counter and list, hides the results, and disposes of the
        // pending request so its callback cannot add results from the old search.
        keyword = "";
        page = 1;
        goodsList.clear();
        refreshLayout.setVisibility(View.GONE);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    // 上拉加载
    private void onLoadMore(RefreshLayout refreshlayout) {
        page ++;
        loadPage(page);
    }

    // 分页数据请求
    private void loadPage(int page) {
        // The keyword goes out as "searchName". Each call replaces the disposable, and the lambdas
        // capture the requested page number.
        HashMap<String, Object> param = new HashMap<>();
        param.put("current", page);
        param.put("size", pageSize);
        param.put("searchName", keyword);

        disposable = RetrofitHelper.create(ShoppingMallServer.class).goodsSearchPage(param)
                .subscribe(response -> onGoodsLoaded(page, response), throwable -> onGoodsLoadFailed(page, throwable));
    }

    /**
     * Nothing is cleared here, because onSearch has already emptied the list before page 1 goes
     * out. The result area becomes visible with the first response that carries data.
     */
    private void onGoodsLoaded(int page, HttpBean<HttpPage<ShopMallBean>> response) throws Exception {
        // 数据请求成功
        if (response != null && response.getData() != null) {
            // 后台返回数据
            refreshLayout.setVisibility(View.VISIBLE);
            List<ShopMallBean> records = response.getData().records;
            if (records != null && records.size() > 0) {
                goodsList.addAll(records);
                // For example, with a total of 25, page 1 leaves 20 items, which enables load
                // more; page 2 adds 5, and reaching 25 disables it.
                if (adapter.getData().size() < response.getData().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // 后台没有返回数据
            if (page > 1)
                this.page =  this.page - 1;
        }

        // Called after every successful response, including the first page of a search.
        refreshLayout.finishLoadMore();
    }


    /**
     * The result area is shown even on failure, so a failed first search shows the empty view; a
     * failed later page steps the counter back for a retry.
     */
    private void onGoodsLoadFailed(int page, Throwable throwable) throws Exception {
        // 数据请求失败
        refreshLayout.setVisibility(View.VISIBLE);
        throwable.printStackTrace();
        if (page > 1)
            this.page =  this.page - 1;
        refreshLayout.finishLoadMore(false);
    }

    // 搜索事件
    private void onSearch(String text) {
        KeyboardUtils.hideKeyboard(SearchGoodsActivity.this);
        // Empty text only hides the keyboard and leaves the current results as they are.
        if (TextUtils.isEmpty(text))
            return;
        keyword = text;
        page = 1;
        goodsList.clear();
        adapter.notifyDataSetChanged();
        // Disposing of the previous request stops an older response from appending to the newly
        // cleared list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        loadPage(page);
    }

    @OnClick({R.id.iv_shopping_cart})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_shopping_cart:
                // The cart opens only when requireLogin returns true.
                if (LoginUtils.requireLogin(this)) {
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes of the search request still held in the field when the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the badge follows changes made on the cart screen.
        addDisposable(RetrofitHelper.create(ShoppingMallServer.class)
                .myShoppingCount()
                .subscribe(response -> onCountLoaded(response),
                        throwable -> onCountLoadFailed(throwable)));
    }

    private void onCountLoaded(HttpBean<Integer> response) throws Exception {
        // A null response or a count of zero or less hides the badge; a count of 3 shows "3".
        if (response == null || response.getData() <= 0) {
            ctv_count.setVisibility(View.GONE);
            return;
        }
        ctv_count.setVisibility(View.VISIBLE);
        ctv_count.setText(response.getData() + "");
    }

    /**
     * A failed count request hides the badge instead of leaving an old number on it.
     */
    private void onCountLoadFailed(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ctv_count.setVisibility(View.GONE);
    }
}
