/*
 * Topic screen for one type id passed in the launching Intent. On create it binds the views, reads
 * the type and title, and sets up a horizontal place list and a search result list. It also builds
 * three tabbed JourneyFragment pages that differ only by sort index, loads the topic details and
 * wires the search box. A search hides the main content and shows the result list, and cancelling
 * the search shows the content again. Topic details fill the header title and the place list, and
 * tapping a place opens its post detail.
 */
package com.draratra.app.ui.journey;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.TitleBar;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.SearchServer;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.NewsAdapter2;
import com.draratra.app.ui.journey.adapter.JFragmentAdapter;
import com.draratra.app.views.SearchBoxView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class JourneyActivity extends BaseActivity {

    /**
     * The extra keys "type" and "name" must match the keys read in readIntent.
     */
    public static void start(Context context, int type, String name) {
        Intent intent = new Intent(context, JourneyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @BindView(R.id.searchBox)
    SearchBoxView searchBox;
    @BindView(R.id.palceRecyclerView)
    RecyclerView palceRecyclerView;
    @BindView(R.id.viewpager)
    ViewPager pager;
    @BindView(R.id.searchListView)
    RecyclerViewE searchListView;
    @BindView(R.id.contentLayout)
    CoordinatorLayout contentLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_s_title)
    TextView tv_s_title;
    @BindView(R.id.tl_tab)
    SlidingTabLayout tl_tab;

    private NewsAdapter2 newsAdapter;
    private JourneyPlaceAdapter placeAdapter;

    /**
     * Tab titles, in the same order as the sort values 0, 1 and 2 given to the fragments in
     * initTabs.
     */
    private String[] mTitles = {"综合排序", "距离优先", "最新发布"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private JFragmentAdapter pagerAdapter;
    private int type;
    private String title;

    /**
     * Order matters: readIntent needs the bound titleBar, and loadSpecialInfo and bindListeners
     * use the adapters created in initRecyclerViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey);
        ButterKnife.bind(this);

        readIntent();

        initRecyclerViews();

        initTabs();

        loadSpecialInfo();
        bindListeners();
    }

    /**
     * Switches to the result list and shows progress, then requests the results with the arguments
     * 0 and 20 for this keyword and type; the retry listener reruns the search with the same
     * keyword.
     */
    private void search(String keyword) {

        ViewUtils.setVisible(searchListView, true);
        ViewUtils.setVisible(contentLayout, false);

        searchListView.setKeyWords(keyword);
        searchListView.showProgress();
        addDisposable(RetrofitHelper.create(SearchServer.class).selectSearch(0, 20, keyword, type)
                .subscribe(this::onSearchLoaded, this::onSearchError));
        searchListView.setOnRetryListener(() -> retrySearch(keyword));
    }

    private void onSearchLoaded(HttpBean data) throws Exception {

        // Replaces the result adapter's items with the records of the returned page.
        newsAdapter.setItems(((HttpPage) data.getData()).records);
    }

    private void onSearchError(Throwable throwable) throws Exception {

        // Shows the network error state; a retry from there goes through the listener set in
        // search.
        searchListView.showNetError();
    }

    private void retrySearch(String keyword) {
        search(keyword);
    }

    private void showContentView() {
        ViewUtils.setVisible(searchListView, false);
        ViewUtils.setVisible(contentLayout, true);

    }

    private void bindListeners() {

        searchBox.setOnSearchListener(keyword -> search(keyword));
        searchBox.setOnSearchCancelListener(() -> showContentView());
        // Despite the method name, this click listener is on the place list, and its items are
        // post DTOs.
        placeAdapter.setOnItemClickListener((v, data, i) -> onPostClick(v, data, i), false);
    }

    private void onPostClick(View v, NewsBeanPostAndQuestionDto data, int i) {
        PostDetailActivity.start(this, data.id);
    }

    private void readIntent() {
        // The type defaults to 0 when the extra is missing.
        this.type = getIntent().getIntExtra("type", 0);
        this.title = getIntent().getStringExtra("name");
        titleBar.setTitle(title);
    }

    /**
     * 加载专题详情
     */
    private void loadSpecialInfo() {
        // Asks for the topic with the paging arguments 1 and 20; errors are only printed.
        addDisposable(RetrofitHelper.create(GrassServer.class).selectSpecialDto(type, 1, 20)
                .subscribe(this::onSpecialLoaded, Throwable::printStackTrace));
    }

    private void onSpecialLoaded(HttpBean data) throws Exception {
        // Null checks skip the update when the response or its payload is missing, which leaves
        // the header and the place list as they were.
        if (data != null && data.getData() != null) {
            tv_s_title.setText(((NewsBean) data.getData()).specialName);
            placeAdapter.setItems(((NewsBean) data.getData()).list);
        }
    }

    private void initTabs() {
        // One fragment per sort value; the pager and the tabs pair them with mTitles by position.
        fragments.add(JourneyFragment.newInstance(type, 0));
        fragments.add(JourneyFragment.newInstance(type, 1));
        fragments.add(JourneyFragment.newInstance(type, 2));

        pagerAdapter = new JFragmentAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        // The pager must already have its adapter when it is given to the tab layout.
        tl_tab.setViewPager(pager, mTitles);
    }

    private void initRecyclerViews() {

        // search list
        searchListView.getListView().setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter2();
        searchListView.setAdapter(newsAdapter);
        searchListView.getListView().addItemDecoration(new DivideDecoration(this, 0));

        // place horizontal recyclerview
        placeAdapter = new JourneyPlaceAdapter();
        palceRecyclerView.setAdapter(placeAdapter);
        // Horizontal orientation makes the place list scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        palceRecyclerView.setLayoutManager(manager);
    }
}
