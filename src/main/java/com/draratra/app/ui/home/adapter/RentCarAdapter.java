/*
 * Fills one rental row from a RentCarBean. Opening hours and phone get their label prefixes,
 * address and name are shown as given, and the amount is shown as text.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.R;
import com.draratra.app.net.bean.RentCarBean;

public class RentCarAdapter extends RecyclerAdapter<RentCarBean> {
    @Override
    public void convert(RecyclerViewHolder holder, RentCarBean item, int position, int viewType) {
        holder.setText(R.id.timeTv, "营业时间：" + item.getTime());
        holder.setText(R.id.phoneTv, "门店电话：" + item.getPhone());
        holder.setText(R.id.addressTv, item.getAddress());
        // Concatenating with an empty string turns the amount into a String before it reaches
        // setText.
        holder.setText(R.id.acountTv, "" + item.getMoney());
        holder.setText(R.id.nameTv, item.getName());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.rent_car_item;
    }


}
