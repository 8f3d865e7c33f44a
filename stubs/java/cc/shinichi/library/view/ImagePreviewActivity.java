// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served):
// view.ImagePreviewActivity, full-screen pages of the images (loaded with Glide) on black, with a
// "n/total" indicator; a tap closes it. Must be declared in the app's manifest.
package cc.shinichi.library.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.photoview.PhotoView;

public class ImagePreviewActivity extends FragmentActivity {

    public static final String EXTRA_IMAGES = "imageList";
    public static final String EXTRA_INDEX = "index";

    private FrameLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extra = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        final List<String> images = extra != null ? extra : new ArrayList<String>();
        rootView = new FrameLayout(this);
        rootView.setBackgroundColor(Color.BLACK);
        HackyViewPager viewPager = new HackyViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ImagePreviewActivity.this);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setOnClickListener(v -> finish());
                // Every page in this stub is a PhotoView filled straight by Glide with the URL.
                // The library instead downloads each file first, then shows still images in a
                // subsampling view and GIFs in a PhotoView.
                Glide.with(ImagePreviewActivity.this).load(images.get(position))
                        .apply(new RequestOptions().error(ImagePreview.getInstance().getErrorPlaceHolder()))
                        .into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        viewPager.setCurrentItem(index);
        indicator.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
        rootView.addView(viewPager);
        rootView.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(rootView);
    }

    /** Fades the black background, e.g. while the image is dragged away (0 = clear, 1 = black). */
    public void setAlpha(float alpha) {
        int a = Math.round(255 * Math.max(0f, Math.min(1f, alpha)));
        rootView.setBackgroundColor(Color.argb(a, 0, 0, 0));
    }
}
