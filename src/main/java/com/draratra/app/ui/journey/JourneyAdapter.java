/*
 * Always reports ten rows, each using the one-image news layout, and binds no data to them,
 * whatever items the adapter holds.
 */
package com.draratra.app.ui.journey;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.R;

public class JourneyAdapter extends RecyclerAdapter<String> {
    @Override
    public void convert(RecyclerViewHolder holder, String model, int position, int viewType) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_news_one_image;
    }

    @Override
    public int getItemCount() {
        return 10;
    }
}
