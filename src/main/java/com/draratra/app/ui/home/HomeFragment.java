/*
 * Builds the home screen: a collapsing header with city, weather and a banner, a five-column menu
 * grid, a destination pager and label tabs of news lists. onCreateView binds the views, registers
 * with EventBus and calls loadHomeData. That method's two requests fill the banner, menu and tabs
 * (onTopDataLoaded) and the destination pager (onDestinationLoaded). The same reload runs on
 * refresh, on a CityBean event and when the user accepts a located city, each time disposing the
 * previous pair of requests first. onDestroyView undoes the binding, the EventBus registration and
 * any in-flight request, and the loadHomeData handlers that touch views return early once the
 * views are unbound.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.BaseFragment;
import android.com.codbking.net.bean.CityBean;
import android.com.codbking.util.LogUtils;
import android.com.codbking.util.ScreenUtils2;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.ad.AdViewPager;
import android.com.codbking.views.listview.api.FrameLayoutE;
import android.com.codbking.views.viewpager.Pageindicator;
import android.com.codbking.views.viewpager.TitleViewPager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.draratra.app.listener.WeatherHelper;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.GetTopData;
import com.draratra.app.net.bean.GetTopDataBannerList;
import com.draratra.app.net.bean.LabelBean;
import com.draratra.app.net.bean.MenuBean;
import com.draratra.app.net.server.HomepictureServer;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.adapter.DesRecommendAdapter;
import com.draratra.app.ui.home.view.HomeHeaderView;
import com.draratra.app.ui.journey.JourneyActivity;
import com.draratra.app.ui.main.MainPageCallback;
import com.draratra.app.ui.qa.AQActivity;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.SpCache;
import com.draratra.app.views.dialog.SureCancelDialog;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements WeatherHelper.WeatherCallback, MainPageCallback {

    @BindView(R.id.adView)
    AdViewPager adView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.titleViewPage)
    TitleViewPager titleViewPage;
    @BindView(R.id.wearhIv)
    ImageView wearhIv;
    @BindView(R.id.wearthTv)
    TextView wearthTv;
    @BindView(R.id.temTv)
    TextView temTv;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.headerView)
    HomeHeaderView headerView;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which nulls every bound view
     * field, so callbacks arriving later see null views.
     */
    Unbinder unbinder;

    @BindView(R.id.rootLayout)
    FrameLayoutE rootLayout;

    @BindView(R.id.vp_page)
    ViewPager vp_page;

    @BindView(R.id.p_point)
    Pageindicator p_point;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    @BindView(R.id.ll_destination)
    LinearLayout ll_destination;

    private MenuAdapter menuAdapter;

    /**
     * Written by the offset listener: true after the gray style is applied, false after the white
     * style.
     */
    private boolean collapsed = true;

    /**
     * Handles to the two in-flight home requests, kept so loadHomeData and onDestroyView can
     * dispose them.
     */
    Disposable topDisposable;

    Disposable destinationDisposable;

    public HomeFragment() {
        LogUtils.logObjects("HomeFragment", "HomeFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.logObjects("HomeFragment", "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before the init calls below, since each of them reads a bound view;
        // the EventBus registration here is matched by unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initBanner();
        initMenu();
        initCity();
        setupAppBarListener();
        loadHomeData();
        return rootView;
    }

    /**
     * EventBus handler for a posted CityBean: records the current time under APP_START_TIME, shows
     * the new county in the header, queries its weather and reloads both home requests.
     */
    @Subscribe
    public void onEventCallback(CityBean cityBean) {
        //保存应用启动时间戳
        SharedPrefsUtils.put(getContext(), "APP_START_TIME", System.currentTimeMillis());
        headerView.setCity(cityBean.getCountyName());
        WeatherHelper.getInstance().queryWeather(cityBean.getCountyName(), this);
        loadHomeData();
    }

    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Fraction of the scroll range used up, e.g. an offset of -240 over a range of 300
            // gives 0.8 and the collapsed style, while -150 gives 0.5 and the expanded style. An
            // offset and range of 0 give NaN, which fails the comparison and falls to the expanded
            // branch.
            float offsetPercent = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());

            // Above 70% collapsed, the header uses the gray style on a transparent background;
            // otherwise it uses the white style over the header drawable. The style is reapplied
            // on every offset change.
            if (offsetPercent > 0.7) {
                collapsed = true;
                headerView.applyGrayStyle();
                ll_bg.setBackground(getContext().getResources().getDrawable(R.color.transparent));
            } else {
                collapsed = false;
                headerView.applyWhiteStyle();
                ll_bg.setBackground(getContext().getResources().getDrawable(R.drawable.home_head_bg));
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Disposing any earlier pair first means only the latest call's results reach the handlers,
     * e.g. when a refresh fires while a city change is still loading.
     */
    private void loadHomeData() {
        if (topDisposable != null && !topDisposable.isDisposed()) {
            topDisposable.dispose();
        }
        if (destinationDisposable != null && !destinationDisposable.isDisposed()) {
            destinationDisposable.dispose();
        }
        // When no city is shared, a fixed default county with its coordinates is written to
        // SpCache under APP_SHARE_CITY before the requests run.
        if (APP.getInstance().getShareCity() == null) {
            CityBean cityBean = new CityBean();
            cityBean.setCountyName("长沙市");
            cityBean.setLatitude(28.228209);
            cityBean.setLongitude(112.938814);
            SpCache.putObject("APP_SHARE_CITY", cityBean);
        }

        // getTop supplies the banner, menu and label data; its errors are only printed and no view
        // is touched.
        topDisposable = RetrofitHelper.create(HomepictureServer.class)
                .getTop()
                .subscribe(this::onTopDataLoaded, HomeFragment::onTopDataError);

        destinationDisposable = RetrofitHelper.create(HomepictureServer.class)
                .getDestination(1, 6)
                .subscribe(this::onDestinationLoaded, this::onDestinationError);
    }

    private void onTopDataLoaded(HttpBean<GetTopData> bean) throws Exception {
        // Views are null once unbind has run, so a response arriving after onDestroyView is
        // dropped here.
        if (adView == null) {
            return;
        }

        // Replaces the single placeholder entry set in initBanner with the real banner list.
        adView.setData(bean.getData().bannerList, "url");

        //初始化菜单
        menuAdapter.setItems(bean.getData().menus);

        //初始化动态
        List<LabelBean> labelList = bean.getData().labelList;
        // Tabs are cleared and rebuilt on every load, one NewsFragment per label, keyed by its id
        // as a string (id 12 becomes "12"); commit is called once, after all tabs are added.
        titleViewPage.clearItems();
        for (LabelBean item : labelList) {
            titleViewPage.addItem(item.labelName, NewsFragment.newInstance(item.id + ""));
        }
        titleViewPage.commit();

        // The content is shown only after a successful top response.
        rootLayout.showContent();
    }

    private static void onTopDataError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void onDestinationLoaded(HttpBean bean) throws Exception {
        if (vp_page == null){
            return;
        }
        // Missing data, null records and empty records all hide the destination section. A
        // non-empty response sets it back to VISIBLE.
        if (bean == null || bean.getData() == null){
            ll_destination.setVisibility(View.GONE);
            return;
        }
        // The payload is cast to HttpPage and its records drive the pager; each load creates a new
        // DesRecommendAdapter and re-attaches the indicator to the pager.
        List destinations = ((HttpPage) bean.getData()).records;
        if (destinations!=null && destinations.size()>0 ) {
            ll_destination.setVisibility(View.VISIBLE);
            DesRecommendAdapter desRecommendAdapter = new DesRecommendAdapter(getContext());
            desRecommendAdapter.setDestinations(destinations);
            vp_page.setAdapter(desRecommendAdapter);
            p_point.setViewPager(vp_page);
        } else {
            ll_destination.setVisibility(View.GONE);
        }

    }

    private void onDestinationError(Throwable throwable) throws Exception {
        // Checks ll_destination because a failure only hides that section, and after unbind the
        // field is null.
        if (ll_destination == null){
            return;
        }
        throwable.printStackTrace();
        ll_destination.setVisibility(View.GONE);
    }

    private void initCity() {
        try {
            // Any exception, such as a null shared city, is swallowed, and the header and weather
            // are then left unset.
            String city = APP.getInstance().getShareCity().getCountyName();
            headerView.setCity(city);
            WeatherHelper.getInstance().queryWeather(city, this);
        } catch (Exception e) {}
    }

    private void initMenu() {
        // Five menu items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        menuRecyclerView.setLayoutManager(gridLayoutManager);

        menuAdapter = new MenuAdapter();
        menuRecyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener((view, bean, position) -> {
            onMenuItemClick(view, bean, position);
        });
    }

    private void onMenuItemClick(View view, MenuBean bean, int position) {
        int menuType = bean.getType();
        // Menu type 8 opens AQActivity, type 9 opens a web page titled 租车, and any other type
        // opens JourneyActivity with the item's type and title.
        switch (menuType) {
            case 8:
                AQActivity.start(getContext());
                break;
            case 9:
                WebViewActivity.start(getContext(), "租车", "https://www.travel.example/app/file/rentcar/rentcar.html", "", "");
                break;
            default:
                JourneyActivity.start(getContext(), bean.getType(), bean.getTitle());
        }
    }

    private void initBanner() {
        // One empty placeholder entry fills the banner until onTopDataLoaded replaces it; clicks
        // are routed to onBannerClick.
        adView.setData(Arrays.asList(""), "");
        adView.setOnItemClickListener((viewPager, data, position) -> onBannerClick(viewPager, data, position));

        // From API 23 the toolbar height is the status-bar height plus 44dp, e.g. a 72px status
        // bar at 3x density gives 72 + 132 = 204px. The statusBar view is sized to the status-bar
        // height alone.
        if (Build.VERSION.SDK_INT >= 23) {
            // Toolbar 高度 = 状态栏高度 + 44dp
            toolbar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(44);
            statusBar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext());
        }
    }

    @OnClick(R.id.tv_d_more)
    public void onClickedView(View view){
        // Only tv_d_more is wired to this handler; it opens MoreDestinationActivity only while the
        // fragment still has a context.
        switch (view.getId()){
            case R.id.tv_d_more:
                Intent intent = new Intent(getContext(), MoreDestinationActivity.class);
                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void onBannerClick(ViewPager viewPager, Object data, int position) {
        // Anything but a GetTopDataBannerList is ignored, including the empty-string placeholder
        // from initBanner. postType "1" opens the post detail, "0" opens a web view with the
        // banner's html, jump URL and description, and other values do nothing.
        if (!(data instanceof GetTopDataBannerList)) {
            return;
        }
        GetTopDataBannerList bannerList = (GetTopDataBannerList) data;

        if ("1".equals(bannerList.postType)) {
            // 跳转 帖子详情
            PostDetailActivity.start(getContext(), bannerList.postId);
        } else if("0".equals(bannerList.postType)) {
            // 跳转 h5
            WebViewActivity.start(getContext(), "", bannerList.html, bannerList.jumpUrl, bannerList.urlDescribe);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the response handlers test, and disposing both
        // requests stops any further delivery.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (topDisposable != null && !topDisposable.isDisposed()) {
            topDisposable.dispose();
        }
        if (destinationDisposable != null && !destinationDisposable.isDisposed()) {
            destinationDisposable.dispose();
        }
    }

    @Override
    public void refresh() {
        LogUtils.logObjects("HomeFragment", "onLoad");
        loadHomeData();
    }

    @Override
    public void onWeatherLoaded(WeatherHelper.WeatherInfo weatherInfo) {
        temTv.setText(weatherInfo.temperature);
        wearthTv.setText(weatherInfo.weather);
        wearhIv.setImageResource(weatherInfo.iconRes);
    }

    /**
     * This override and disposeAll only delegate to BaseFragment.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }

    @Override
    public void disposeAll() {
        super.disposeAll();
    }

    @Subscribe
    public void onLocationEvent(final LocationCityEvent locationCityEvent) {
        // Null events are ignored, and so is a located county whose name equals the saved one, so
        // the prompt appears only when the location differs.
        if (null == locationCityEvent) return;
        //保存应用启动时间戳
        SharedPrefsUtils.put(getContext(), "APP_START_TIME", System.currentTimeMillis());
        CityBean shareCity = APP.getInstance().getShareCity();
        if (shareCity != null && shareCity.getCountyName().equals(locationCityEvent.getCountyName())) {
            return;
        }
        // Confirming builds a CityBean from the event, saves it under APP_SHARE_CITY, updates the
        // header and weather and reloads the home data; cancelling only closes the dialog.
        final SureCancelDialog sureCancelDialog = new SureCancelDialog(getContext());
        sureCancelDialog.setContentText("定位您在“" + locationCityEvent.getCountyName() + "”\n" +
                "是否切换至该城市");
        sureCancelDialog.getSureText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityBean cityBean = new CityBean();
                cityBean.setCountyName(locationCityEvent.getCountyName());
                cityBean.setLatitude(locationCityEvent.getLatitude());
                cityBean.setLongitude(locationCityEvent.getLongitude());
                //存储到sp中
                SpCache.putObject("APP_SHARE_CITY", cityBean);
                headerView.setCity(locationCityEvent.getCountyName());
                WeatherHelper.getInstance().queryWeather(locationCityEvent.getCountyName(), HomeFragment.this);
                loadHomeData();
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.getCancelText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.show();
    }
}
