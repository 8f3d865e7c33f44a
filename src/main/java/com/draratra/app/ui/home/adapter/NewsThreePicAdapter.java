/*
 * Pager adapter with a fixed ten pages. Each page is a newly inflated three-image layout with no
 * data bound, whatever the surrounding data holds.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.views.viewpager.BasePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.app.R;

public class NewsThreePicAdapter extends BasePagerAdapter {

    @Override
    public View createView(ViewGroup container, int position) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.page_news_three_image, null);
    }

    @Override
    public int getCount() {
        return 10;
    }
}
