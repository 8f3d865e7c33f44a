/*
 * Shows the shopping mall home screen. At the top is a header filled by one "shop top" request: an
 * auto-playing goods banner, menu rows grouped in fives, and two ad image lists. Below it is a
 * two-column staggered goods grid that loads page by page. onCreateView binds the views, sets up
 * every list and then starts both requests. The load-more footer asks for further pages, and
 * pageNumber is shared between onLoadMore and the page handlers, which roll it back when a page
 * fails. Taps open post, web, goods-list, detail, search or cart screens, and each onResume
 * refetches the cart badge count.
 */
package com.draratra.app.ui.shoppingmall;

import android.com.codbking.base.BaseFragment;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.bean.shoppingmall.ShopMallBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.ShoppingMallServer;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.commodity.ShoppingCartActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.main.MainPageCallback;
import com.draratra.app.ui.shoppingmall.adapter.AdImg2Adapter;
import com.draratra.app.ui.shoppingmall.adapter.AdImgAdapter;
import com.draratra.app.ui.shoppingmall.adapter.ImageBannerHolder;
import com.draratra.app.ui.shoppingmall.adapter.MallPMenuAdapter;
import com.draratra.app.ui.shoppingmall.adapter.StaggeredGoodsAdapter;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.views.CZDefaultFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.ClipBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingMallFragment extends BaseFragment implements MainPageCallback {

    /**
     * Renders menuPages, where each item is one row of up to five menu entries built by
     * splitMenus.
     */
    MallPMenuAdapter menuAdapter;
    Unbinder unbinder;
    @BindView(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    StaggeredGoodsAdapter goodsAdapter;
    /**
     * Backing list of goodsAdapter; each loaded page is appended here in arrival order.
     */
    List<ShopMallBean> goodsList = new ArrayList<>();
    @BindView(R.id.ctv_count)
    CustomTextView ctv_count;
    @BindView(R.id.b_banner)
    ClipBanner b_banner;

    @BindView(R.id.legalLayout)
    LinearLayout legalLayout;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    AdImgAdapter imgAdapter;
    /**
     * Filled in place by onShopTopLoaded, so imgAdapter keeps working on this same list instance.
     */
    List<ShopHomeTopBean.BannerListBean> bannerList = new ArrayList<>();
    @BindView(R.id.rv_img_2)
    RecyclerView rv_img_2;
    AdImg2Adapter img2Adapter;
    /**
     * Filled in place by onShopTopLoaded, so img2Adapter keeps working on this same list instance.
     */
    List<ShopHomeTopBean.SpecialBean> specialList = new ArrayList<>();

    /**
     * The 1-based page last requested. It is raised before a load-more request and lowered again
     * when that page fails, so it settles on the last page that loaded.
     */
    private int pageNumber = 1;
    /**
     * Sent as "size" with every goods request; splitMenus uses its own local pageSize of 5
     * instead.
     */
    private int pageSize = 20;

    public static ShoppingMallFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Menu entries grouped into rows by splitMenus and shown by menuAdapter.
     */
    List<List<ShopHomeTopBean.MenusBean>> menuPages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Runs after initViews because its response handlers write into the adapters created
        // there.
        loadHomeData();
        return view;
    }

    private void initViews() {
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        menuAdapter = new MallPMenuAdapter(menuPages, getContext());
        menuRecyclerView.setAdapter(menuAdapter);

        rv_img.setLayoutManager(new LinearLayoutManager(getContext()));
        imgAdapter = new AdImgAdapter(R.layout.item_ad_img, bannerList);
        rv_img.setAdapter(imgAdapter);

        rv_img_2.setLayoutManager(new LinearLayoutManager(getContext()));
        img2Adapter = new AdImg2Adapter(R.layout.item_ad_img2, specialList);
        rv_img_2.setAdapter(img2Adapter);

        // Banner taps and special taps go to separate handlers, which read from bannerList and
        // specialList by position.
        imgAdapter.setOnItemClickListener(this::onBannerClick);
        img2Adapter.setOnItemClickListener(this::onSpecialClick);


        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        goodsAdapter = new StaggeredGoodsAdapter(goodsList);
        // With no item animator, the notifyDataSetChanged after each page redraws the grid without
        // animating the cells already shown.
        rv_goods_list.setItemAnimator(null);
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        rv_goods_list.setAdapter(goodsAdapter);
        // Pull-to-refresh is off, so paging is the only gesture; auto load-more fires onLoadMore
        // when the list is scrolled to its end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(getContext()));
        goodsAdapter.setOnItemClickListener(this::onGoodsClick);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
    }

    /**
     * A postType of "1" opens the post with the bean's postId. A postType of "0" opens a web view
     * built from the bean's HTML. Any other value does nothing.
     */
    private void onBannerClick(BaseQuickAdapter adapter, View view, int position) {
        ShopHomeTopBean.BannerListBean bean = bannerList.get(position);
        if ("1".equals(bean.getPostType())) {
            PostDetailActivity.start(getContext(), bean.getPostId());
        } else if ("0".equals(bannerList.get(position).getPostType())) {
            WebViewActivity.start(getContext(), "", bean.getHtml(), "", "");
        }
    }

    private void onSpecialClick(BaseQuickAdapter adapter, View view, int position) {
        // The target screen gets an endpoint path plus the tapped special's id, so it can list
        // that special's goods under its name.
        Intent intent = new Intent(getContext(), GoodsTypeActivity.class);
        intent.putExtra("title", specialList.get(position).getSpecialName());
        intent.putExtra("url", "Orders/ShopHome/specialGoodsList");
        intent.putExtra("specialId", specialList.get(position).getId());
        startActivity(intent);
    }

    private void onGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        CommodityDetailActivity.start(getContext(), goodsList.get(position).getId(), goodsList.get(position).getGoodsType(), goodsList.get(position).getIsHomestay());
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request; if the request fails, the handlers lower it
        // again so the next load-more retries the same page.
        pageNumber = pageNumber + 1;
        loadGoodsPage(pageNumber);
    }

    private void loadHomeData() {
        // The header and the first goods page are requested in parallel. Header errors are only
        // printed, which leaves the header sections as they were.
        addDisposable(RetrofitHelper.create(ShoppingMallServer.class)
                .getShopTop()
                .subscribe(bean -> onShopTopLoaded(bean), Throwable::printStackTrace));
        pageNumber = 1;
        loadGoodsPage(pageNumber);
    }

    private void onShopTopLoaded(HttpBean<ShopHomeTopBean> bean) throws Exception {
        // b_banner is nulled by unbind in onDestroyView, so a response that arrives after the view
        // is gone is dropped here.
        if (b_banner == null) {
            return;
        }
        if (bean != null && bean.getData() != null) {

            ShopHomeTopBean data = bean.getData();
            List<ShopHomeTopBean.SellingGoodsBean> banners = data.getSellingGoods();
            // The banner is only configured when it has pages, and it changes page every 3000 ms.
            if (banners != null && banners.size() > 0) {
                b_banner.setAutoPlay(true)
                        .setPages(banners, new ImageBannerHolder())
                        .setDelayTime(3000)
                        .setOnBannerClickListener((list, position) -> onSellingGoodsBannerClick(list, position))
                        .start();
            }

            List<ShopHomeTopBean.MenusBean> menusBean = data.getMenus();
            if (menusBean != null && menusBean.size() > 0) {
                // Clearing first means a repeated response replaces the rows instead of adding to
                // them.
                menuPages.clear();
                List<List<ShopHomeTopBean.MenusBean>> menuPageList = splitMenus(menusBean);
                if (menuPageList != null && menusBean.size() > 0) {
                    menuPages.addAll(menuPageList);
                    menuAdapter.notifyDataSetChanged();
                }
            }

            List<ShopHomeTopBean.BannerListBean> bannerListsBean = data.getBannerList();
            // An empty or missing list hides its section instead of leaving a blank area.
            if (bannerListsBean != null && bannerListsBean.size() > 0) {
                rv_img.setVisibility(View.VISIBLE);
                bannerList.clear();
                bannerList.addAll(bannerListsBean);
                imgAdapter.notifyDataSetChanged();
            } else {
                rv_img.setVisibility(View.GONE);
            }

            List<ShopHomeTopBean.SpecialBean> specialListsBean = data.getSpecial();
            if (specialListsBean != null && specialListsBean.size() > 0) {
                rv_img_2.setVisibility(View.VISIBLE);
                specialList.clear();
                specialList.addAll(specialListsBean);
                img2Adapter.notifyDataSetChanged();
            } else {
                rv_img_2.setVisibility(View.GONE);
            }
        }
    }

    private void onSellingGoodsBannerClick(List list, int position) {
        // The cast holds because the banner pages were set from getSellingGoods.
        ShopHomeTopBean.SellingGoodsBean bean = (ShopHomeTopBean.SellingGoodsBean) list.get(position);
        CommodityDetailActivity.start(getContext(), bean.getId(), bean.getGoodsType(), bean.getIsHomestay());
    }

    private void loadGoodsPage(final int pageNum) {
        // For page 2 the query is current=2, size=20.
        HashMap<String, Object> query = new HashMap<>();
        query.put("current", pageNum);
        query.put("size", pageSize);
        // Stays hidden while a page is loading and is shown only once the end of the list is
        // reached.
        legalLayout.setVisibility(View.GONE);
        addDisposable(RetrofitHelper.create(ShoppingMallServer.class)
                .getGoodsPage(query)
                .subscribe(bean -> onGoodsPageLoaded(pageNum, bean), error -> onGoodsPageError(pageNum, error)));
    }

    private void onGoodsPageLoaded(int pageNum, HttpBean<HttpPage<ShopMallBean>> bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            List<ShopMallBean> list = bean.getData().records;
            if (list != null && list.size() > 0) {
                goodsList.addAll(list);
                // Example with total=45 and size 20: page 1 gives 20 < 45, page 2 gives 40 < 45,
                // so load-more stays on; page 3 reaches 45, which is not below 45, so legalLayout
                // shows and load-more turns off.
                if (goodsAdapter.getData().size() < bean.getData().total) {
                    refreshLayout.setEnableLoadMore(true);
                }else {
                    legalLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                // An empty first page turns off load-more without showing legalLayout; only an
                // empty later page shows it.
                if (pageNum > 1) {
                    legalLayout.setVisibility(View.VISIBLE);
                }
                refreshLayout.setEnableLoadMore(false);
            }
            goodsAdapter.notifyDataSetChanged();
        } else if (pageNum > 1) {
            // A response without data counts as a failed page, so the counter goes back to the
            // last good page.
            pageNumber = pageNumber - 1;
        }
        // Called on every outcome so the footer stops its loading state.
        refreshLayout.finishLoadMore();
    }

    private void onGoodsPageError(int pageNum, Throwable error) throws Exception {
        error.printStackTrace();
        if (pageNum > 1) {
            pageNumber = pageNumber - 1;
        }
        // Passing false ends the load-more as unsuccessful, after the counter has been rolled
        // back.
        refreshLayout.finishLoadMore(false);

    }

    @Override
    public void refresh() {
    }

    @OnClick({R.id.iv_shopping_cart, R.id.tv_search, R.id.cv_xpsj, R.id.cv_cztj})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchGoodsActivity.class));
                break;
            case R.id.iv_shopping_cart:
                // The cart opens only when requireLogin returns true.
                if (LoginUtils.requireLogin(getContext())) {
                    startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                }
                break;
            case R.id.cv_xpsj:
                Intent intent = new Intent(getContext(), GoodsTypeActivity.class);
                intent.putExtra("title", "新品上架");
                intent.putExtra("url", "Orders/ShopHome/launchPage");
                startActivity(intent);
                break;
            case R.id.cv_cztj:
                Intent intent1 = new Intent(getContext(), GoodsTypeActivity.class);
                intent1.putExtra("title", "青禾推荐");
                intent1.putExtra("url", "Orders/ShopHome/draratraPush");
                startActivity(intent1);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refetched every time the fragment resumes, so it picks up changes made on
        // other screens.
        addDisposable(RetrofitHelper.create(ShoppingMallServer.class)
                .myShoppingCount()
                .subscribe(bean -> onShoppingCountLoaded(bean), error -> onShoppingCountError(error)));
    }

    private void onShoppingCountLoaded(HttpBean<Integer> bean) throws Exception {
        // A count above zero is shown as text; zero or a null bean hides the badge.
        if (bean != null && bean.getData() > 0) {
            ctv_count.setVisibility(View.VISIBLE);
            ctv_count.setText(bean.getData() + "");
        } else {
            ctv_count.setVisibility(View.GONE);
        }
    }

    private void onShoppingCountError(Throwable error) throws Exception {
        error.printStackTrace();
        // On a failed request the badge is hidden rather than left showing a stale count.
        ctv_count.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play pauses while the fragment is stopped and resumes in onStart.
        b_banner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        b_banner.startAutoPlay();
    }

    // Groups the menu entries into pages of five.
    private List<List<ShopHomeTopBean.MenusBean>> splitMenus(List<ShopHomeTopBean.MenusBean> menusBeans) {
        final int pageSize = 5;
        // For example, 12 entries give ceil(12 / 5) = 3 pages.
        int totalPage = (int) Math.ceil((double) menusBeans.size() / pageSize);
        List<List<ShopHomeTopBean.MenusBean>> result = new ArrayList<>();
        for (int i = 0; i < totalPage; ++i) {
            int fromIndex = i * pageSize;
            int toIndex = fromIndex + pageSize;
            // Clamps the last page: with 12 entries, page 2 covers indices 10 to 11, not 10 to 14.
            if (toIndex > menusBeans.size()) {
                toIndex = menusBeans.size();
            }
            List<ShopHomeTopBean.MenusBean> subList = new ArrayList<>();
            for (int k = fromIndex; k < toIndex; ++k) {
                subList.add(menusBeans.get(k));
            }
            result.add(subList);
        }
        return result;
    }
}
