/*
 * Search screen with two states: a home layout showing history and hot search tags fetched from
 * SearchServer, and a result list filled by a keyword search. Tapping a tag or submitting the
 * search box both run search(), which swaps the home layout for the result list, and cancelling
 * swaps back and reloads history. Tag beans are kept in lists whose order matches the inflated tag
 * views, so a click position indexes straight into them. Tag and clear requests go through
 * addDisposable, while the search request is held in its own field so a newer search can dispose
 * an older one.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.util.CollectionUtils;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.SearchTagBean;
import com.draratra.app.net.server.SearchServer;
import com.draratra.app.views.AutoFlowLayout;
import com.draratra.app.views.SearchBoxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.historyLayout)
    LinearLayout historyLayout;

    @BindView(R.id.hotLayout)
    LinearLayout hotLayout;

    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;

    @BindView(R.id.searchResultList)
    RecyclerViewE searchResultList;

    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;

    @BindView(R.id.afl_history)
    AutoFlowLayout afl_history;

    @BindView(R.id.afl_hot)
    AutoFlowLayout afl_hot;

    /**
     * Adapter for the result list, created in initRecyclerView and refilled by onSearchResult.
     */
    private NewsAdapter2 newsAdapter;

    /**
     * Latest search request, kept so the next search can cancel it before its result replaces
     * newer items.
     */
    private Disposable searchDisposable;

    /**
     * Passed unchanged to both tag requests; nothing in this class changes it, so it stays 0.
     */
    private int page = 0;

    /**
     * Mirrors the views in afl_hot by index: the tag view at position i belongs to the bean at
     * index i here, and historyTags does the same for afl_history.
     */
    List<SearchTagBean> hotTags = new ArrayList<>();
    List<SearchTagBean> historyTags = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Binding must come before the listener and list setup below, since those use the bound
        // view fields.
        ButterKnife.bind(this);

        setTagClickListeners();
        initRecyclerView();
        setListeners();

        // Both tag requests start at once, and each result fills its own section independently, in
        // whatever order they return.
        loadData();

    }

    private void loadData() {
        loadHistory();
        loadHotTags();
    }

    private void loadHotTags() {
        addDisposable(RetrofitHelper.create(SearchServer.class).searchHot(page)
                        .subscribe(bean -> showHotTags(bean), Throwable::printStackTrace)
        );
    }

    private void showHotTags(HttpBean bean) throws Exception {
        // The response data is cast without a check to a list of tag beans.
        List<SearchTagBean> datas = (List<SearchTagBean>) bean.getData();

        // Clearing the list and the views together keeps indices aligned and makes a reload
        // replace the tags rather than append to them.
        hotTags.clear();
        hotTags.addAll(datas);

        afl_hot.clearViews();

        for (int i = 0; i < hotTags.size(); i++) {

            View item = LayoutInflater.from(this).inflate(R.layout.search_a_tag_item, null);

            CustomTextView tagTv = item.findViewById(R.id.tagTv);
            tagTv.setText(hotTags.get(i).getSearchContent());
            afl_hot.addView(item);
        }

        // The whole hot section is hidden when the server returns no tags.
        ViewUtils.setVisible(hotLayout, !CollectionUtils.isEmpty(hotTags));
    }

    private void loadHistory() {
        addDisposable(RetrofitHelper.create(SearchServer.class).searchHistory(page)
                        .subscribe(bean -> showHistoryTags(bean), Throwable::printStackTrace)
        );
    }

    /**
     * Same flow as showHotTags but for the history section, so a change to one usually belongs in
     * both.
     */
    private void showHistoryTags(HttpBean bean) throws Exception {
        List<SearchTagBean> datas = (List<SearchTagBean>) bean.getData();

        historyTags.clear();
        historyTags.addAll(datas);

        afl_history.clearViews();

        for (int i = 0; i < historyTags.size(); i++) {

            View item = LayoutInflater.from(this).inflate(R.layout.search_a_tag_item, null);

            CustomTextView tagTv = item.findViewById(R.id.tagTv);
            tagTv.setText(historyTags.get(i).getSearchContent());
            afl_history.addView(item);
        }

        ViewUtils.setVisible(historyLayout, !CollectionUtils.isEmpty(historyTags));
    }

    private void clearHistory() {
        // Once the server answers, onHistoryCleared reloads history so the section shows the
        // server's current list.
        addDisposable(RetrofitHelper.create(SearchServer.class).cleanHistory(0)
                        .subscribe(this::onHistoryCleared, Throwable::printStackTrace));
    }

    private void onHistoryCleared(HttpBean httpBean) throws Exception {
        loadHistory();
    }


    private void initRecyclerView() {
        searchResultList.getListView().setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter2();
        searchResultList.setAdapter(newsAdapter);
        searchResultList.getListView().addItemDecoration(new DivideDecoration(this, 0));
    }

    private void search(String keywords) {
        // Writing the keywords back into the box keeps it in step when the search came from a tag
        // click rather than typing.
        searchBoxView.setText(keywords);
        ViewUtils.setVisible(searchResultList, true);
        ViewUtils.setVisible(searchLayout, false);
        searchResultList.setKeyWords(keywords);
        searchResultList.refresh();

        // Disposing an unfinished earlier request stops its late result from overwriting the list
        // for the newer keywords.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        searchDisposable = RetrofitHelper.create(SearchServer.class).selectSearch(1, 20, keywords, 0)
                .subscribe(bean -> onSearchResult(bean), Throwable::printStackTrace);
    }


    private void onSearchResult(HttpBean httpBean) throws Exception {
        // The data is cast to a page object, and its records replace, not extend, the adapter
        // items.
        newsAdapter.setItems(((HttpPage) httpBean.getData()).records);
    }

    private void showSearchHome() {
        ViewUtils.setVisible(searchResultList, false);
        ViewUtils.setVisible(searchLayout, true);
    }


    private void setListeners() {
        searchBoxView.setOnSearchCancelListener(new SearchBoxView.CancelListener() {
            @Override
            public void onCancle() {
                // Cancelling returns to the tag home and reloads history, so the tags show the
                // server's list after any searches made here.
                showSearchHome();
                loadHistory();
            }
        });
        searchBoxView.setOnSearchListener(s -> search(s));
    }

    private void setTagClickListeners() {
        afl_hot.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position maps into hotTags because showHotTags adds one view per bean in
                // list order.
                search(hotTags.get(position).getSearchContent());
            }
        });
        afl_history.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                search(historyTags.get(position).getSearchContent());
            }
        });
    }

    @OnClick({R.id.clearHistoryTv})
    public void onViewClicked(View view) {
        // The binding routes only the clear-history view to this method.
        if (view.getId() == R.id.clearHistoryTv) {
            clearHistory();
        }
    }
}
