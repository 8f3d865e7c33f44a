/*
 * Adapts MenuBean items to the grid_home_menu cell used by HomeFragment's five-column menu. Each
 * cell loads the icon, sets the title and shows the hot badge only when isHot is the string "1";
 * any other value, null included, hides the badge.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.view.View;
import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.net.bean.MenuBean;

public class MenuAdapter extends RecyclerAdapter<MenuBean> {
    @Override
    public void convert(RecyclerViewHolder holder, MenuBean item, int position, int viewType) {
        holder.loadImage(R.id.img, item.getIcon());
        holder.setText(R.id.textTv, item.getTitle());
        ImageView hotIv = holder.getView(R.id.hotIv);
        if ("1".equals(item.getIsHot())) {
            hotIv.setVisibility(View.VISIBLE);
        } else {
            hotIv.setVisibility(View.GONE);
        }
    }
    @Override
    public int getLayoutId(int type) {
        return R.layout.grid_home_menu;
    }
}
