// Stand-in for the app's fork of Banner 1.x (youth5201314, not served in this form):
// holder.BannerViewHolder, which builds a ClipBanner page and fills it with one item. One holder
// serves all pages: each page is created and then bound before the next one.
package com.youth.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
