/*
 * Shows menu entries in rows, where each row is a list of MenusBean drawn by a nested five-column
 * grid backed by a MallMenuAdapter. Rows alternate a white background and a drawable background by
 * adapter position. Tapping an entry opens GoodsCategoryActivity with the entry's type and title.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.ui.shoppingmall.GoodsCategoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallPMenuAdapter extends BaseQuickAdapter<List<ShopHomeTopBean.MenusBean>, BaseViewHolder> {

    private Context context;

    public MallPMenuAdapter(List<List<ShopHomeTopBean.MenusBean>> data,Context context) {
        super(R.layout.item_mall_menu2, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, List<ShopHomeTopBean.MenusBean> item) {
        bindMenuRow(baseViewHolder,item);
    }

    protected void bindMenuRow(BaseViewHolder baseViewHolder,List<ShopHomeTopBean.MenusBean> item){
        RecyclerView recyclerView=baseViewHolder.getView(R.id.rv_list);
        RelativeLayout layout=baseViewHolder.getView(R.id.rl_layout);
        // Even positions (0, 2, ...) get white and odd ones get the drawable. Both branches
        // replace the background, so a recycled row does not keep the other look.
        int p=baseViewHolder.getAdapterPosition();
        if (p%2==0){
            layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            layout.setBackground(context.getResources().getDrawable(R.drawable.gray_f7_8dp_bg));
        }
        // A new layout manager and adapter are created on every bind, so the nested grid always
        // shows the list of the row being bound.
        recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        MallMenuAdapter adapter=new MallMenuAdapter(R.layout.item_mall_menu,item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> startCategoryActivity(item,adapter1,view,position));
    }

    /**
     * position indexes data, the same list given to the nested adapter, so it picks the tapped
     * entry; typeId carries the entry's type and title its title.
     */
    private void startCategoryActivity(List<ShopHomeTopBean.MenusBean> data,BaseQuickAdapter adapter, View view, int position){
        Intent intent=new Intent(context, GoodsCategoryActivity.class);
        intent.putExtra("typeId",data.get(position).getType());
        intent.putExtra("title",data.get(position).getTitle());
        context.startActivity(intent);
    }
}
