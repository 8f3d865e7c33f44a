/*
 * Lists the goods of one category, named by the "typeId" and "title" intent extras, with a sort
 * tab strip, a search box and load-more paging. Shared fields page, sortOrder, searching and
 * keyword decide which of two requests runs, a category page or a search page. Tab selection,
 * search and clearing the search reset page to 1, dispose the request in flight and reload, while
 * load-more advances page. Result handlers clear goodsList on page 1, append records, enable
 * load-more while fewer rows than the server total are shown, and roll page back when a later page
 * fails. onResume separately refreshes the cart badge count.
 */
package com.draratra.app.ui.shoppingmall;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.TabEntity;
import com.draratra.app.bean.shoppingmall.ShopMallBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.ShoppingMallServer;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.commodity.ShoppingCartActivity;
import com.draratra.app.ui.shoppingmall.adapter.ShoppingMallAdapter;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.views.CZDefaultFooter;
import com.draratra.app.views.SearchBoxView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCategoryActivity extends BaseActivity {

	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.searchBox)
	SearchBoxView searchBox;
	@BindView(R.id.iv_shopping_cart)
	ImageView iv_shopping_cart;
	@BindView(R.id.tl_tab)
	CommonTabLayout tl_tab;
	@BindView(R.id.srl_layout)
	SmartRefreshLayout srl_layout;
	@BindView(R.id.rv_list)
	RecyclerView rv_list;

	@BindView(R.id.ctv_count)
	CustomTextView ctv_count;

	private String title;
	private String typeId;
	ShoppingMallAdapter adapter;
	/**
	 * Tab order maps to sortOrder: index 0 sends 1, 1 sends 2 and 2 sends 3.
	 */
	private String[] sortOptions = new String[] {"最新", "销量", "价格"};
	/**
	 * One-based page number, advanced before a load-more request and decremented again if that
	 * request brings nothing back.
	 */
	private int page = 1;
	private int pageSize = 20;
	private int sortOrder = 1;
	/**
	 * Search requests are used only while searching is true and keyword is non-empty; otherwise
	 * the plain category request runs.
	 */
	private boolean searching = false;
	private String keyword;

	/**
	 * Holds only the latest list request, which is disposed before a reset so an older response
	 * cannot land in the new list.
	 */
	Disposable subscription;
	/**
	 * The adapter is built over this list, and every handler mutates it and then notifies the
	 * adapter.
	 */
	List<ShopMallBean> goodsList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_category);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		typeId = getIntent().getStringExtra("typeId");
		title = getIntent().getStringExtra("title");
		titleBar.setTitle(title);
		searchBox.setHint("搜索你想要的商品...");
		searchBox.setViewBackground(getResources().getDrawable(R.drawable.gray_oval_line_bg));
		searchBox.setOnSearchListener(text -> search(text));
		searchBox.setOnSearchCancelListener(() -> clearSearch());

		ArrayList<CustomTabEntity> list = new ArrayList<>();
		for (String option : sortOptions) {
            list.add(new TabEntity(option));
        }
		tl_tab.setTabData(list);
		tl_tab.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Any other position leaves sortOrder unchanged but still reloads from page 1.
				switch (position) {
					case 0:
						sortOrder = 1;
						break;
					case 1:
						sortOrder = 2;
						break;
					case 2:
						sortOrder = 3;
						break;
				}
				page = 1;
                // Disposing stops the previous request's handlers from running, so its page-1
                // results cannot mix with those for the new sort.
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }

				if (searching && !TextUtils.isEmpty(keyword)) {
					searchGoods(page);
				} else {
					loadGoods(page);
				}
			}

			@Override
			public void onTabReselect(int i) {

			}
		});
		adapter = new ShoppingMallAdapter(R.layout.item_shopping_mall, goodsList);
		adapter.setEmptyView(createEmptyView());
		adapter.setOnItemClickListener(((adapter, view, position) -> onGoodsClick(adapter, view, position)));
		rv_list.setLayoutManager(new LinearLayoutManager(this));
		rv_list.setAdapter(adapter);
		// Pull-to-refresh is off and auto load-more is off, so further pages load only when the
		// footer is pulled.
		srl_layout.setEnableRefresh(false);
		srl_layout.setEnableAutoLoadMore(false);
		srl_layout.setRefreshFooter(new CZDefaultFooter(this));
		srl_layout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));
		page = 1;
		loadGoods(page);
	}

	private void search(String text) {
		// Empty text is ignored, keeping the current mode and list.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		keyword = text;
		searching = true;
		page = 1;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
		searchGoods(page);
	}

	private void clearSearch() {
		keyword = null;
		searching = false;
		page = 1;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
		loadGoods(page);
	}

	private void onGoodsClick(BaseQuickAdapter adapter, View view, int position) {
		// position indexes goodsList directly, which lines up with adapter rows because the
		// adapter shows this list.
		CommodityDetailActivity.start(this, goodsList.get(position).getId(),
				goodsList.get(position).getGoodsType(), goodsList.get(position).getIsHomestay());
	}

	private void onLoadMore(RefreshLayout refreshlayout) {
		// For example, page 2 becomes 3 here; if page 3 comes back empty or fails, the handler
		// drops it back to 2 so the next pull retries it.
		page = page + 1;
		if (searching && !TextUtils.isEmpty(keyword)) {
			searchGoods(page);
		} else {
			loadGoods(page);
		}
	}

	private void loadGoods(final int pageNumber) {
		HashMap<String, Object> params = new HashMap<>();
		// current and size select the page, goodsType the category from the intent and goodsOrder
		// the active sort tab.
		params.put("current", pageNumber);
		params.put("size", pageSize);
		params.put("goodsType", typeId);
		params.put("goodsOrder", sortOrder);
		subscription = RetrofitHelper.create(ShoppingMallServer.class)
				.goodsTypePage(params)
				.subscribe(bean -> onGoodsLoaded(pageNumber, bean),
						e -> onGoodsLoadError(pageNumber, e));
	}

	private void onGoodsLoaded(int pageNumber, HttpBean<HttpPage<ShopMallBean>> bean) throws Exception {
		// Clearing only for page 1 makes a new sort or search replace the list while later pages
		// append.
		if(pageNumber == 1) goodsList.clear();
		if (bean != null && bean.getData() != null) {
			List<ShopMallBean> records = bean.getData().records;
			if (records != null && records.size() > 0) {
				goodsList.addAll(records);
				// For example, with total 45 and size 20, after page 1 there are 20 rows, 20 < 45,
				// so load-more is enabled; after page 3 there are 45 rows and it is disabled.
				// Empty records leave the setting as it was.
				if (adapter.getData().size() < bean.getData().total) {
					srl_layout.setEnableLoadMore(true);
				} else {
					srl_layout.setEnableLoadMore(false);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			// A missing body on a later page undoes the increment from onLoadMore.
			if (pageNumber > 1) {
				page--;
			}
		}
		srl_layout.finishLoadMore();
	}

	private void onGoodsLoadError(final int pageNumber, Throwable e) throws Exception {
		// A failed first page empties the list so the adapter's empty view shows.
		if(pageNumber == 1) {
			goodsList.clear();
			adapter.notifyDataSetChanged();
		}
		e.printStackTrace();
		if (pageNumber > 1) {
			page--;
		}
		// false marks the footer's load as failed.
		srl_layout.finishLoadMore(false);
	}

	private void searchGoods(final int pageNumber) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("current", pageNumber);
		params.put("size", pageSize);
		params.put("goodsType", typeId);
		params.put("goodsOrder", sortOrder);
		// Same parameters as loadGoods plus searchName, carrying the keyword.
		params.put("searchName", keyword);
		subscription = RetrofitHelper.create(ShoppingMallServer.class)
				.goodsSearchPage(params)
				.subscribe(bean -> onSearchLoaded(pageNumber, bean),
						e -> onSearchError(pageNumber, e));
	}

	/**
	 * Handles search pages exactly as onGoodsLoaded handles category pages, sharing goodsList,
	 * page and the footer state.
	 */
	private void onSearchLoaded(int pageNumber, HttpBean<HttpPage<ShopMallBean>> bean) throws Exception {
		if (pageNumber == 1) goodsList.clear();
		if (bean != null && bean.getData() != null) {
			List<ShopMallBean> records = bean.getData().records;
			if (records != null && records.size() > 0) {
				goodsList.addAll(records);
				if (adapter.getData().size() < bean.getData().total) {
					srl_layout.setEnableLoadMore(true);
				} else {
					srl_layout.setEnableLoadMore(false);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			if (pageNumber > 1) {
				page--;
			}
		}
		srl_layout.finishLoadMore();
	}

	/**
	 * Mirrors onGoodsLoadError for search requests.
	 */
	private void onSearchError(int pageNumber, Throwable e) throws Exception {
		if (pageNumber == 1) {
			goodsList.clear();
			adapter.notifyDataSetChanged();
		}
		e.printStackTrace();
		if (pageNumber > 1) {
			page--;
		}
		srl_layout.finishLoadMore(false);
	}

	@OnClick({R.id.iv_shopping_cart})
	public void onClickView(View v) {
		switch (v.getId()) {
			case R.id.iv_shopping_cart:
				// When requireLogin returns false the cart is not opened.
				if (!LoginUtils.requireLogin(this)) {
					return;
				}
				startActivity(new Intent(this, ShoppingCartActivity.class));
				break;
		}
	}

	private View createEmptyView() {
		// Inflated with no parent, so no parent layout parameters are applied to the empty view.
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_empty_view, null);
		((ImageView) view.findViewById(R.id.emptyIv)).setImageResource(R.drawable.ic_no_content);
		((TextView) view.findViewById(R.id.tv_text)).setText("暂无商品");
		return view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing the list request keeps its handlers from touching views after the activity is
		// destroyed.
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so the badge reflects cart changes made elsewhere, and the request
		// is tracked through addDisposable rather than subscription.
		addDisposable(RetrofitHelper.create(ShoppingMallServer.class).myShoppingCount()
				.subscribe(bean -> {
					onShoppingCountLoaded(bean);
				}, e -> onShoppingCountError(e)));
	}

	private void onShoppingCountLoaded(HttpBean<Integer> bean) throws Exception {
		// For example, a count of 3 shows the badge reading "3", while 0 or less hides it.
		if (bean != null && bean.getData() > 0) {
			ctv_count.setVisibility(View.VISIBLE);
			ctv_count.setText("" + bean.getData());
		} else {
			ctv_count.setVisibility(View.GONE);
		}
	}

	private void onShoppingCountError(Throwable e) throws Exception {
		e.printStackTrace();
		// Errors hide the badge rather than leave a stale count.
		ctv_count.setVisibility(View.GONE);
	}

}
