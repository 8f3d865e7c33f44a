/*
 * Shows a paged list of VR items fetched from VideoServer.vrList. Pull-to-refresh reloads page 1,
 * and pulling up fetches the next page. Tapping an item opens X5WebActivity on a page URL built
 * from that item's id. The page field is the shared cursor: onRefresh resets it to 1 and
 * onLoadMore increments it before requesting. The error path, and a success that carries no data,
 * step it back so the same page is requested again. dataList is the very list the adapter renders,
 * so the view is updated by mutating it and calling notifyDataSetChanged.
 */
package com.draratra.app.ui.vr;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.VrBean;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.vr.adapter.OverallViewAdapter;
import com.draratra.app.ui.web.X5WebActivity;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverallViewActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    OverallViewAdapter adapter;
    /**
     * Handed to the adapter by reference, so it must be cleared and refilled, never reassigned; a
     * new list would leave the adapter showing the old one.
     */
    List<VrBean> dataList = new ArrayList<>();
    int page = 1;
    int pageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new OverallViewAdapter(dataList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The base comes from the "draratra.baseUrl" system property, with a fixed fallback.
            // For an item with id 7 this yields base + "vr?id=7&appType=1". The empty share URL
            // and description make X5WebActivity hide its share button.
            String url = System.getProperty("draratra.baseUrl", "http://203.0.113.10:8019/app/") + "vr?id="+dataList.get(position).getId()+"&appType=1";
            X5WebActivity.start(OverallViewActivity.this,"全景",url,"","");
        });
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        //设置 Header 为 Material样式
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);


        // With auto load-more off, the next page is only requested when the user explicitly pulls
        // up.
        refreshLayout.setEnableAutoLoadMore(false);

        // The casts pick which listener interface each method reference implements, because the
        // two interfaces have matching single-method shapes.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
        page = 1;
        loadPage(page);

    }


    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadPage(page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        ++page;
        loadPage(page);
    }

    /**
     * The parameter shadows the field and is captured by both callbacks. Each response therefore
     * knows which page it answers even if the field changes before it arrives.
     */
    private void loadPage(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        params.put("size", pageSize);
        addDisposable(RetrofitHelper.create(VideoServer.class)
                .vrList(params)
                .subscribe(o -> onLoadSuccess(page, o)
                        , throwable -> onLoadError(page, throwable)));
    }

    private void onLoadSuccess(int page, HttpBean<HttpPage<VrBean>> o) throws Exception {
        // A first-page response replaces the list, while later pages append to it.
        if (page == 1) {
            dataList.clear();
        }
        if (o != null && o.getData() != null) {
            List<VrBean> records = o.getData().records;
            if (records != null) {
                if (records.size() > 0) {
                    dataList.addAll(records);
                    // adapter.getData() is dataList, so its size is the number of rows loaded so
                    // far. For example, with total 45 and page size 20, the size is 40 after page
                    // 2, so load-more stays on. After page 3 it is 45, so load-more is turned off.
                    // An empty records list leaves the load-more state as it was.
                    if (adapter.getData().size() < o.getData().total) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        } else {
            // Undoes the increment from onLoadMore so the next pull-up asks for the same page. The
            // page parameter is tested, but the field is the one changed.
            if (page > 1) --this.page;
        }
        adapter.notifyDataSetChanged();
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A failed first page empties the list, while a failed later page keeps the rows already shown
     * and only rolls the cursor back. Passing false to finishRefresh and finishLoadMore reports
     * the attempt as unsuccessful to the refresh layout.
     */
    private void onLoadError(int page, Throwable throwable) throws Exception {

        if (page == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        if (page > 1) --this.page;
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

}
