/*
 * Fixes the holder type to a RecyclerViewHolder built around each inflated row and forwards
 * onBindView to convert unchanged. convert therefore receives the same null item for positions
 * past the data.
 */
package android.com.codbking.base.recycler;

import android.view.View;

/**
 * BaseRecyclerAdapter with RecyclerViewHolder as its holder: subclasses only bind in convert.
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T, RecyclerViewHolder> {

    public abstract void convert(RecyclerViewHolder holder, T item, int position, int viewType);

    @Override
    public RecyclerViewHolder onCreateViewHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindView(RecyclerViewHolder holder, T item, int position, int viewType) {
        convert(holder, item, position, viewType);
    }
}
