/*
 * Feeds a ListView with AMap input tips, one row per Tip showing its name and, when it has one,
 * its address. Rows are recycled through a ViewHolder stored in each row's tag, so findViewById
 * runs only when a row is first inflated. A null list behaves as an empty one.
 */
package com.draratra.app.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.draratra.app.R;

import java.util.List;

public class InputTipsAdapter extends BaseAdapter {

    class ViewHolder {
        TextView nameView;
        TextView addressView;
    }

    private List<Tip> tips;
    private Context context;

    public InputTipsAdapter(Context context, List<Tip> list) {
        this.context = context;
        this.tips = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for positions in that case.
        return tips != null ? tips.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tips != null ? tips.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null root means the layout's own root layout parameters are not applied; the list
            // supplies its own.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_inputtips, null);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.addressView = convertView.findViewById(R.id.adress);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        if (tips == null) {
            return convertView;
        }
        holder.nameView.setText(tips.get(position).getName());
        String address = tips.get(position).getAddress();
        // A null or empty address hides the line with GONE, so the name row takes the space.
        if (address == null || address.equals("")) {
            holder.addressView.setVisibility(View.GONE);
        } else {
            // Made visible again because a recycled row may have been hidden for an earlier tip.
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(address);
        }
        return convertView;
    }

}
