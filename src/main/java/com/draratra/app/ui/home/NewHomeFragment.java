/*
 * Builds the home screen: a banner, a menu grid, ad images, destination recommendations, weather
 * for the current city, and a paged post list filtered by label. onCreateView binds the views,
 * registers for EventBus city and location events, builds the adapters and then starts loadData,
 * which fetches the top data and the destinations in parallel. The top-data response builds the
 * label tabs and starts the first post page; after that, load-more and label clicks drive
 * loadPosts through the shared pageNum and selectedLabelId. Each request kind keeps one
 * Disposable, so a new request cancels the previous one of the same kind, and onDestroyView
 * cancels all three.
 */
package com.draratra.app.ui.home;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.util.LogUtils;
import android.com.codbking.util.ScreenUtils2;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.base.BaseFragment;
import android.com.codbking.net.bean.CityBean;
import android.com.codbking.views.listview.api.FrameLayoutE;
import android.com.codbking.views.viewpager.Pageindicator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.LocationCityEvent;
import com.draratra.app.bean.home.DestinationBean;
import com.draratra.app.listener.LocationHelper;
import com.draratra.app.listener.WeatherHelper;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.GetTopData;
import com.draratra.app.net.bean.GetTopDataBannerList;
import com.draratra.app.net.bean.LabelBean;
import com.draratra.app.net.bean.MenuBean;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.HomepictureServer;
import com.draratra.app.ui.clockin.MapClockInActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.adapter.BannerImageHolder;
import com.draratra.app.ui.home.adapter.DesRecommendAdapter;
import com.draratra.app.ui.home.adapter.HomeTabAdapter;
import com.draratra.app.ui.home.adapter.NewHomeAdapter;
import com.draratra.app.ui.home.adapter.OldHomeAdImgAdapter;
import com.draratra.app.ui.journey.JourneyActivity;
import com.draratra.app.ui.location.SearchCityActivity;
import com.draratra.app.ui.main.MainPageCallback;
import com.draratra.app.ui.my.MyMessageActivity;
import com.draratra.app.ui.qa.AQActivity;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.SpCache;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.draratra.app.views.dialog.SureCancelDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.ClipBanner;
import com.youth.banner.Transformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewHomeFragment extends BaseFragment implements WeatherHelper.WeatherCallback, MainPageCallback {

    @BindView(R.id.rootLayout)
    FrameLayoutE rootLayout;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.nsv_status_bar)
    View nsv_status_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vp_page)
    ViewPager vp_page;
    @BindView(R.id.p_point)
    Pageindicator p_point;

    @BindView(R.id.b_banner)
    ClipBanner b_banner;
    @BindView(R.id.ll_destination)
    LinearLayout ll_destination;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.wearhIv)
    ImageView wearhIv;
    @BindView(R.id.temTv)
    TextView temTv;
    @BindView(R.id.wearthTv)
    TextView wearthTv;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsv_scroll;
    @BindView(R.id.legalLayout)
    LinearLayout legalLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which the bound
     * view fields are cleared.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    /**
     * Built over moduleList, so onTopDataLoaded refills that list in place instead of replacing
     * it.
     */
    OldHomeAdImgAdapter adImgAdapter;

    private NewHomeAdapter newHomeAdapter;
    /**
     * Backing list given to newHomeAdapter; page 1 clears it and later pages append to it.
     */
    List<NewsBean> newsList = new ArrayList<>();

    /**
     * Shared with adImgAdapter and read by its click handler by position, so it must match what
     * the adapter shows.
     */
    List<GetTopData.ModuleListBean> moduleList = new ArrayList<>();

    /**
     * One handle per request kind; loadData and loadPosts dispose the live one before starting
     * another, so a late response from an older request cannot overwrite newer results.
     */
    Disposable topDisposable;
    Disposable destinationDisposable;
    Disposable postsDisposable;

    /**
     * Created in initViews and made not cancelable; shown only for page-1 post loads and dismissed
     * by either post callback.
     */
    SimpleLoadingDialog loadingDialog;

    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;

    @BindView(R.id.rv_tab_list)
    RecyclerView rv_tab_list;
    private HomeTabAdapter homeTabAdapter;

    /**
     * Label filter sent with each post request; "0" is sent when no label is selected.
     */
    private String selectedLabelId;
    /**
     * Current post page: load-more increments it, label changes reset it to 1, and a failed page
     * above 1 decrements it so the next load-more asks for the same page again.
     */
    int pageNum = 1;
    int pageSize = 20;

    public NewHomeFragment() {
        LogUtils.logObjects("HomeFragment", "HomeFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logObjects("HomeFragment", "onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Binding must come first because initViews, initMenu and loadCurrentCity all use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        // Registers this fragment for CityBean and LocationCityEvent posts; onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        initMenu();
        loadCurrentCity();
        // Runs last so that menuAdapter, adImgAdapter, newHomeAdapter and loadingDialog exist
        // before any response callback uses them.
        loadData();
        return view;
    }

    @Subscribe
    public void onEventCallback(CityBean event) {
        // Records the current time under the start-time key, the same step onLocationEvent takes.
        SharedPrefsUtils.put(getContext(), "APP_START_TIME", System.currentTimeMillis());
        tv_address.setText(event.getCountyName());
        WeatherHelper.getInstance().queryWeather(event.getCountyName(), this);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the top data and the destinations; posts are not requested here but from
     * onTopDataLoaded once labels arrive.
     */
    private void loadData() {
        if (topDisposable != null && !topDisposable.isDisposed()) {
            topDisposable.dispose();
        }
        if (destinationDisposable != null && !destinationDisposable.isDisposed()) {
            destinationDisposable.dispose();
        }
        // When APP reports no shared city, stores a fixed default city with its coordinates under
        // the share-city cache key.
        if (APP.getInstance().getShareCity() == null) {
            CityBean city = new CityBean();
            city.setCountyName("长沙市");
            city.setLatitude(28.228209);
            city.setLongitude(112.938814);
            SpCache.putObject("APP_SHARE_CITY", city);
        }
        topDisposable = RetrofitHelper.create(HomepictureServer.class)
                .getTop2()
                .subscribe(this::onTopDataLoaded, this::onTopDataError);
        destinationDisposable = RetrofitHelper.create(HomepictureServer.class)
                .getDestination(1, 6)
                .subscribe(this::onDestinationLoaded, this::onDestinationError);
    }

    /**
     * Fills the banner, menu, ad images and label tabs from one response, then shows the content
     * in rootLayout.
     */
    private void onTopDataLoaded(HttpBean<GetTopData> result) throws Exception {
        // b_banner is null once the view has been unbound, so a response that arrives after
        // onDestroyView is dropped here.
        if (b_banner == null) {
            return;
        }
        if (ll_bg.getVisibility() == View.GONE) {
            ll_bg.setVisibility(View.VISIBLE);
        }
        b_banner.setAutoPlay(true)
                .setBannerAnimation(Transformer.AlphaAndScale)
                .setPages(result.getData().bannerList, new BannerImageHolder())
                .setDelayTime(3000)
                .setOnBannerClickListener(this::openBannerItem)
                .start();
        menuAdapter.setItems(result.getData().menus);
        List<GetTopData.ModuleListBean> moduleListTemp = result.getData().moduleList;
        // With an empty or null module list the ad strip is hidden and the old moduleList contents
        // stay in place.
        if (moduleListTemp != null && moduleListTemp.size() > 0) {
            rv_img.setVisibility(View.VISIBLE);
            moduleList.clear();
            moduleList.addAll(moduleListTemp);
            adImgAdapter.notifyDataSetChanged();
        } else {
            rv_img.setVisibility(View.GONE);
        }
        List<LabelBean> labels = result.getData().labelList;
        // Posts are only requested when the response has labels; without labels the post list
        // keeps whatever it last showed.
        if (labels != null && labels.size() > 0) {
            // Lay the labels out in two rows
            double rowCount = Math.ceil(labels.size() / 2.0);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), (int) rowCount);
            rv_tab_list.setLayoutManager(layoutManager);
            homeTabAdapter = new HomeTabAdapter(labels, getContext());
            rv_tab_list.setAdapter(homeTabAdapter);
            // Each top-data load resets the post list to the unfiltered first page, whatever label
            // was selected before.
            pageNum = 1;
            selectedLabelId = "0";
            loadPosts(selectedLabelId, pageNum);
            homeTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LabelBean labelBean = labels.get(position);
                    // Clicking the selected label clears it and goes back to the unfiltered list
                    // with "0"; clicking another label clears every flag first, so at most one
                    // label is ever selected.
                    if (labelBean.select) {
                        selectedLabelId = "0";
                        labelBean.select = false;
                        pageNum = 1;
                        loadPosts(selectedLabelId, pageNum);
                    } else {
                        for (LabelBean temp : labels) {
                            temp.select = false;
                        }
                        selectedLabelId = labelBean.id + "";
                        labelBean.select = true;
                        pageNum = 1;
                        loadPosts(selectedLabelId, pageNum);
                    }
                    // Redraws every tab because the click may have changed the select flag on more
                    // than one label.
                    homeTabAdapter.notifyDataSetChanged();
                }
            });
        }
        rootLayout.showContent();
    }

    /**
     * Opens a post detail when postType is "1" and a web view when it is "0"; any other type does
     * nothing.
     */
    private void openBannerItem(List<GetTopDataBannerList> data, int p) {
        GetTopDataBannerList bean = data.get(p);
        if ("1".equals(bean.postType)) {
            PostDetailActivity.start(getContext(), bean.postId);
        } else if ("0".equals(bean.postType)) {
            WebViewActivity.start(getContext(), "", bean.html, bean.jumpUrl, bean.urlDescribe);
        }
    }

    /**
     * Shows the network-error state; its retry listener, set in initViews, calls loadData again.
     */
    private void onTopDataError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        rootLayout.showNetError();
        ll_bg.setVisibility(View.GONE);
    }

    private void onDestinationLoaded(HttpBean<HttpPage<DestinationBean>> result) throws Exception {
        // vp_page is null after unbind, so a late response is ignored.
        if (vp_page == null) {
            return;
        }
        // A missing body, missing data or an empty record list hides the destination section
        // instead of showing an empty pager.
        if (result != null && result.getData() != null) {
            List<DestinationBean> destinations = result.getData().records;
            if (destinations != null && destinations.size() > 0) {
                ll_destination.setVisibility(View.VISIBLE);
                // A new adapter is built on each load, and the indicator is re-bound so its dots
                // follow the new page count.
                DesRecommendAdapter desRecommendAdapter = new DesRecommendAdapter(getContext());
                desRecommendAdapter.setDestinations(destinations);
                vp_page.setAdapter(desRecommendAdapter);
                p_point.setViewPager(vp_page);
            } else {
                ll_destination.setVisibility(View.GONE);
            }
        } else {
            ll_destination.setVisibility(View.GONE);
        }
    }

    private void onDestinationError(Throwable throwable) throws Exception {
        // Checks for unbinding before touching the view, as the success path does.
        if (ll_destination == null) {
            return;
        }
        throwable.printStackTrace();
        ll_destination.setVisibility(View.GONE);
    }

    /**
     * Requests one page of posts for a label; page 1 replaces the list and later pages append to
     * it.
     */
    private void loadPosts(final String labelId, final int page) {
        // A request still in flight is cancelled and its dialog closed, so switching labels
        // quickly cannot let an older page land after a newer one.
        if (postsDisposable != null && !postsDisposable.isDisposed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            postsDisposable.dispose();
        }
        if (page == 1) {
            // Only first-page loads block the screen with the dialog; load-more relies on the
            // refresh footer.
            loadingDialog.showMessage("");
        }
        // The end-of-list footer is hidden while loading and shown again by onPostsLoaded only
        // when no more pages remain.
        legalLayout.setVisibility(View.GONE);
        postsDisposable = RetrofitHelper.create(GrassServer.class)
                .recommendPostPage(labelId, page, pageSize)
                .subscribe(result -> onPostsLoaded(page, result), throwable -> onPostsError(page, throwable));
    }

    private void onPostsLoaded(int pageIndex, HttpBean<HttpPage<NewsBean>> result) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clearing and redrawing before the data check means a failed or empty first page leaves
        // an empty list and the adapter's empty view.
        if (pageIndex == 1) {
            newsList.clear();
            newHomeAdapter.notifyDataSetChanged();
        }
        if (result != null && result.getData() != null) {
            List<NewsBean> posts = result.getData().records;

            if (posts != null && posts.size() > 0) {
                newsList.addAll(posts);
                // Load-more stays on while the adapter holds fewer items than the server's total;
                // with a total of 45 and pages of 20, page 2 leaves 40 < 45, and page 3 brings 45,
                // which turns load-more off and shows the end footer.
                if (newHomeAdapter.getData().size() < result.getData().total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    legalLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                // An empty page turns load-more off; the end footer appears only past page 1,
                // since an empty first page already shows the empty view.
                if (pageIndex > 1) {
                    legalLayout.setVisibility(View.VISIBLE);
                }
                refreshLayout.setEnableLoadMore(false);
            }
            newHomeAdapter.notifyDataSetChanged();
        } else {
            // A response without data on a later page steps pageNum back so the next load-more
            // requests that page again.
            if (pageIndex > 1) {
                pageNum--;
            }
        }
        // Ends the footer's loading state in every success path, including the one without data.
        refreshLayout.finishLoadMore();
    }

    /**
     * Like the missing-data case in onPostsLoaded: a failed first page empties the list, and a
     * failed later page rolls pageNum back.
     */
    private void onPostsError(int pageIndex, Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (pageIndex == 1) {
            newsList.clear();
            newHomeAdapter.notifyDataSetChanged();
        }
        throwable.printStackTrace();
        if (pageIndex > 1) {
            pageNum--;
        }
        // Passing false ends the footer's loading state as unsuccessful.
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Shows the stored city and starts a weather query for it; any exception, including one from a
     * missing shared city, is swallowed and leaves the address and weather unset.
     */
    private void loadCurrentCity() {
        try {
            String city = APP.getInstance().getShareCity().getCountyName();
            tv_address.setText(city);
            WeatherHelper.getInstance().queryWeather(city, this);
        } catch (Exception e) {
        }
    }

    private void initMenu() {
        // Menu items are laid out five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);

        menuRecyclerView.setLayoutManager(layoutManager);

        menuAdapter = new MenuAdapter();
        menuRecyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener((view, item, position) -> onMenuClick(view, item, position));
    }

    private void onMenuClick(View view, MenuBean item, int position) {
        // Type 8 opens the Q&A screen and type 9 a fixed web page; any other type opens
        // JourneyActivity with that type and the item's title.
        int i = item.getType();
        switch (i) {
            case 8:
                AQActivity.start(getContext());
                break;
            case 9:
                WebViewActivity.start(getContext(), "租车", "https://www.travelapp.example/app/file/rentcar/rentcar.html", "", "");
                break;
            default:
                JourneyActivity.start(getContext(), item.getType(), item.getTitle());
                break;
        }
    }

    private void initViews() {
        // From API 23 on, the status-bar placeholders take the real status-bar height, and ll_bg
        // grows to that height plus 44 dp; on older versions the layout heights stay as they are.
        if (Build.VERSION.SDK_INT >= 23) {
            statusBar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext());
            nsv_status_bar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext());
            ll_bg.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(44);
        }
        newHomeAdapter = new NewHomeAdapter(newsList, getContext());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.home_empty_view, null);
        newHomeAdapter.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(newHomeAdapter);
        // Pull-to-refresh is off; the layout only drives paging through load-more, which
        // auto-triggers near the end of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getContext()));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
        loadingDialog = new SimpleLoadingDialog(getContext());
        loadingDialog.setCancelable(false);
        rootLayout.setOnRetryListener(this::onRetry);

        rv_img.setLayoutManager(new LinearLayoutManager(getContext()));
        adImgAdapter = new OldHomeAdImgAdapter(R.layout.item_home_ad_img, moduleList);
        rv_img.setAdapter(adImgAdapter);
        adImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening an ad image needs a login; the page URL gets the current token as a
                // query parameter.
                if (LoginUtils.requireLogin(getContext())) {
                    WebViewActivity.start(getContext(), moduleList.get(position).title, moduleList.get(position).htmlUrl + "?token=" + APP.getInstance().getToken(), "", "");
                }
            }
        });
    }

    private void onLoadMore(RefreshLayout refresh) {
        // Advances the page before the request; the post callbacks step it back if that page
        // fails.
        pageNum++;
        loadPosts(selectedLabelId, pageNum);
    }

    private void onRetry() {
        loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, which is what the null checks in the response
        // callbacks depend on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // All three requests are cancelled so no callback runs against views that no longer exist.
        if (topDisposable != null && !topDisposable.isDisposed()) {
            topDisposable.dispose();
        }
        if (destinationDisposable != null && !destinationDisposable.isDisposed()) {
            destinationDisposable.dispose();
        }
        if (postsDisposable != null && !postsDisposable.isDisposed()) {
            postsDisposable.dispose();
        }
    }

    @Override
    public void refresh() {
        LogUtils.logObjects("HomeFragment", "onLoad");
        loadData();
    }

    @Override
    public void onWeatherLoaded(WeatherHelper.WeatherInfo info) {
        temTv.setText(info.temperature);
        if (!TextUtils.isEmpty(info.city)) {
            // Shows "city·weather" when the city is known, otherwise just the weather text.
            wearthTv.setText(info.city + "·" + info.weather);
        } else {
            wearthTv.setText(info.weather);
        }
        wearhIv.setImageResource(info.iconRes);
    }

    @Override
    public void addDisposable(Disposable d) {
        super.addDisposable(d);
    }

    @Override
    public void disposeAll() {
        super.disposeAll();
    }

    /**
     * Handles a located city: a null event is ignored and, if the shared city already has the same
     * county name, nothing is asked; otherwise the user is asked whether to switch.
     */
    @Subscribe
    public void onLocationEvent(LocationCityEvent event) {
        if (event == null) {
            return;
        }
        SharedPrefsUtils.put(getContext(), "APP_START_TIME", System.currentTimeMillis());
        CityBean city = APP.getInstance().getShareCity();
        if (city != null) {
            if (city.getCountyName().equals(event.getCountyName())) {
                return;
            }
        }
        SureCancelDialog dialog = new SureCancelDialog(getContext());
        dialog.setContentText("定位您在“" + event.getCountyName() + "”\n是否切换至该城市");
        dialog.getSureText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores the located city as the shared city and then updates the
                // address, weather and home data for it.
                CityBean newCityBean = new CityBean();
                newCityBean.setCountyName(event.getCountyName());
                newCityBean.setLatitude(event.getLatitude());
                newCityBean.setLongitude(event.getLongitude());
                SpCache.putObject("APP_SHARE_CITY", newCityBean);

                tv_address.setText(event.getCountyName());
                WeatherHelper.getInstance().queryWeather(event.getCountyName(), NewHomeFragment.this);
                loadData();
                dialog.cancel();
            }
        });
        dialog.getCancelText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog and keeps the current city.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.tv_search, R.id.tv_address, R.id.rl_customized, R.id.tv_d_more, R.id.messageIv, R.id.rl_clock_in})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                SearchCityActivity.start(getContext());
                break;
            case R.id.tv_search:
                SearchActivity.start(getContext());
                break;
            case R.id.rl_customized:
                // The customise page needs a login; the located city name is passed as the address
                // parameter, or an empty string when no location or city name is known.
                if (LoginUtils.requireLogin(getContext())) {
                    String city = "";
                    if (LocationHelper.getInstance().getLocation() != null) {
                        if (!TextUtils.isEmpty(LocationHelper.getInstance().getLocation().getCity())) {
                            city = LocationHelper.getInstance().getLocation().getCity();
                        }
                    }
                    WebViewActivity.start(getContext(), "私人定制", AppDelegate.getInstance().getWebBaseUrl() + "customise?address=" + city, null, null);
                }
                break;
            case R.id.tv_d_more:
                Intent destinationIntent = new Intent(getContext(), MoreDestinationActivity.class);
                // The activity starts only while a Context exists, so a click on a detached
                // fragment does nothing.
                if (getContext() != null) {
                    getContext().startActivity(destinationIntent);
                }
                break;
            case R.id.messageIv:
                if (LoginUtils.requireLogin(getContext())) {
                    MyMessageActivity.start(getContext());
                }
                break;
            case R.id.rl_clock_in:
                Intent clockInIntent = new Intent(getContext(), MapClockInActivity.class);
                // Clock-in also needs a Context and a login before it opens.
                if (getContext() != null) {
                    if (LoginUtils.requireLogin(getContext())) {
                        getContext().startActivity(clockInIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner stops auto-playing while the fragment is not visible and restarts in onStart.
        b_banner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        b_banner.startAutoPlay();
    }
}
