/*
 * Shows AMap POI results, each with a title and a subtitle, and puts a check mark on the row at
 * selectedIndex. Row 0 hides its subtitle when its POI id is "regeo".
 */
package com.draratra.app.ui.publish.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.draratra.app.R;

public class LocationResultAdapter extends RecyclerAdapter<PoiItem> {
    /**
     * Starts at 0, so the first row is checked until another index is set; the setter does not
     * redraw rows itself.
     */
    private int selectedIndex = 0;

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void convert(RecyclerViewHolder holder, PoiItem poiItem, int position, int viewType) {
        TextView titleTv = holder.getView(R.id.text_title);
        TextView subTitleTv = holder.getView(R.id.text_title_sub);
        ImageView imageView = holder.getView(R.id.image_check);

        titleTv.setText(poiItem.getTitle());

        // City, district and snippet are joined with no separators.
        subTitleTv.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());

        // INVISIBLE rather than GONE keeps the check's space, so titles line up on every row.
        imageView.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);

        // The subtitle is hidden only when both conditions hold, position 0 and the id "regeo";
        // every other row shows it.
        subTitleTv.setVisibility(position == 0 && poiItem.getPoiId().equals("regeo") ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_holder_result;
    }
}
