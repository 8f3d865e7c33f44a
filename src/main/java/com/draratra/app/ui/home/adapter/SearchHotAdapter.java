/*
 * Shows one search_tag_item per SearchTagBean, with the bean's search content written into tagTv.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.R;
import com.draratra.app.net.bean.SearchTagBean;

public class SearchHotAdapter extends RecyclerAdapter<SearchTagBean> {
    @Override
    public void convert(RecyclerViewHolder holder, SearchTagBean item, int position, int viewType) {
        holder.setText(R.id.tagTv, item.getSearchContent());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.search_tag_item;
    }

}
