/*
 * Binds each menu entry to a grid cell. convert delegates to bindMenu, which loads the icon into
 * img, sets the title on textTv and shows hotIv only for hot entries.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallMenuAdapter extends BaseQuickAdapter<ShopHomeTopBean.MenusBean,BaseViewHolder> {

    public MallMenuAdapter(int layoutResId, List<ShopHomeTopBean.MenusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopHomeTopBean.MenusBean item) {
        bindMenu(baseViewHolder,item);
    }

    protected void bindMenu(BaseViewHolder baseViewHolder, ShopHomeTopBean.MenusBean menu){
        ImageView imageView=baseViewHolder.getView(R.id.img);
        ImageUtils.loadImage(imageView,menu.getIcon());

        TextView textTv=baseViewHolder.getView(R.id.textTv);
        textTv.setText(menu.getTitle());

        ImageView hotIv=baseViewHolder.getView(R.id.hotIv);
        // Only the exact string "1" marks an entry as hot. Null or any other value hides the badge
        // with GONE, which also frees its space. Both branches set visibility, so a recycled cell
        // does not keep its previous badge state.
        if("1".equals(menu.getIsHot())){
            hotIv.setVisibility(View.VISIBLE);
        }else {
            hotIv.setVisibility(View.GONE);
        }
    }
}
