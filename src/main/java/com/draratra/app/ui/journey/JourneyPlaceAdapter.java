/*
 * Binds the place cards of the horizontal list: distance, title, first picture and a divider shown
 * only on the last item.
 */
package com.draratra.app.ui.journey;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.text.TextUtils;
import android.view.View;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;

public class JourneyPlaceAdapter extends RecyclerAdapter<NewsBeanPostAndQuestionDto> {
    @Override
    public void convert(RecyclerViewHolder holder, NewsBeanPostAndQuestionDto model, int position, int viewType) {
        // Hides the distance text when it is empty; otherwise "km" is appended, so "3.2" shows as
        // "3.2km".
        ViewUtils.setVisible(holder.getView(R.id.textTv), !TextUtils.isEmpty(model.distance));
        holder.setText(R.id.textTv, model.distance + "km");
        holder.setText(R.id.titleTv, model.title);
        // Loads null instead when pictures is null or empty, because get(0) or the null list
        // throws.
        try{
            holder.loadImage(R.id.image,model.pictures.get(0).url);
        }catch (Exception e){
            holder.loadImage(R.id.image,null);
        }

        View last=holder.getView(R.id.v_line);
        // Only the last position shows v_line; the other rows hide it, which also resets rows that
        // are recycled.
        if (position==getItemCount()-1) {
            last.setVisibility(View.VISIBLE);
        }else {
            last.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_journey_place;
    }
}
