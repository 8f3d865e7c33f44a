/*
 * Supplies rows that all use the item_star layout, with the row count fixed in getItemCount.
 */
package com.draratra.app.ui.my.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.R;

public class StarAdapter extends RecyclerAdapter<String> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_star;
    }

    @Override
    public void convert(RecyclerViewHolder holder, String item, int position, int viewType) {

    }

    /**
     * Always reports ten rows, whatever items the adapter holds.
     */
    @Override
    public int getItemCount() {
        return 10;
    }

}
