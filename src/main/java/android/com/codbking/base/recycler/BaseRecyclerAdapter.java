/*
 * Inflates each row from getLayoutId, lets the subclass build the holder, and attaches click and
 * long-click handlers once per holder that resolve the item at click time. Binding passes getItem,
 * which turns out-of-range positions into null, so subclasses that report more rows than the data
 * get a null item instead of an exception. setItems and updateItems replace or grow the list and
 * redraw everything with notifyDataSetChanged.
 */
package android.com.codbking.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items: subclasses give the layout of each view type, make the holder
 * and bind an item. Paged lists add each page with updateItems.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View itemView, T item, int position);
    }

    private List<T> data = new ArrayList<>();

    private OnItemClickListener<T> itemClickListener;

    private boolean notifyAfterClick;

    private OnItemLongClickListener<T> itemLongClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract VH onCreateViewHolder(View itemView);

    /**
     * item is null for positions past the data (footers, fixed-count grids).
     */
    public abstract void onBindView(VH holder, T item, int position, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the layout's params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final VH holder = onCreateViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured here, because a recycled
            // holder shows other positions over time. NO_POSITION, returned while adapter changes
            // are pending or after removal, is skipped.
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, getItem(position), position);
                if (notifyAfterClick) {
                    notifyDataSetChanged();
                }
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                // Returning false leaves the long press unhandled, so a normal click still follows
                // on release.
                return false;
            }
            itemLongClickListener.onItemLongClick(v, getItem(position), position);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindView(holder, getItem(position), position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * The adapter's own list: changes to it show after notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Keeps the given list itself (null means empty), so the caller may change it and notify.
     */
    public void setItems(List<T> items) {
        // Example: after setItems(list), calling list.add(x) and notifyDataSetChanged shows x.
        // This holds until updateItems with page 1 swaps in a fresh list, after which the caller's
        // list is no longer the adapter's.
        data = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the items, later pages are appended.
     */
    public void updateItems(int page, List<T> items) {
        // Page 0 or below also resets. A fresh list is made instead of clearing, so a list earlier
        // passed to setItems is left untouched. Example: page 1 with 10 items gives 10, then page
        // 2 with 10 more gives 20; a null page adds nothing yet still redraws.
        if (page <= 1) {
            data = new ArrayList<>();
        }
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        setOnItemClickListener(listener, false);
    }

    /**
     * With notifyAfterClick the list is redrawn after the listener has run.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener, boolean notifyAfterClick) {
        this.itemClickListener = listener;
        this.notifyAfterClick = notifyAfterClick;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }
}
