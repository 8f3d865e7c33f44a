/*
 * Shows home-stay offers as list rows, each with an image carousel, a price, a title and a reserve
 * button. The library calls convert for each row, and bindItem sets up the banner from the bean's
 * image list. A tap on a banner image opens a full-screen preview of the same list at the tapped
 * position. Taps on the reserve button go to whatever child-click listener the screen sets on this
 * adapter.
 */
package com.draratra.app.ui.commodity.adapter;

import android.content.Context;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.draratra.app.R;
import com.draratra.app.bean.order.PostGoodsBean;
import com.draratra.app.views.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class HomeStayAdapter extends BaseQuickAdapter<PostGoodsBean, BaseViewHolder> {
    private Context context;

    public HomeStayAdapter(List<PostGoodsBean> data, Context context) {
        super(R.layout.home_stay_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostGoodsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final PostGoodsBean bean) {
        // Rows get recycled, so the banner is given a new loader and image list and restarted on
        // every bind.
        Banner banner = holder.getView(R.id.b_banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(2);
        banner.setImages(bean.imgSrc);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The preview receives the same imgSrc list as the banner, so position indexes the
                // same image the user tapped.
                ImagePreview.getInstance().setContext(context)
                        .setIndex(position)
                        .setImageList(bean.imgSrc)
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
                        .start();
            }
        });
        //设置价格
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_price.setText("¥" + bean.price);
        TextView titleTv = holder.getView(R.id.titleTv);
        titleTv.setText(bean.title);
        TextView tv_reserve = holder.getView(R.id.tv_reserve);
        // Registers the reserve button so its taps reach the adapter's item-child click listener,
        // along with the row position.
        holder.addOnClickListener(R.id.tv_reserve);

    }
}
