// Stand-in for the app's fork of Banner 1.x (youth5201314, not served in this form): the
// ClipBanner click listener, given the page data list and the clicked index.
package com.youth.banner.listener;

import java.util.List;

public interface OnBannerClickListener<T> {
    void onBannerClick(List<T> datas, int position);
}
