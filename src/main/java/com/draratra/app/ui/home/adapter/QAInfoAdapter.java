/*
 * Shows three fixed rows of qa_info_item. convert writes nothing, so each row shows its layout as
 * inflated.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.R;

public class QAInfoAdapter extends RecyclerAdapter<String> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.qa_info_item;
    }

    @Override
    public void convert(RecyclerViewHolder holder, String item, int position, int viewType) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
