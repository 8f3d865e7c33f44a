/*
 * Lists ten fixed rows, whatever the string items hold. Each row gets a nested vertical list
 * backed by a new QAAllItemAdapter.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draratra.app.R;

public class QAAllAdapter extends RecyclerAdapter<String> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.qa_all_item;
    }

    @Override
    public void convert(RecyclerViewHolder holder, String item, int position, int viewType) {
        RecyclerView subList = holder.getView(R.id.subList);
        subList.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        // A new inner adapter is created on every bind, so a rebound row starts again at one
        // collapsed entry.
        subList.setAdapter(new QAAllItemAdapter());

    }

    @Override
    public int getItemCount() {
        return 10;
    }
}
