// Stand-in for the app's fork of Banner 1.x (youth5201314, not served in this form):
// Transformer, page animations for ClipBanner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> AlphaAndScale = AlphaAndScaleTransformer.class;

    /** Pages beside the current one are shrunk and faded. */
    public static class AlphaAndScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float offset = Math.min(1f, Math.abs(position));
            page.setScaleX(1f - 0.15f * offset);
            page.setScaleY(1f - 0.15f * offset);
            page.setAlpha(1f - 0.5f * offset);
        }
    }
}
