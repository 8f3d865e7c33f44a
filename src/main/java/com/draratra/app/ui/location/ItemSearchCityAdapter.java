/*
 * Fills each list row with the city's county name, using the same row layout for every view type.
 */
package com.draratra.app.ui.location;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.net.bean.CityBean;

import com.draratra.app.R;

public class ItemSearchCityAdapter extends RecyclerAdapter<CityBean> {

    @Override
    public void convert(RecyclerViewHolder holder, CityBean item, int position, int itemViewType) {
        holder.setText(R.id.text, item.getCountyName());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.subitem_search_city;
    }
}
