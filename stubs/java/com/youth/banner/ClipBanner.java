// Stand-in for the app's fork of Banner 1.x (youth5201314, not served in this form): ClipBanner,
// a Banner whose pages come from a BannerViewHolder and a data list, with the neighbouring pages
// peeking in at the sides. A click reports the data list and the page index.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.holder.BannerViewHolder;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class ClipBanner<T> extends Banner {

    private List<T> datas = new ArrayList<>();
    private BannerViewHolder<T> holder;
    private OnBannerClickListener<T> listener;

    public ClipBanner(Context context) {
        this(context, null);
    }

    public ClipBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int side = Math.round(30 * getResources().getDisplayMetrics().density);
        setClipChildren(false);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(side / 3);
    }

    public ClipBanner<T> setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public ClipBanner<T> setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public ClipBanner<T> setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ClipBanner<T> setPages(List<T> datas, BannerViewHolder<T> holder) {
        this.datas = datas;
        this.holder = holder;
        return this;
    }

    public ClipBanner<T> setOnBannerClickListener(OnBannerClickListener<T> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ClipBanner<T> start() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            View view = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(datas, position);
                }
            });
            views.add(view);
        }
        showPages(views);
        return this;
    }
}
