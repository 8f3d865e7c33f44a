/*
 * Pages a list of selling goods three to a page for a view pager. getCount rounds the goods count
 * up to whole pages. createView gets the page's three goods from getGoodsRow and fills a
 * three-slot layout, hiding the second and third slots when the page is short. Each filled slot
 * gets a GoodsClickListener that opens the goods detail screen with the stored context. The list
 * is kept by reference and read again on each call.
 */
package com.draratra.app.ui.shoppingmall.adapter;

import android.com.codbking.util.CollectionUtils;
import android.com.codbking.views.viewpager.BasePagerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.utils.ImageUtils;

import java.util.List;

public class GoodsRecommendAdapter extends BasePagerAdapter {

    /**
     * Used only by GoodsClickListener to start the detail screen; inflation uses the container's
     * context instead.
     */
    private Context context;
    private List<ShopHomeTopBean.SellingGoodsBean> sellingGoods;

    public GoodsRecommendAdapter(Context context, List<ShopHomeTopBean.SellingGoodsBean> sellingGoods) {
        this.context = context;
        this.sellingGoods = sellingGoods;
    }

    @Override
    public int getCount() {
        if (CollectionUtils.isEmpty(sellingGoods)){
            return 0;
        }
        // Ceiling of size / 3. For example, 6 goods give exactly 2 pages, while 7 goods give 7 / 3
        // = 2 plus 1 for the leftover, so 3 pages.
        if (sellingGoods.size()%3==0){
            return sellingGoods.size()/3;
        }else {
            return sellingGoods.size()/3+1;
        }
    }


    @Override
    public View createView(ViewGroup container, int position) {
        // Page p starts at goods index 3p; for example, page 2 shows indexes 6, 7 and 8.
        int start=position*3;
        ShopHomeTopBean.SellingGoodsBean[] goods=getGoodsRow(start);

        View view=LayoutInflater.from(container.getContext()).inflate(R.layout.item_goods_recommend,null);
        // The first slot is filled without a null check, because every page counted by getCount
        // has its start index inside the list.
        ShopHomeTopBean.SellingGoodsBean g1=goods[0];
        ImageView iv1=view.findViewById(R.id.iv_des1);
        TextView tv1=view.findViewById(R.id.tv_des1);
        TextView price1=view.findViewById(R.id.tv_price1);
        ImageUtils.loadImage(iv1,g1.getImgSrc());
        tv1.setText(g1.getTitle());
        price1.setText("¥ "+g1.getPresentPrice());
        view.findViewById(R.id.ll_des1).setOnClickListener(new GoodsClickListener(g1));

        ShopHomeTopBean.SellingGoodsBean g2=goods[1];
        LinearLayout layout1=view.findViewById(R.id.ll_des2);
        if (g2!=null){
            ImageView iv2=view.findViewById(R.id.iv_des2);
            TextView tv2=view.findViewById(R.id.tv_des2);
            TextView price2=view.findViewById(R.id.tv_price2);
            ImageUtils.loadImage(iv2,g2.getImgSrc());
            tv2.setText(g2.getTitle());
            price2.setText("¥ "+g2.getPresentPrice());
            layout1.setVisibility(View.VISIBLE);
            layout1.setOnClickListener(new GoodsClickListener(g2));
        }else {
            // INVISIBLE, unlike GONE, keeps the empty slot's space in the layout.
            layout1.setVisibility(View.INVISIBLE);
        }

        ShopHomeTopBean.SellingGoodsBean g3=goods[2];
        LinearLayout layout2=view.findViewById(R.id.ll_des3);
        if (g3!=null){
            ImageView iv3=view.findViewById(R.id.iv_des3);
            TextView tv3=view.findViewById(R.id.tv_des3);
            TextView price3=view.findViewById(R.id.tv_price3);
            ImageUtils.loadImage(iv3,g3.getImgSrc());
            tv3.setText(g3.getTitle());
            price3.setText("¥ "+g3.getPresentPrice());
            layout2.setVisibility(View.VISIBLE);
            layout2.setOnClickListener(new GoodsClickListener(g3));
        }else {
            layout2.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Returns a three-element array for the page beginning at start. Index 0 must exist, or get
     * throws, while indexes 1 and 2 become null past the end of the list. For 7 goods and start 6,
     * the result is {goods 6, null, null}.
     */
    private ShopHomeTopBean.SellingGoodsBean[] getGoodsRow(int start){

        ShopHomeTopBean.SellingGoodsBean g1;
        ShopHomeTopBean.SellingGoodsBean g2;
        ShopHomeTopBean.SellingGoodsBean g3;

        g1=sellingGoods.get(start);
        int index1=start+1;
        if (index1<sellingGoods.size()){
            g2=sellingGoods.get(index1);
        }else {
            g2=null;
        }

        int index2=start+2;
        if (index2<sellingGoods.size()){
            g3=sellingGoods.get(index2);
        }else {
            g3=null;
        }

        ShopHomeTopBean.SellingGoodsBean[] res={g1,g2,g3};
        return res;
    }

    /**
     * Holds one goods item and, when its slot is tapped, opens CommodityDetailActivity with that
     * item's id, goods type and homestay flag.
     */
    private class GoodsClickListener implements View.OnClickListener{

        private ShopHomeTopBean.SellingGoodsBean goods;

        public GoodsClickListener(ShopHomeTopBean.SellingGoodsBean goods) {
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            CommodityDetailActivity.start(context,goods.getId(),goods.getGoodsType(),goods.getIsHomestay());
        }
    }

}
