/*
 * Lets the user search for a place and returns the chosen point of interest by posting it on the
 * default EventBus, then finishes. On opening, it searches for the current district taken from
 * LocationHelper. After that, each submit in the search box starts a new asynchronous AMap POI
 * search whose results replace the list contents, and cancelling hides the list.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.LogUtils;
import android.com.codbking.utils.UI;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.draratra.app.R;
import com.draratra.app.listener.LocationHelper;
import com.draratra.app.views.SearchBoxView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PublishLocationActivity extends BaseActivity {

    private static final String TAG = "PublishLocationActivity";
    @BindView(R.id.list)
    RecyclerViewE list;
    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    private MyAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, PublishLocationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_location);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }

    /**
     * Any exception thrown while reading the district or starting the search is ignored, which
     * leaves the list as initView set it up.
     */
    private void initData() {
        try {
            startSearch(LocationHelper.getInstance().getLocation().getDistrict());
        } catch (Exception e) {

        }
    }

    private void initEvent() {
        searchBox.setOnSearchCancelListener(()->{
            UI.setVisibility(list,false);
        });

        searchBox.setOnSearchListener(text -> {
            startSearch(text);
        });
    }

    /**
     * Shows the list with a progress indicator, then asks for up to 30 POIs matching key, with
     * empty type and city filters; the results arrive in onPoiSearched.
     */
    private void startSearch(String key) {
        UI.setVisibility(list,true);
        list.showProgress();
        PoiSearch.Query query = new PoiSearch.Query(key, "", "");
        query.setPageSize(30);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A failure code or a null result clears the list, so rows from an earlier search
                // are not left behind.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
                    adapter.setItems(new ArrayList<>());
                    return;
                }
                ArrayList<PoiItem> data = result.getPois();
                adapter.setItems(data);

                LogUtils.logObjects(TAG,result);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
                LogUtils.logObjects(TAG,item);
            }
        });
        poiSearch.searchPOIAsyn();
    }


    private void initView() {
        searchBox.setHint("您在哪儿？");
        list.getListView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter();
        list.setAdapter(adapter);
        list.getListView().addItemDecoration(new DivideDecoration(this, 0));

        adapter.setOnItemClickListener((view, item, position) -> {
            // The tapped PoiItem itself is the event, so any subscriber to PoiItem, such as
            // PublicTravelsActivity.selectLocation, receives it.
            EventBus.getDefault().post(item);
            finish();
        });

    }

    private class MyAdapter extends RecyclerAdapter<PoiItem> {

        @Override
        public void convert(RecyclerViewHolder holder, PoiItem item, int position, int itemType) {
            // The first row shows the snippet; the second joins province, city, area and business
            // area with no separators, so the parts A, B, C and D become "ABCD".
            holder.setText(R.id.titleTv, item.getSnippet());
            holder.setText(R.id.desTv, String.format("%s%s%s%s", item.getProvinceName(),
                    item.getCityName(), item.getAdName(), item.getBusinessArea()));
        }

        @Override
        public int getLayoutId(int type) {
            return R.layout.publish_location_item;
        }
    }
}
