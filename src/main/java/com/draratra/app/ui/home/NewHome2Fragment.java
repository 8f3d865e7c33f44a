/*
 * Runs the home screen. onCreateView binds the views, registers with EventBus, builds the adapters
 * and menu, and then asks for the home data. One top-data response fills the banner, the
 * horizontal menu, the card list, the three clock-in tiles and the label tabs. Choosing a label
 * (the first one is chosen automatically) pages posts into a two-column grid through loadPosts;
 * pageNum, categoryId, activityId and contentType hold the current tab's state. City and location
 * events, pull-to-refresh, retry and refresh() reload the whole screen; request Disposables live
 * in fields and are disposed in onDestroyView.
 */
package com.draratra.app.ui.home;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.util.LogUtils;
import android.com.codbking.util.ScreenUtils2;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.base.BaseFragment;
import android.com.codbking.net.bean.CityBean;
import android.com.codbking.views.listview.api.FrameLayoutE;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.draratra.app.listener.LocationHelper;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.GetTopData;
import com.draratra.app.net.bean.GetTopDataBannerList;
import com.draratra.app.net.bean.LabelBean;
import com.draratra.app.net.bean.MenuBean;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.HomepictureServer;
import com.draratra.app.ui.clockin.ActionClockInActivity;
import com.draratra.app.ui.clockin.ActionMapDetailActivity;
import com.draratra.app.ui.clockin.DefaultClockInActivity;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.adapter.BannerImageHolder;
import com.draratra.app.ui.home.adapter.HomeAdImgAdapter;
import com.draratra.app.ui.home.adapter.HomeTabListAdapter;
import com.draratra.app.ui.journey.JourneyActivity;
import com.draratra.app.ui.location.SearchCityActivity;
import com.draratra.app.ui.main.MainPageCallback;
import com.draratra.app.ui.my.MyMessageActivity;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.ui.qa.AQActivity;
import com.draratra.app.ui.qa.QaDetailActivity;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.SpCache;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.draratra.app.views.dialog.SureCancelDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.ClipBanner;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MainPageCallback so the hosting page can ask this fragment to reload through
 * refresh().
 */
