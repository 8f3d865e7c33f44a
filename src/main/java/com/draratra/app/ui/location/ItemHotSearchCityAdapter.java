/*
 * Binds each city to a bordered cell. The entry flagged as the current location gets the primary
 * colour on both border and text and a positioning icon on the left, while other entries get
 * neutral colours and no icon.
 */
package com.draratra.app.ui.location;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.net.bean.CityBean;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomLinearLayout;
import android.widget.TextView;

import com.draratra.app.R;

public class ItemHotSearchCityAdapter extends RecyclerAdapter<CityBean> {

    @Override
    public void convert(RecyclerViewHolder holder, CityBean item, int position, int itemViewType) {
        TextView textView = holder.getView(R.id.text);
        CustomLinearLayout linearLayout = holder.getView(R.id.linearLayout);

        // Any exception thrown while binding is caught and ignored, so the cell keeps whatever
        // styling was applied before it.
        try {
            if (item.isLocation()) {
                linearLayout.setStrokeColor(ViewUtils.getColor(R.color.colorPrimary));
                textView.setTextColor(ViewUtils.getColor(R.color.colorPrimary));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_positioning, 0, 0, 0);
            } else {
                textView.setTextColor(ViewUtils.getColor(R.color.textLabel));
                linearLayout.setStrokeColor(ViewUtils.getColor(R.color.stroke));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The label is the county name in both branches.
            holder.setText(R.id.text, item.getCountyName());
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.subitem_search_city_hot;
    }
}
