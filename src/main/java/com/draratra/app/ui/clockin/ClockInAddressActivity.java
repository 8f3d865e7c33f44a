/*
 * Lets the user pick a clock-in location. On start it runs a nearby POI search around the latitude
 * and longitude passed in the Intent, and typing or submitting text in the search box requests
 * input tips within the passed city instead. Both kinds of result become ClockInAddressBean rows
 * in beans, which is the list the adapter displays, and the empty layout with a message appears
 * when nothing usable comes back. Cancelling the search rebuilds the rows from the cached nearby
 * POIs, and tapping a row stamps it with the Intent's type, posts it on the default EventBus and
 * closes the screen.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.draratra.app.R;
import com.draratra.app.bean.ClockInAddressBean;
import com.draratra.app.ui.clockin.adapter.ClockInAddressAdapter;
import com.draratra.app.views.SearchEditView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockInAddressActivity extends BaseActivity implements Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.searchBox)
    SearchEditView searchBox;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.fl_emptyLayout)
    FrameLayout fl_emptyLayout;
    /**
     * beans is the same list object handed to the adapter, so rows change by clearing and filling
     * it and then calling notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<ClockInAddressBean> beans = new ArrayList<>();
    /**
     * Keeps the last nearby POI results so that refreshBeansFromPoi can restore them after a
     * search is cancelled.
     */
    List<PoiItem> poiItems = new ArrayList<>();
    ClockInAddressAdapter adapter;
    private double latitude;
    private double longitude;
    private                     LatLonPoint center;//中心点
    private PoiSearch           poiSearch;
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private int type;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_address);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        searchBox.setHint("搜索地点");

        // Missing extras default to 0, which centres the nearby search at latitude 0, longitude 0;
        // city is null when not supplied.
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        city = getIntent().getStringExtra("city");
        type = getIntent().getIntExtra("type", 0);

        center = new LatLonPoint(latitude, longitude);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClockInAddressAdapter(beans);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beans directly, which holds because beans is the adapter's own
                // data list.
                ClockInAddressBean bean = beans.get(position);
                bean.setType(type);
                EventBus.getDefault().post(bean);
                finish();
            }
        });

        poiQuery = new PoiSearch.Query("", "","");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        poiQuery.setCityLimit(true);// 设置搜索是否只限于指定城市，默认为否
        poiQuery.setPageSize( 100);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(0);// 设置查第几页
        center = new LatLonPoint(latitude, longitude);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);//设置数据返回的监听器
        // The radius is in metres, so results come from within 1000 m of the point read from the
        // Intent; with a page size of 100 and page 0, at most 100 rows appear and no further page
        // is requested.
        poiSearch.setBound(new PoiSearch.SearchBound(center, 1000, true));//设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();// 异步搜索

        // Submitting and editing both request tips, so each change to non-empty text starts a new
        // asynchronous request; empty text is ignored and the current rows stay.
        searchBox.setOnSearchListener(s -> onSearchSubmit(s));
        searchBox.setTextSearchListener(s -> onSearchTextChanged(s));
        searchBox.setOnSearchCancelListener(() -> refreshBeansFromPoi());
    }

    private void onSearchSubmit(String text) {
        if (!TextUtils.isEmpty(text)) {
            requestInputTips(text);
        }
    }

    private void onSearchTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            requestInputTips(text);
        }
    }

    /**
     * Does nothing when the nearby search returned no items, so cancelling then leaves whatever
     * tip rows are showing.
     */
    private void refreshBeansFromPoi() {
        if(poiItems != null && poiItems.size()>0) {
            beans.clear();
            for (PoiItem item : poiItems) {
                ClockInAddressBean bean = new ClockInAddressBean();
                bean.setAddress(item.getTitle());
                bean.setLatitude(item.getLatLonPoint().getLatitude());
                bean.setLongitude(item.getLatLonPoint().getLongitude());
                beans.add(bean);
            }
            adapter.notifyDataSetChanged();
            fl_emptyLayout.setVisibility(View.GONE);
        }
    }

    private void requestInputTips(String keyword) {
        // Tips are limited to the city string from the Intent; the listener is this activity, so
        // results arrive in onGetInputtips.
        InputtipsQuery query = new InputtipsQuery(keyword,city);
        Inputtips tips = new Inputtips(getApplicationContext(),query);
        tips.setInputtipsListener(this);
        tips.requestInputtipsAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Non-success codes are ignored entirely, leaving the list and the empty layout as they
        // were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Only a result for the query built in initViews is used; a result carrying any
                // other query is dropped without changing the list.
                if (poiResult.getQuery().equals(poiQuery)) {//是否是同一条
                    poiItems.clear();
                    beans.clear();
                    ArrayList<PoiItem> items = poiResult.getPois();
                    poiItems.addAll(items);

                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            ClockInAddressBean bean = new ClockInAddressBean();
                            bean.setAddress(item.getTitle());
                            bean.setLatitude(item.getLatLonPoint().getLatitude());
                            bean.setLongitude(item.getLatLonPoint().getLongitude());
                            beans.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                        if (fl_emptyLayout.getVisibility() == View.VISIBLE) {
                            fl_emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                        fl_emptyLayout.setVisibility(View.VISIBLE);
                        tv_text.setText("暂无数据");
                    }
                }
            } else {
                // Reached only when a successful callback carries no result or no query.
                beans.clear();
                adapter.notifyDataSetChanged();
                fl_emptyLayout.setVisibility(View.VISIBLE);
                tv_text.setText("暂无数据");
            }
        }

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            beans.clear();
            if (tipList != null && tipList.size() > 0) {
                for (int i = 0; i < tipList.size(); i++) {
                    Tip tip = tipList.get(i);
                    // Tips without a POI id or a coordinate are skipped; for example five tips of
                    // which two lack a point yield three rows, and if all are skipped the
                    // no-results message below is shown.
                    if (!TextUtils.isEmpty(tip.getPoiID()) && tip.getPoint() != null) {
                        ClockInAddressBean bean = new ClockInAddressBean();
                        bean.setAddress(tip.getName());
                        bean.setLatitude(tip.getPoint().getLatitude());
                        bean.setLongitude(tip.getPoint().getLongitude());
                        beans.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();

                if (beans.size() > 0) {
                    if (fl_emptyLayout.getVisibility() == View.VISIBLE) {
                        fl_emptyLayout.setVisibility(View.GONE);
                    }
                } else {
                    fl_emptyLayout.setVisibility(View.VISIBLE);
                    tv_text.setText("暂无搜索结果");
                }
            } else {
                adapter.notifyDataSetChanged();
                fl_emptyLayout.setVisibility(View.VISIBLE);
                tv_text.setText("暂无搜索结果");
            }
        } else {
            beans.clear();
            adapter.notifyDataSetChanged();
            fl_emptyLayout.setVisibility(View.VISIBLE);
            tv_text.setText("暂无搜索结果");
        }
    }

    /**
     * Required by PoiSearch.OnPoiSearchListener; the body is left empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }
}
