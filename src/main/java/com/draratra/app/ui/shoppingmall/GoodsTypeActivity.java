/*
 * Shows a two-column staggered grid of goods, fetched page by page from an endpoint path passed in
 * the launching Intent and optionally filtered by a "specialId" extra. Pull-down refresh resets to
 * page 1 and pull-up asks for the next page. Both go through loadPage, whose success and failure
 * callbacks share the page counter and goodsList with the adapter. Load more stays enabled only
 * while fewer items are held than the server's total. A failed later page, or one whose response
 * carries no data, steps the counter back so the next pull-up asks for the same page again.
 */
package com.draratra.app.ui.shoppingmall;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopMallBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.ShoppingMallServer;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.shoppingmall.adapter.StaggeredGoodsAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分页列表
 */
public class GoodsTypeActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;

    /**
     * Callbacks add items to goodsList and then call notifyDataSetChanged, so every change to the
     * list must be followed by that call before the grid shows it.
     */
    StaggeredGoodsAdapter adapter;

    List<ShopMallBean> goodsList = new ArrayList<>();

    private String title;
    private String specialId; // 专区id，可为空
    /**
     * Endpoint path handed to launchPage, so one screen can list goods from different sources.
     */
    private String url;

    /**
     * Last page requested, counted from 1; it is moved forward before a request and moved back
     * when a later page fails.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_type);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        specialId = getIntent().getStringExtra("specialId");

        titleBar.setTitle(title);

        adapter = new StaggeredGoodsAdapter(goodsList);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener((adapter, view, position)
                -> onItemClick(adapter, view, position));
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(
                getResources().getColor(R.color.textPrimary)));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_goods_list.setItemAnimator(null);
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        rv_goods_list.setAdapter(adapter);

        // With auto load disabled, the next page is requested only when the user pulls up, never
        // just by scrolling to the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> onLoadMore(refreshlayout));

        // The first request goes out here, and its result takes the page == 1 branches, which
        // clear the list and finish a refresh.
        page = 1;
        loadPage(page);
    }

    // 商品点击事件
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommodityDetailActivity.start(GoodsTypeActivity.this,
                goodsList.get(position).getId(),
                goodsList.get(position).getGoodsType(),
                goodsList.get(position).getIsHomestay());
    }

    // 下拉刷新
    private void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadPage(page);
    }

    // 上拉加载
    private void onLoadMore(RefreshLayout refreshlayout) {
        // The counter moves before the request, for example from 2 to 3; if page 3 fails, the
        // failure callback sets it back to 2.
        page ++;
        loadPage(page);
    }

    // 分页数据请求
    private void loadPage(int page) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("current", page);
        param.put("size", pageSize);

        if (!TextUtils.isEmpty(specialId))
            param.put("specialId", specialId);

        addDisposable(RetrofitHelper.create(ShoppingMallServer.class).launchPage(url, param)
                .subscribe(response -> onGoodsLoaded(page, response), throwable -> onGoodsLoadFailed(page, throwable)));
    }

    /**
     * A page-1 answer clears the list first, so a refresh replaces the old items instead of
     * appending to them.
     */
    private void onGoodsLoaded(int page, HttpBean<HttpPage<ShopMallBean>> response) throws Exception {
        // 数据请求成功
        if (page == 1)
            goodsList.clear();
        if (response != null && response.getData() != null) {
            // 后台返回数据
            List<ShopMallBean> records = response.getData().records;
            // An empty records list adds nothing and leaves the load-more setting as it was.
            if (records != null && records.size() > 0) {
                goodsList.addAll(records);
                // The adapter's item count is compared with the server total. For example, with a
                // total of 45, 40 items after two pages gives setEnableLoadMore(true), and 45 after
                // the third gives setEnableLoadMore(false).
                if (adapter.getData().size() < response.getData().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

        } else {
            // 后台没有返回数据
            if (page > 1)
                this.page =  this.page - 1;
        }

        // The adapter is told in every branch, so a cleared list on page 1 shows the empty view
        // even when no data came back.
        adapter.notifyDataSetChanged();

        // The finishing call follows the requested page, which stops the header for page 1 and the
        // footer for later pages.
        if (page == 1)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
    }


    /**
     * On failure, page 1 empties the list so the empty view shows, while a later page keeps the
     * loaded items and rolls the counter back. The message is shown as a toast, and the finish
     * calls get false to mark the load as failed.
     */
    private void onGoodsLoadFailed(int page, Throwable throwable) throws Exception {
        // 数据请求失败
        if (page == 1)
            goodsList.clear();
        adapter.notifyDataSetChanged();
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        if (page > 1)
            this.page =  this.page - 1;
        if (page == 1)
            refreshLayout.finishRefresh(false);
        else
            refreshLayout.finishLoadMore(false);

    }

    /**
     * Inflated without a parent; the adapter shows it whenever it has no items.
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_empty_view, null);
        ((ImageView)emptyView.findViewById(R.id.emptyIv)).setImageResource(R.drawable.ic_no_content);
        ((TextView)emptyView.findViewById(R.id.tv_text)).setText("暂无商品");
        return emptyView;
    }
}
