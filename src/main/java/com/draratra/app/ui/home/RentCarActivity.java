/*
 * Shows rental-car listings. onCreate sets up the list and its adapter, then requests the first
 * page of 20 entries from GrassServer through RetrofitHelper. A successful response replaces the
 * adapter's items with that page's records. start launches this screen from any Context.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.SpaceItemDecoration;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.RentCarBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.ui.home.adapter.RentCarAdapter;

public class RentCarActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView list;

    private RentCarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_car_activity);
        ButterKnife.bind(this);
        // initView has to run before the load, because onRentCarLoaded writes to the adapter that
        // initView creates.
        initView();
        loadRentCarList();
    }


    private void loadRentCarList() {
        // Only page 1 with a size of 20 is requested, so at most the records of that single page
        // are shown.
        RetrofitHelper.create(GrassServer.class).getRentCarList(1, 20)
                .subscribe((data) -> {
                    onRentCarLoaded(data);
                }, (error) -> {
                    onLoadError(error);
                });
    }

    private static void onLoadError(Throwable error) throws Exception {

    }

    private void onRentCarLoaded(HttpBean<HttpPage<RentCarBean>> data) throws Exception {
        // setItems replaces the list contents with the records inside the response's HttpPage.
        adapter.setItems(data.getData().records);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RentCarActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RentCarAdapter();
        list.setAdapter(adapter);
        // Adds an 8dp top space to each row through SpaceItemDecoration.
        list.addItemDecoration(SpaceItemDecoration.create().setTop(ViewUtils.dpToPx(8)));
        adapter.setOnItemClickListener((view, item, position) -> {
            onItemClick(view, item, position);
        });
    }

    private static void onItemClick(View view, RentCarBean item, int position) {

    }
}
