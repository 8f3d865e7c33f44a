/*
 * Looks up SearchGoodsActivity's search box, result list, refresh layout and count badge by id and
 * stores them in the activity's fields. It also sends clicks on the cart icon to onClickView.
 * unbind clears the fields, removes the click listener, and can run only once. The cart view is
 * kept in a field so unbind can reach it after the constructor has finished.
 */
package com.draratra.app.ui.shoppingmall;

import android.com.codbking.views.custom.CustomTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  private View cartView;

  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'searchResultList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ctv_count = Utils.findRequiredViewAsType(source, R.id.ctv_count, "field 'ctv_count'", CustomTextView.class);
    // Found as a plain View because only a listener is attached to it; the description names the
    // method, and a missing view throws with it.
    View view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "method 'onClickView'");
    cartView = view;
    // Butterknife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap opens the cart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.searchBox = null;
    target.searchResultList = null;
    target.refreshLayout = null;
    target.ctv_count = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference is released.
    cartView.setOnClickListener(null);
    cartView = null;
  }
}
