/*
 * Shows the goods that belong to one post in a vertical list, and opens a goods detail page when a
 * child view in a row is tapped. onCreate binds the views, then initRecyclerView reads the
 * "postId" extra and wires the adapter to goodsList, then loadGoodsList asks OrderServer for that
 * post's goods. The order matters: loadGoodsList sends postId, so it must run after
 * initRecyclerView has read it. The adapter and the activity share goodsList, so a response is
 * copied into that same list instead of replacing it.
 */
package com.draratra.app.ui.commodity;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.bean.order.PostGoodsBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.ui.grass.adapter.PostCommodityAdapter;
import com.draratra.app.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class MoreCommodityActivity extends BaseActivity {

    @BindView(R.id.rv_buy_list)
    RecyclerView rv_buy_list; //商品列表

    private String postId;
    PostCommodityAdapter adapter;

    /**
     * The adapter holds this exact list, so it is only cleared and refilled and is never
     * reassigned.
     */
    List<PostGoodsBean> goodsList = new ArrayList<>(); //商品列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_commodity);
        ButterKnife.bind(this);
        initRecyclerView();
        loadGoodsList();//加载商品列表
    }

    //初始化recycler
    private void initRecyclerView() {

        postId = getIntent().getStringExtra("postId");

        adapter = new PostCommodityAdapter(R.layout.item_post_commodity, goodsList);

        rv_buy_list.setLayoutManager(new LinearLayoutManager(this));
        rv_buy_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped row's postId is turned into a String by concatenation; goodsType and
            // isHomestay are passed as they are.
            CommodityDetailActivity.start(this, goodsList.get(position).postId + "", goodsList.get(position).goodsType, goodsList.get(position).isHomestay);
        });
    }

    //加载商品列表
    private void loadGoodsList() {
        addDisposable(RetrofitHelper.create(OrderServer.class).goodsList(postId).subscribe(httpBean -> {
            showGoodsList(httpBean);
        }, throwable -> {
            showError(throwable);
        }));
    }

    //显示商品列表
    private void showGoodsList(HttpBean httpBean) throws Exception {

        // A missing or empty list leaves the current rows on screen; only a non-empty result
        // replaces goodsList.
        if (httpBean != null && httpBean.getData() != null) {
            if (((List) httpBean.getData()).size() > 0) {
                goodsList.clear();
                goodsList.addAll((List) httpBean.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    //异常出来
    private static void showError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }
}
