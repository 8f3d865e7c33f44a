/*
 * Binds the activity's view fields by id from the root view and routes the cart icon's clicks to
 * onClickView through a debouncing listener. unbind nulls every field, detaches that click
 * listener, and throws if called a second time.
 */
package com.draratra.app.ui.shoppingmall;

import android.com.codbking.views.TitleBar;
import android.com.codbking.views.custom.CustomTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCategoryActivity_ViewBinding implements Unbinder {
	private GoodsCategoryActivity target;

	/**
	 * Kept only so unbind can remove the click listener after the field on the activity is gone.
	 */
	private View cartView;

	public GoodsCategoryActivity_ViewBinding(final GoodsCategoryActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
		target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
		View view;
		// The view is fetched untyped first because it is needed both as a typed field and as the
		// click source; a missing id throws with both the field and the method named.
		view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "field 'iv_shopping_cart' and method 'onClickView'");
		target.iv_shopping_cart = Utils.castView(view, R.id.iv_shopping_cart, "field 'iv_shopping_cart'", ImageView.class);
		cartView = view;
		// ButterKnife's DebouncingOnClickListener filters out rapid repeated taps, so a double tap
		// does not open the cart twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickView(clicked);
			}
		});
		target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", CommonTabLayout.class);
		target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SmartRefreshLayout.class);
		target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
		target.ctv_count = Utils.findRequiredViewAsType(source, R.id.ctv_count, "field 'ctv_count'", CustomTextView.class);
	}

	@Override
	public void unbind() {
		GoodsCategoryActivity target = this.target;
		// Because target is nulled first, a second unbind call ends here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.searchBox = null;
		target.iv_shopping_cart = null;
		target.tl_tab = null;
		target.srl_layout = null;
		target.rv_list = null;
		target.ctv_count = null;

		// The listener holds a reference to the activity, so it is detached before the view
		// reference is dropped.
		cartView.setOnClickListener(null);
		cartView = null;
	}
}