public class NewHome2Fragment extends BaseFragment implements MainPageCallback {

    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.b_banner)
    ClipBanner b_banner;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;

    @BindView(R.id.rootLayout)
    FrameLayoutE rootLayout;

    @BindView(R.id.mi_indicator)
    MagicIndicator mi_indicator;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.all_refreshLayout)
    SmartRefreshLayout all_refreshLayout;

    @BindView(R.id.ll_daka)
    LinearLayout ll_daka;

    @BindView(R.id.iv_img1)
    ImageView iv_img1;

    @BindView(R.id.iv_img2)
    ImageView iv_img2;

    @BindView(R.id.iv_img3)
    ImageView iv_img3;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    Unbinder unbinder;
    /**
     * adImgAdapter is built over this same list, so the list is cleared and refilled in place,
     * never replaced. Card clicks index into it by adapter position.
     */
    List<GetTopData.CarModuleListBean> carModuleList = new ArrayList<>();
    /**
     * Copy of moduleList taken only when exactly three modules arrive. The clock-in tile click
     * reads activityId from here and the title from moduleList.
     */
    List<GetTopData.ModuleListBean> moduleBeans = new ArrayList<>();
    /**
     * The navigator adapter reads this list on every getCount and getTitleView call, so it is
     * refilled in place before the navigator is rebuilt.
     */
    List<LabelBean> labelList = new ArrayList<>();
    /**
     * Moves the indicator's selection when a tab title is clicked. It is attached to mi_indicator
     * again each time the navigator is rebuilt.
     */
    private FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    List<GetTopData.ModuleListBean> moduleList = new ArrayList<>();
    /**
     * Page of the current tab's post list, starting at 1. onLoadMore increments it before
     * requesting, and a failed or body-less response for a page above 1 steps it back, so the next
     * load-more asks for the same page again.
     */
    int pageNum = 1;
    /**
     * Number of posts requested per page; it is also the step that total is compared against as
     * pages accumulate.
     */
    int pageSize = 20;
    /**
     * categoryId, activityId and contentType keep the selected label's values so onLoadMore can
     * repeat the same request for the next page.
     */
    private int categoryId;
    private int activityId;

    /**
     * 1普通 2是打卡
     */
    private int contentType;
    private MenuAdapter menuAdapter;

    private HomeAdImgAdapter adImgAdapter;
    private HomeTabListAdapter tabListAdapter;


    //region Disposable
    Disposable bannerDisposable;
    Disposable cityDisposable;
    /**
     * Current post-page request. loadPosts disposes it before starting another, so a slow response
     * from the previous tab or page never reaches onPostsLoaded.
     */
    Disposable postDisposable;
    /**
     * Holds the most recent like request so onDestroyView can dispose it.
     */
    Disposable praiseDisposable;

    //endregion

    SimpleLoadingDialog loadingDialog;

    /**
     * Only logs; all setup happens in onCreateView.
     */
    public NewHome2Fragment() {
        LogUtils.logObjects("HomeFragment", "HomeFragment");
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static NewHome2Fragment newInstance() {
        Bundle args = new Bundle();


        NewHome2Fragment fragment = new NewHome2Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logObjects("HomeFragment", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_new_home_2, container, false);
        // Binding must come first: initViews and initMenu use the bound views, and they must
        // create the adapters and loadingDialog before loadHomeData's response handlers use them.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; while registered, onEventCallback and
        // onLocationEvent receive posted events.
        EventBus.getDefault().register(this);
        initViews();
        initMenu();
        showCityName();
        loadHomeData();
        return view;
    }

    /**
     * Handles a CityBean posted on the default EventBus. It stamps APP_START_TIME, shows the
     * county name and reloads the home data; it does not save the city itself.
     */
    @Subscribe
    public void onEventCallback(CityBean bean) {
        SharedPrefsUtils.put(getContext(), "APP_START_TIME", System.currentTimeMillis());
        this.tv_address.setText(bean.getCountyName());
        loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Disposes any top-data request still in flight so a late response cannot overwrite a newer
     * one, seeds a default city when none is shared, and then fetches getTop3. The result goes to
     * showHomeData or onHomeLoadError. Called at creation, on a city change, on pull-to-refresh,
     * on retry and from refresh().
     */
    private void loadHomeData() {
        if (bannerDisposable != null && !bannerDisposable.isDisposed()) {
            bannerDisposable.dispose();
        }

        if (cityDisposable != null && !cityDisposable.isDisposed()) {
            cityDisposable.dispose();
        }
        // With no shared city, stores a fixed default CityBean (a county name plus coordinates)
        // under APP_SHARE_CITY. onLocationEvent writes the same key when the user accepts a
        // located city.
        if (APP.getInstance().getShareCity() == null) {
            CityBean cityBean = new CityBean();
            cityBean.setCountyName("长沙市");
            cityBean.setLatitude(28.228209);
            cityBean.setLongitude(112.938814);
            SpCache.putObject("APP_SHARE_CITY", cityBean);
        }

        bannerDisposable = RetrofitHelper.create(HomepictureServer.class).getTop3()
                .subscribe(this::showHomeData, this::onHomeLoadError);

    }

    /**
     * Fills every home section from one GetTopData response and then shows rootLayout's content.
     * The refresh spinner is stopped first. The b_banner null check returns early when ButterKnife
     * has already unbound the views, which happens when the response arrives after onDestroyView.
     */
    private void showHomeData(HttpBean bean) throws Exception {
        if (all_refreshLayout != null)
            all_refreshLayout.finishRefresh();
        if (b_banner == null) return;

        // These two checks undo the hiding done by onHomeLoadError.
        if (ll_bg.getVisibility() == View.GONE)
            ll_bg.setVisibility(View.VISIBLE);
        if (all_refreshLayout.getVisibility() == View.GONE)
            all_refreshLayout.setVisibility(View.VISIBLE);
        // The banner rotates every 3000 ms. Its pages come straight from bannerList, and a click
        // passes that list and the position to onBannerClick.
        b_banner.setAutoPlay(true)
                .setPages(((GetTopData) bean.getData()).bannerList, new BannerImageHolder())
                .setDelayTime(3000)
                .setOnBannerClickListener(this::onBannerClick)
                .start();

        //显示顶部菜单栏
        menuAdapter.setItems(((GetTopData) bean.getData()).menus);
        List<GetTopData.CarModuleListBean> carModules = ((GetTopData) bean.getData()).carModuleList;

        // rv_img is shown only for a non-empty card list. Refilling carModuleList in place keeps
        // the list that adImgAdapter was built over.
        if (carModules != null && carModules.size() > 0) {
            rv_img.setVisibility(View.VISIBLE);
            carModuleList.clear();
            carModuleList.addAll(carModules);
            adImgAdapter.notifyDataSetChanged();
        } else {
            rv_img.setVisibility(View.GONE);
        }

        //打卡
        moduleList.clear();
        // moduleList is cleared on every response, so a response without exactly three modules
        // also makes the iv_img1 and iv_img2 clicks do nothing.
        List<GetTopData.ModuleListBean> modules = ((GetTopData) bean.getData()).moduleList;

        moduleList.addAll(modules);
        // The tile row needs exactly three modules, one for each of iv_img1 to iv_img3, and loads
        // their imgSrc in that order. With two or four modules the row is hidden.
        if (moduleList != null && moduleList.size() == 3) {
            ll_daka.setVisibility(View.VISIBLE);
            moduleBeans.clear();
            moduleBeans.addAll(moduleList);
            ImageUtils.loadImage(iv_img1, moduleList.get(0).imgSrc);
            ImageUtils.loadImage(iv_img2, moduleList.get(1).imgSrc);
            ImageUtils.loadImage(iv_img3, moduleList.get(2).imgSrc);

        } else {
            ll_daka.setVisibility(View.GONE);
        }

        //显示的indicator
        List<LabelBean> labels = ((GetTopData) bean.getData()).labelList;
        // Tabs are rebuilt only when labels arrive. An empty or missing list leaves the previous
        // tabs, the selected tab state and the post grid as they were.
        if (labels != null && labels.size() > 0) {
            labelList.clear();
            labelList.addAll(labels);
            // A new CommonNavigator on every rebuild replaces the old one on mi_indicator, so each
            // title view reads the refreshed labelList.
            magicNavigator = new CommonNavigator(getContext());
            magicNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return labelList.size();
                }

                @Override
                public IPagerTitleView getTitleView(final Context context, final int i) {
                    CommonPagerTitleView modernPagerTitleView = new CommonPagerTitleView(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.navigator_home_tab, null);
                    ImageView bgView = view.findViewById(R.id.iv_bg);
                    TextView titleView = view.findViewById(R.id.tv_title);
                    ImageView tabImage = view.findViewById(R.id.iv_t_img);
                    TextView subTitleView = view.findViewById(R.id.tv_s_title);
                    LabelBean label = labelList.get(i);
                    if (!TextUtils.isEmpty(label.imgUrl)) {
                        titleView.setVisibility(View.INVISIBLE);
                        tabImage.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(tabImage, label.imgUrl);
                    } else {
                        titleView.setVisibility(View.VISIBLE);
                        tabImage.setVisibility(View.GONE);
                        titleView.setText(label.labelName);
                    }
                    subTitleView.setText(label.describe);
                    modernPagerTitleView.setContentView(view);
                    modernPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            subTitleView.setTextColor(Color.parseColor("#0F131A"));
                            bgView.setVisibility(View.VISIBLE);
                            titleView.getPaint().setFakeBoldText(true);
                            titleView.setTextColor(Color.parseColor("#0F131A"));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            subTitleView.setTextColor(Color.parseColor("#999999"));
                            bgView.setVisibility(View.GONE);
                            titleView.getPaint().setFakeBoldText(false);
                            titleView.setTextColor(Color.parseColor("#222222"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }
                    });
                    modernPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking a tab starts it again from page 1 and stores the label's
                            // id, activityId and type so onLoadMore continues this tab.
                            navigatorHelper.handlePageSelected(i);
                            pageNum = 1;
                            categoryId = labelList.get(i).id;
                            activityId = labelList.get(i).activityId;
                            contentType = labelList.get(i).type;
                            loadPosts(labelList.get(i).id, pageNum, labelList.get(i).activityId, labelList.get(i).type);
                        }
                    });
                    return modernPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator line is drawn; the selection shows only through each title
                    // view's own background and text style.
                    return null;
                }
            });
            mi_indicator.setNavigator(magicNavigator);
            navigatorHelper.attachMagicIndicator(mi_indicator);
            // After a rebuild, the first label's posts are loaded without a click. For example,
            // labels [A, B] load page 1 of A.
            pageNum = 1;
            categoryId = labelList.get(0).id;
            activityId = labelList.get(0).activityId;
            contentType = labelList.get(0).type;
            loadPosts(labelList.get(0).id, pageNum, labelList.get(0).activityId, labelList.get(0).type);
        }

        rootLayout.showContent();
    }

    /**
     * The list is the one given to setPages, so its items are GetTopDataBannerList. A postType of
     * "1" opens the post by postId. "0" opens a web page with html, jumpUrl and urlDescribe. "3"
     * opens MoreDestinationActivity. "4" opens the user's own profile after login. Any other value
     * does nothing.
     */
    private void onBannerClick(List list, int position) {

        GetTopDataBannerList bannerItem = (GetTopDataBannerList) list.get(position);


        if ("1".equals(bannerItem.postType)) {
            PostDetailActivity.start(getContext(), bannerItem.postId);
        } else if ("0".equals(bannerItem.postType)) {
            WebViewActivity.start(getContext(), "", bannerItem.html, bannerItem.jumpUrl,bannerItem.urlDescribe);

        } else if ("3".equals(bannerItem.postType)) {
            Intent intent = new Intent(getContext(), MoreDestinationActivity.class);

            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        } else if ("4".equals(bannerItem.postType)) {
            if (LoginUtils.requireLogin(getContext())) {
                ProfileActivity.start(getContext(), APP.getInstance().getSavedUserId(), APP.getInstance().getDraratraId(), 1);
            }
        }

    }

    /**
     * Stops the refresh spinner and switches rootLayout to its network error view, whose retry
     * calls loadHomeData. It also hides the header background and the whole pull-to-refresh area
     * until a later success shows them again.
     */
    private void onHomeLoadError(Throwable e1) throws Exception {
        if (all_refreshLayout != null)
            all_refreshLayout.finishRefresh();
        e1.printStackTrace();
        rootLayout.showNetError();

        ll_bg.setVisibility(View.GONE);
        all_refreshLayout.setVisibility(View.GONE);

    }


    /**
     * Recreated on every response that carries labels.
     */
    private CommonNavigator magicNavigator;

    /**
     * Disposes the previous post request and closes its loading dialog, so switching tabs or
     * paging replaces a request instead of stacking one. An id of -1 returns right after that
     * cancel. For type 2 (clock-in content) the request uses the label's activityId instead of its
     * id: id 5, activityId 12 and type 2 send "12". Only page 1 shows the loading dialog.
     */
    private void loadPosts(int id, int page, int activityId, int type) {
        if (postDisposable != null && !postDisposable.isDisposed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            postDisposable.dispose();
        }

        if (id == -1) {
            return;
        }
        if (type == 2) {
            id = activityId;
        }
        // Hides the end-of-list footer until the response decides whether the list is complete.
        tabListAdapter.getFooterLayout().setVisibility(View.GONE);
        if (page == 1)
            loadingDialog.showMessage("");
        if (tabListAdapter != null)
            tabListAdapter.setMode(type);
        // page is captured for each request, so each callback knows which page it answers even if
        // pageNum has changed since.
        postDisposable = RetrofitHelper.create(GrassServer.class).recommendPostPage2("" + id, page, pageSize, type)
                .subscribe(bean -> onPostsLoaded(page, bean), e -> onPostsLoadError(page, e));
    }

    /**
     * tabListAdapter is constructed over this list; the list is changed in place, and each change
     * is followed by notifyDataSetChanged.
     */
    List<NewsBean> postList = new ArrayList<>();

    /**
     * Page 1 replaces the list and later pages append to it. Load-more stays on while the adapter
     * holds fewer items than total. With total 45 and pageSize 20, pages 1 and 2 give 20 and 40
     * items and keep it on; page 3 brings the count to 45, which shows the end footer and turns
     * load-more off.
     */
    private void onPostsLoaded(int page, HttpBean bean) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clearing and notifying before parsing empties the grid even when the response then
        // carries no records.
        if (page == 1) {
            postList.clear();
            tabListAdapter.notifyDataSetChanged();
        }
        if (bean != null && bean.getData() != null) {
            List records = ((HttpPage) bean.getData()).records;
            if (records != null && records.size() > 0) {

                postList.addAll(records);
                if (tabListAdapter.getData().size() < ((HttpPage) bean.getData()).total) {
                    refreshLayout.setEnableLoadMore(true);

                } else {
                    tabListAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                // An empty page turns load-more off. The end footer appears only past page 1, so
                // an empty first page shows the empty view alone.
                if (page > 1)
                    tabListAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            }

            tabListAdapter.notifyDataSetChanged();
        } else {
            // With no body, a later page undoes the increment made by onLoadMore.
            if (page > 1) {
                pageNum--;
            }
        }
        // Ends the footer's loading state on every path through this handler.
        refreshLayout.finishLoadMore();
    }

    /**
     * On failure, page 1 leaves the grid empty. A later page keeps what is already shown and
     * undoes onLoadMore's increment. finishLoadMore(false) marks the load as failed.
     */
    private void onPostsLoadError(int page, Throwable e) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (page == 1) {
            postList.clear();
            tabListAdapter.notifyDataSetChanged();
        }
        e.printStackTrace();
        if (page > 1) {
            pageNum--;
        }
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Sets up a horizontal list for the top menu. It must run before showHomeData calls
     * menuAdapter.setItems.
     */
    private void initMenu() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecyclerView.setLayoutManager(manager);
        menuAdapter = new MenuAdapter();
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
    }

    /**
     * Type 8 opens Q&A and type 9 opens a fixed web page. Every other type opens JourneyActivity
     * with the menu's type and title.
     */
    private void onMenuItemClick(View view, MenuBean menu, int position) {
        switch (menu.getType()) {
            case 8:
                AQActivity.start(getContext());
                break;
            case 9:
                // 租车
                WebViewActivity.start(getContext(), "租车", "https://www.rental.example/app/file/rentcar/rentcar.html", "", "");
                break;
            default:
                JourneyActivity.start(getContext(),
                        menu.getType(),
                        menu.getTitle()
                );

                break;
        }
    }

    /**
     * Any exception, for example when no shared city exists yet, is swallowed and the address text
     * is left unchanged; loadHomeData seeds a default city right after this.
     */
    private void showCityName() {
        try {
            String cityName = APP.getInstance().getShareCity().getCountyName();
            this.tv_address.setText(cityName);

        } catch (Exception e1) {

        }


    }

    /**
     * Sets up both refresh layouts, the loading dialog and the card and post adapters. The
     * response handlers depend on all of these, so this must run before any request is made.
     */
    private void initViews() {

        // From API 23 on, the header reserves room for the status bar. statusBar gets its height,
        // ll_bg gets that height plus 44dp, and all_refreshLayout is pushed down by the same sum.
        // For example, a 72 px status bar at density 3 gives 72 + 132 = 204 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext());
            ll_bg.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(44);

            FrameLayout.LayoutParams aParams = new FrameLayout.LayoutParams(all_refreshLayout.getLayoutParams());
            aParams.setMargins(0, ScreenUtils2.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(44), 0, 0);
            all_refreshLayout.setLayoutParams(aParams);
        }


        // all_refreshLayout handles pull-to-refresh of the whole screen; refreshLayout only pages
        // the post grid.
        all_refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        all_refreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);

        loadingDialog = new SimpleLoadingDialog(getContext());
        // Not cancelable, so it stays up until a post response or a new loadPosts dismisses it.
        loadingDialog.setCancelable(false);

        rootLayout.setOnRetryListener(this::retry);
        rv_img.setLayoutManager(new LinearLayoutManager(getContext()));
        adImgAdapter = new HomeAdImgAdapter(R.layout.item_home_ad_img, carModuleList);
        rv_img.setAdapter(adImgAdapter);
        adImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is required first. The page URL carries the session token as a query
                // parameter.
                if (LoginUtils.requireLogin(getContext())) {
                    WebViewActivity.start(getContext(), carModuleList.get(position).title,
                            carModuleList.get(position).htmlUrl + "?token=" + APP.getInstance().getToken(), "", "");
                }
            }
        });
        tabListAdapter = new HomeTabListAdapter(postList, getContext());
        tabListAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.home_empty_view, null));
        // The bottom_legal footer marks the end of the list and is shown only when every post has
        // been loaded.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_legal, null);
        tabListAdapter.addFooterView(view);
        tabListAdapter.getFooterLayout().setVisibility(View.GONE);
        tabListAdapter.setOnItemClickListener(this::onPostItemClick);
        tabListAdapter.setOnItemChildClickListener(this::onPostChildClick);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getActivity()));
        // Posts are laid out in two columns.
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_list.setAdapter(tabListAdapter);
        // With auto load-more off, the next page is requested only when the user pulls up, through
        // onLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadHomeData();
    }

    private void retry() {
        loadHomeData();
    }

    /**
     * On clock-in tabs, an item opens the map detail; the last located coordinates are passed only
     * when both are non-zero, which means after a location event. Other tabs branch on showType:
     * "5" opens the Q&A detail by the nested dto id, "7" opens the commodity detail with goodsType
     * and isHomestay, and anything else opens the post detail by postAndQuestionid.
     */
    private void onPostItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (contentType == 2) {
            Intent intent = new Intent(getContext(), ActionMapDetailActivity.class);
            intent.putExtra("id", postList.get(position).postAndQuestionid);
            if (latitude != 0 && longitude != 0) {
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
            }
            getContext().startActivity(intent);
        } else {
            String showType = postList.get(position).showType;
            if (!TextUtils.isEmpty(showType) && "5".equals(showType)) {
                QaDetailActivity.start(getContext(), postList.get(position).postAndQuestionDto.id);
            } else if (!TextUtils.isEmpty(showType) && "7".equals(showType)) {
                CommodityDetailActivity.start(getContext(), postList.get(position).postAndQuestionid, postList.get(position).postAndQuestionDto.goodsType,postList.get(position).postAndQuestionDto.isHomestay);
            } else {
                PostDetailActivity.start(getContext(), postList.get(position).postAndQuestionid);
            }

        }

    }

    /**
     * Child clicks act only on clock-in tabs, where any child view sends a like for that item once
     * the user is logged in.
     */
    private void onPostChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (contentType == 2) {
            if (LoginUtils.requireLogin(getContext())) {
                praiseDisposable = RetrofitHelper.create(ClockInServer.class).toPraise(postList.get(position).postAndQuestionDto.id)
                        .subscribe(bean -> onPraiseSuccess(position, adapter, bean), e -> onPraiseError(e));
            }
        }
    }

    /**
     * Replaces the item's praise text with the server's count (a count of 8 becomes "8"), shows
     * any message, and rebinds only that row.
     */
    private void onPraiseSuccess(int position, BaseQuickAdapter adapter, HttpBean bean) throws Exception {
        if (bean != null) {
            postList.get(position).postAndQuestionDto.praise = bean.getCount() + "";
            if (!TextUtils.isEmpty(bean.getMsg())) {
                ToastUtils2.showToast(bean.getMsg());
            }
            adapter.notifyItemChanged(position);
        }

    }

    /**
     * Shows the exception's message as a toast; the list is left unchanged.
     */
    private static void onPraiseError(Throwable e1) throws Exception {
        e1.printStackTrace();
        ToastUtils2.showToast(e1.getMessage());
    }


    /**
     * Increments pageNum first; the response handlers roll it back if the page fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        loadPosts(categoryId, pageNum, activityId, contentType);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what showHomeData's b_banner check detects in
        // a late callback. The requests are then disposed so their callbacks do not run.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (bannerDisposable != null && !bannerDisposable.isDisposed()) {
            bannerDisposable.dispose();
        }

        if (cityDisposable != null && !cityDisposable.isDisposed()) {
            cityDisposable.dispose();
        }
        if (postDisposable != null && !postDisposable.isDisposed()) {
            postDisposable.dispose();
        }
        if (praiseDisposable != null && !praiseDisposable.isDisposed()) {
            praiseDisposable.dispose();
        }
    }

    /**
     * The MainPageCallback hook that reloads the whole home screen.
     */
    @Override
    public void refresh() {
        LogUtils.logObjects("HomeFragment", "onLoad");
        loadHomeData();
    }

    /**
     * addDisposable and disposeAll only delegate to BaseFragment.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }

    @Override
    public void disposeAll() {
        super.disposeAll();
    }

    //region Location

    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;

    /**
     * Stores the coordinates for the map detail and stamps APP_START_TIME on every event. If the
     * located county matches the saved city, nothing more happens. Otherwise a dialog offers to
     * switch: accepting saves a new CityBean, updates the address text and reloads the home data,
     * and cancelling only closes the dialog.
     */
    @Subscribe
    public void onLocationEvent(LocationCityEvent event) {
        if (event != null) {
            latitude = event.getLatitude();
            longitude = event.getLongitude();
            SharedPrefsUtils.put(getContext(), "APP_START_TIME", System.currentTimeMillis());
            CityBean cityBean = APP.getInstance().getShareCity();
            if (cityBean != null && cityBean.getCountyName().equals(event.getCountyName())) {
                return;
            }
            SureCancelDialog dialog = new SureCancelDialog(getContext());
            dialog.setContentText("定位您在“" + event.getCountyName() + "”\n是否切换至该城市");
            dialog.getSureText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityBean cityBean = new CityBean();
                    cityBean.setCountyName(event.getCountyName());
                    cityBean.setLatitude(event.getLatitude());
                    cityBean.setLongitude(event.getLongitude());
                    SpCache.putObject("APP_SHARE_CITY", cityBean);
                    NewHome2Fragment.this.tv_address.setText(event.getCountyName());
                    loadHomeData();
                    dialog.cancel();
                }
            });
            dialog.getCancelText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();

        }
    }

    //endregion

    @OnClick({R.id.messageIv, R.id.tv_address, R.id.tv_search, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3})
    public void onClickedView(View v) {
        switch (v.getId())

        {
            case R.id.messageIv:
                //消息
                if (LoginUtils.requireLogin(getContext())) {
                    MyMessageActivity.start(getContext());
                }
                break;
            // Both tiles share this branch; iv_img1 reads module 0 and iv_img2 module 1. With
            // isActivity 1 it opens the activity clock-in with that module's title and activityId;
            // otherwise it opens the default clock-in. Nothing happens unless exactly three
            // modules are loaded.
            case R.id.iv_img1:
            case R.id.iv_img2:
                if (getContext() != null) {
                    if (LoginUtils.requireLogin(getContext())) {

                        if (moduleList != null && moduleList.size() == 3) {
                            int moduleIndex = v.getId() == R.id.iv_img1 ? 0 : 1;
                            if (moduleList.get(moduleIndex).isActivity == 1) {
                                Intent intent = new Intent(getContext(), ActionClockInActivity.class);
                                intent.putExtra("title", moduleList.get(moduleIndex).title);
                                // activityId is read from moduleBeans, which holds the same three
                                // modules as moduleList whenever this branch runs.
                                intent.putExtra("activityId", moduleBeans.get(moduleIndex).activityId);
                                getContext().startActivity(intent);
                            } else {
                                //非活动打卡
                                Intent intent = new Intent(getContext(), DefaultClockInActivity.class);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
                break;
            // The third tile needs login. It opens the custom-trip web page under the app's base
            // URL with the located city as address, or an empty value when no city is known.
            case R.id.iv_img3:
                if (LoginUtils.requireLogin(getContext())) {
                    String city = "";
                    if (LocationHelper.getInstance().getLocation() != null && !TextUtils.isEmpty(LocationHelper.getInstance().getLocation().getCity())) {
                        city = LocationHelper.getInstance().getLocation().getCity();
                    }
                    WebViewActivity.start(getContext(), "私人定制", AppDelegate.getInstance().getBaseUrl() + "customise?address=" + city, null, null);

                }
                break;

            case R.id.tv_address:
                // 选择城市
                SearchCityActivity.start(getContext());
                break;

            case R.id.tv_search:
                //搜索
                SearchActivity.start(getContext());
                break;

            default:
                break;
        }
    }

    /**
     * Banner auto-play stops while the fragment is stopped and restarts in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        b_banner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        b_banner.startAutoPlay();
    }
}
