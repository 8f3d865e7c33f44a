/*
 * Nested list that switches between one row and ten when any row's allLayout is tapped. The
 * expandedCount field is the only state, and getItemCount returns it directly.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.draratra.app.R;

public class QAAllItemAdapter extends RecyclerAdapter<String> {

    /**
     * 1 means collapsed and 10 means expanded.
     */
    private int expandedCount = 1;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.qa_all_subitem;
    }

    @Override
    public void convert(RecyclerViewHolder holder, String item, int position, int viewType) {
        LinearLayout allLayout = holder.getView(R.id.allLayout);
        allLayout.setOnClickListener(view -> {
            toggleExpand(view);
        });
    }

    private void toggleExpand(View view) {
        // Reads the current state through getItemCount: 1 becomes 10 and anything else becomes 1.
        // The full refresh then rebinds every row and reattaches its click handler.
        if (getItemCount() == 1) {
            expandedCount = 10;
        } else {
            expandedCount = 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return expandedCount;
    }
}
