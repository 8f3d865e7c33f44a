/*
 * Lets the user pick a city, either from grouped county lists or from keyword search results, and
 * saves the pick app-wide before closing. On creation it binds views, builds both adapters,
 * requests the grouped counties and then wires listeners, which must come after initViews because
 * they attach to the adapters it creates. Entering a keyword hides the grouped list and alphabetic
 * bar, shows the result list and sends a search request, cancelling any still-pending one.
 * Cancelling the search swaps the views back. Picking a city from either list first sends its name
 * to the county service, then saves the city and finishes on success or failure alike.
 */
package com.draratra.app.ui.location;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.net.bean.CityBean;
import android.com.codbking.util.CollectionUtils;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.listener.LocationHelper;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CountyListBean;
import com.draratra.app.net.server.CountyServer;
import com.draratra.app.ui.location.adapter.SearchResultAdapter;
import com.draratra.app.views.QuickAlphabeticBar;
import com.draratra.app.views.SearchBoxView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchCityActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, since it needs no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchCityActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    @BindView(R.id.recyclerView)
    RecyclerViewE recyclerView;
    @BindView(R.id.bar)
    QuickAlphabeticBar bar;
    @BindView(R.id.searchListView)
    RecyclerViewE searchListView;
    private SearchResultAdapter searchAdapter;
    private SearchCityAdapter cityAdapter;
    /**
     * Kept apart from addDisposable so that a new search can cancel the previous request before
     * its results overwrite newer ones.
     */
    private Disposable searchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        ButterKnife.bind(this);
        initViews();
        // Only fills cityAdapter, which initViews has already created.
        loadCounties();
        initListeners();
    }

    /**
     * Exactly one of the two modes is visible at a time: results alone here, or the grouped list
     * together with the alphabetic bar in showCityList.
     */
    private void showSearchList() {
        ViewUtils.setVisible(recyclerView, false);
        ViewUtils.setVisible(bar, false);
        ViewUtils.setVisible(searchListView, true);
    }

    private void showCityList() {
        ViewUtils.setVisible(bar, true);
        ViewUtils.setVisible(recyclerView, true);
        ViewUtils.setVisible(searchListView, false);
    }

    private void initListeners() {

        searchBox.setOnSearchCancelListener(
                () -> onSearchCancel());

        searchBox.setOnSearchListener(
                keyword -> onSearch(keyword));

        searchAdapter.setOnItemClickListener(
                (view, cityBean, position) -> onSearchResultClick(view, cityBean, position));

        cityAdapter.setOnCityClickListener(
                cityBean -> onCityClick(cityBean));
    }

    private void onSearchCancel() {
        showCityList();
    }

    private void onSearch(String keyword) {
        showSearchList();
        searchListView.setKeyWords(keyword);
        // The list is updated before the request is sent; results arrive later through
        // showSearchResults.
        searchListView.refresh();
        search(keyword);
    }

    private void onSearchResultClick(View view, CityBean cityBean, int position) {
        // The response body is not used; the city is saved whether the name lookup succeeds or
        // fails, so the outcome of the call never blocks the selection.
        addDisposable(RetrofitHelper.create(CountyServer.class)
                .locationName(cityBean.getCountyName())
                .subscribe(
                        httpBean -> selectCity(cityBean, httpBean),
                        throwable -> selectCityFallback(cityBean, throwable)));
    }

    private void selectCityFallback(CityBean cityBean, Throwable throwable) throws Exception {
        APP.getInstance().saveShareCity(cityBean);
        finish();
    }

    private void onCityClick(CityBean cityBean) {
        addDisposable(RetrofitHelper.create(CountyServer.class)
                .locationName(cityBean.getCountyName())
                .subscribe(
                        httpBean -> selectCity(cityBean, httpBean),
                        throwable -> selectCityOnError(cityBean, throwable)));
    }
    /**
     * Saves the city and closes the screen; httpBean is not read.
     */
    private void selectCity(CityBean cityBean, HttpBean httpBean) throws Exception {
        APP.getInstance().saveShareCity(cityBean);
        finish();
    }

    private void selectCityOnError(CityBean cityBean, Throwable throwable) throws Exception {
        APP.getInstance().saveShareCity(cityBean);
        finish();
    }

    private void loadCounties() {
        // Errors are only printed, which leaves the grouped list empty.
        addDisposable(RetrofitHelper.create(CountyServer.class)
                .getCounty()
                .subscribe(
                        (bean) -> showCounties(bean),
                        (t) -> t.printStackTrace()));
    }

    /**
     * Data is cast unchecked to a list of county groups. Example: if the first group is the
     * history group with counties [A, B], it is relabelled and A is flagged as the location. If
     * that history group is empty and a location group exists, the location group's first county
     * is inserted. If the first group is not history, the whole location group is prepended as
     * group 0. An empty list is passed on unchanged.
     */
    private void showCounties(HttpBean httpBean) throws Exception {
        List<CountyListBean> items = (List<CountyListBean>) httpBean.getData();
        CountyListBean locationBean = LocationHelper.getInstance().getCountyList();
        if (!CollectionUtils.isEmpty(items)) {
            CountyListBean countyListBean = items.get(0);
            // The history group also shows the current location as its first entry
            if ("历史".equals(countyListBean.getCountyType())) {
                countyListBean.setCountyType("当前定位/历史");
                if (countyListBean.getCounty().size() == 0) {
                    if (locationBean != null) {
                        countyListBean.getCounty().add(0, locationBean.getCounty().get(0));
                    }
                } else {
                    // Flags whatever entry is first in the history list, so the grid cell adapter
                    // draws it with the location highlight.
                    countyListBean.getCounty().get(0).setLocation(true);
                }
            } else if (locationBean != null) {
                items.add(0, locationBean);
            }
        }
        cityAdapter.setItems(items);
    }


    private void search(String keyword) {
        // Disposing the pending request first means only the latest keyword's results reach
        // searchAdapter.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        searchDisposable = RetrofitHelper.create(CountyServer.class)
                .search(keyword)
                .subscribe(
                        (bean) -> showSearchResults(bean),
                        (t) -> t.printStackTrace());
    }

    private void showSearchResults(HttpBean httpBean) throws Exception {
        // Unchecked cast: the response data is taken to be a list of cities.
        List<CityBean> items = (List<CityBean>) httpBean.getData();
        searchAdapter.setItems(items);
    }

    private void initViews() {

        searchListView.getListView().setLayoutManager(new LinearLayoutManager(this));
        searchListView.getListView().addItemDecoration(
                new DivideDecoration(
                        this,
                        0));
        searchAdapter = new SearchResultAdapter();
        searchListView.setAdapter(searchAdapter);

        recyclerView.getListView().setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new SearchCityAdapter();
        recyclerView.setAdapter(cityAdapter);
        bar.setOnQuickAlphabeticBar(new QuickAlphabeticBar.OnAlphabeticBarListener() {
            @Override
            public void onCharSelected(String c) {
                // Scans every group and scrolls to each one whose type equals the selected letter;
                // the loop does not stop at a match, so when several groups match, the last one
                // wins.
                if (cityAdapter.getData() != null) {
                    for (int k = 0; k < cityAdapter.getData().size(); k++) {
                        if (cityAdapter.getData().get(k).getCountyType().equals(c)) {
                            recyclerView.getListView().scrollToPosition(k);
                        }
                    }
                }
            }

            @Override
            public void onCharReleased(String c) {

            }
        });
    }
}
