/*
 * Shows county search results in a list: each CityBean becomes one search_result_item row, and the
 * row's textTv shows the county name.
 */
package com.draratra.app.ui.location.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.net.bean.CityBean;

import com.draratra.app.R;

public class SearchResultAdapter extends RecyclerAdapter<CityBean> {

    @Override
    public void convert(RecyclerViewHolder holder, CityBean bean, int position, int type) {
        // Only the county name is shown. Position and view type are ignored, so every row is built
        // the same way.
        holder.setText(R.id.textTv, bean.getCountyName());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.search_result_item;
    }
}
