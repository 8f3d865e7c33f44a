/*
 * Pager adapter that shows destinations three to a page, with each page inflating a three-slot
 * layout. getCount rounds the list size up to whole pages, createView takes the slice that starts
 * at position times three through getPageBeans, and slots past the end of the list are made
 * invisible. Tapping a filled slot opens a web page for that destination, built from the app's API
 * base URL.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.app.AppDelegate;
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
import com.draratra.app.bean.home.DestinationBean;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DesRecommendAdapter extends BasePagerAdapter {

    /**
     * Starts empty so getCount returns 0 before any data arrives; setDestinations replaces this
     * reference with the caller's list.
     */
    private List<DestinationBean> destinations = new ArrayList<>();

    /**
     * Used only to start the web page from a slot click.
     */
    private Context context;

    public DesRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setDestinations(List<DestinationBean> destinations) {
        this.destinations = destinations;
        // Tells the pager to recount its pages and rebuild them for the new list.
        notifyDataSetChanged();
    }

    @Override
    public View createView(ViewGroup container, int position) {
        // For page index 2 the slice starts at 6, so with 7 destinations it holds the seventh bean
        // followed by two nulls.
        DestinationBean[] pageBeans = getPageBeans(position * 3);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.des_recommend_item, null);

        // The first slot is always filled, because every counted page starts at an index inside
        // the list.
        DestinationBean bean = pageBeans[0];
        ImageView iv_des1 = view.findViewById(R.id.iv_des1);
        TextView tv_des1 = view.findViewById(R.id.tv_des1);
        ImageUtils.loadImage(iv_des1, bean.getTopPicture());
        tv_des1.setText(bean.getName());
        view.findViewById(R.id.ll_des1).setOnClickListener(new DestinationClickListener(bean));

        bean = pageBeans[1];
        LinearLayout ll_des2 = view.findViewById(R.id.ll_des2);
        if (bean != null) {
            ImageView iv_des2 = view.findViewById(R.id.iv_des2);
            TextView tv_des2 = view.findViewById(R.id.tv_des2);
            ImageUtils.loadImage(iv_des2, bean.getTopPicture());
            tv_des2.setText(bean.getName());
            ll_des2.setVisibility(View.VISIBLE);
            ll_des2.setOnClickListener(new DestinationClickListener(bean));
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots keep
            // their positions on a short last page.
            ll_des2.setVisibility(View.INVISIBLE);
        }

        bean = pageBeans[2];
        LinearLayout ll_des3 = view.findViewById(R.id.ll_des3);
        if (bean != null) {
            ImageView iv_des3 = view.findViewById(R.id.iv_des3);
            TextView tv_des3 = view.findViewById(R.id.tv_des3);
            ImageUtils.loadImage(iv_des3, bean.getTopPicture());
            tv_des3.setText(bean.getName());
            ll_des3.setVisibility(View.VISIBLE);
            ll_des3.setOnClickListener(new DestinationClickListener(bean));
        } else {
            ll_des3.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    private DestinationBean[] getPageBeans(int startIndex) {

        // Slot 0 comes straight from startIndex, and slots 1 and 2 are null when the list ends
        // before them.
        DestinationBean[] pageBeans = new DestinationBean[3];

        pageBeans[0] = destinations.get(startIndex);

        startIndex++;
        if (startIndex < destinations.size()) {
            pageBeans[1] = destinations.get(startIndex);
        } else {
            pageBeans[1] = null;
        }

        startIndex++;
        if (startIndex < destinations.size()) {
            pageBeans[2] = destinations.get(startIndex);
        } else {
            pageBeans[2] = null;
        }

        return pageBeans;
    }

    @Override
    public int getCount() {

        int pageCount;
        if (CollectionUtils.isEmpty(destinations)) {
            pageCount = 0;
        } else {
            // Rounds up: 7 destinations give 7 / 3 = 2 plus 1 for the remainder, so 3 pages, while
            // 6 give exactly 2.
            if (destinations.size() % 3 == 0) {
                pageCount = destinations.size() / 3;
            } else {
                pageCount = destinations.size() / 3 + 1;
            }
        }
        return pageCount;
    }


    private class DestinationClickListener implements View.OnClickListener {

        private DestinationBean destination;

        public DestinationClickListener(DestinationBean destination) {
            this.destination = destination;
        }

        @Override
        public void onClick(View view) {
            // For example, an id of 12 with type 3 gives the base URL followed by
            // destination/12?type=3.
            String url = AppDelegate.getInstance().getApiBaseUrl() + "destination/" + destination.getId() + "?type=" + destination.getDestinationType();
            WebViewActivity.start(context, destination.getName(), url, "", "");
        }
    }
}
