/*
 * Renders each county group as a header showing its type, above a four-column grid of its cities,
 * and forwards a tapped city to a single registered listener. Groups whose county list is empty,
 * or starts with null, are dropped whenever items are set, so no group appears without cities.
 */
package com.draratra.app.ui.location;

import android.com.codbking.base.recycler.GridSpaceItemDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.net.bean.CityBean;
import android.com.codbking.util.CollectionUtils;
import android.com.codbking.util.ViewUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draratra.app.R;
import com.draratra.app.net.bean.CountyListBean;

import io.reactivex.Observable;

import java.util.List;

public class SearchCityAdapter extends RecyclerAdapter<CountyListBean> {

    /**
     * Null until set; taps are dropped while it is null.
     */
    private CityClickListener cityClickListener;

    public void setOnCityClickListener(CityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CountyListBean item, int position, int itemViewType) {
        holder.setText(R.id.tagTv, item.getCountyType());
        RecyclerView listView = holder.getView(R.id.recyclerView);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never shows the previous group's cities.
        listView.setLayoutManager(new GridLayoutManager(holder.getContext(), 4));
        ItemHotSearchCityAdapter adapter = new ItemHotSearchCityAdapter();
        listView.setAdapter(adapter);

        // Recycled rows keep their decorations, so spacing is added only once; adding it on every
        // bind would stack the gaps.
        if (listView.getItemDecorationCount() == 0) {
            listView.addItemDecoration(new GridSpaceItemDecoration(ViewUtils.dpToPx(12)));
        }
        adapter.setItems(item.getCounty());

        adapter.setOnItemClickListener(
                (view, cityBean, position1) -> onCityItemClick(view, cityBean, position1),
                false);
    }

    private void onCityItemClick(View view, CityBean cityBean, int position) {
        if (cityClickListener != null) {
            cityClickListener.onItemClick(cityBean);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_city;
    }


    // Only keep groups whose first county is present
    @Override
    public void setItems(List<CountyListBean> items) {
        // The filter runs synchronously through blockingGet, so the filtered list is complete
        // before it reaches the base adapter.
        super.setItems(Observable.fromIterable(items).filter(countyListBean -> hasCounties(countyListBean)).toList().blockingGet());
    }

    /**
     * Examples: null or [] gives false, [null, X] gives false, and [X] gives true.
     */
    private static boolean hasCounties(CountyListBean countyListBean) throws Exception {
        List<CityBean> items = countyListBean.getCounty();
        if (CollectionUtils.isEmpty(items)) {
            return false;
        }
        return items.get(0) != null;
    }

    public interface CityClickListener {
        void onItemClick(CityBean cityBean);
    }
}
