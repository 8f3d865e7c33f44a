// Stand-in for the app's fork of Banner 1.x (youth5201314, not served in this form):
// listener.OnBannerListener, told the real index of a clicked Banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
