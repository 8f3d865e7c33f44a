/*
 * A looping image carousel built on a ViewPager. Items passed to setData become pages, and the
 * adapter reports a huge page count and maps each page position back to an item with modulo. An
 * RxJava interval on the main thread advances the pager every 5 seconds. It stops while the view
 * is touched or detached and restarts on release or attach. Indicator dots, one per item, follow
 * the selected page. Each page's image URL comes from a UrlProvider, a reflected field, an Integer
 * resource or toString, and Glide loads it. A reflected SlowScroller slows page transitions to 700
 * ms.
 */
package android.com.codbking.views.ad;

import android.com.codbking.R;
import android.com.codbking.util.CollectionUtils;
import android.com.codbking.util.LogUtils;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.app.AppDelegate;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdViewPager extends FrameLayout {

  private UrlProvider bindDataListener;
  /**
   * This is true between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. Timer ticks are skipped while
   * it is true.
   */
  private boolean userTouching = false;
  LinearLayout indicatorLayout;
  ViewPager viewPager;
  /**
   * When this is false, ticks do nothing but the timer keeps running.
   */
  boolean autoScrollEnabled = true;
  /**
   * This holds the one live timer subscription. Every start disposes the previous one before
   * assigning a new one.
   */
  private Disposable autoScrollDisposable;
  private Myadapter pagerAdapter;
  /**
   * The name of a field declared on the item's class, read by reflection when no UrlProvider is
   * set.
   */
  private String imageUrlField;
  private ItemClickListener itemClickListener;

  /**
   * Auto-scroll starts here and restarts again on attach. Because the earlier subscription is
   * disposed on restart, only one timer runs.
   */
  public AdViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    View root = LayoutInflater.from(getContext()).inflate(R.layout.view_ad, this);
    indicatorLayout = root.findViewById(R.id.viewPagerTagLayout);
    viewPager = root.findViewById(R.id.viewPager);

    initAdapter();

    startAutoScroll();
    initScroller();
  }

  public void setOnBindDataListener(UrlProvider listener) {
    this.bindDataListener = listener;
  }

  public void setOnItemClickListener(ItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startAutoScroll();
  }

  @Override protected void onDetachedFromWindow() {
    stopAutoScroll();
    super.onDetachedFromWindow();
  }

  /**
   * Touches are watched at dispatch time so they are seen before the pager handles them. Every
   * event is still passed on to super. ACTION_MOVE does not change any state.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        userTouching = true;
        stopAutoScroll();
        break;
      }
      case MotionEvent.ACTION_UP: {
        userTouching = false;
        startAutoScroll();
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        userTouching = false;
        startAutoScroll();
        break;
      }
    }

    return super.dispatchTouchEvent(ev);
  }

  /**
   * Calling this again, or before any start, does nothing.
   */
  private void stopAutoScroll() {
    if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
      autoScrollDisposable.dispose();
    }
  }

  /**
   * The first tick arrives 5 seconds after subscribing, so every restart after a touch gives a
   * full 5-second pause.
   */
  private void startAutoScroll() {

    if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
      autoScrollDisposable.dispose();
    }

    // Advances to the next page every 5 seconds on the main thread
    autoScrollDisposable = Flowable.interval(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          @Override public void accept(Long tick) throws Exception {
            if (userTouching) return;
            if (!autoScrollEnabled) return;
            if (pagerAdapter.getCount() == 0) return;

            // Example: with 3 items the count is Integer.MAX_VALUE, so page 7 moves to page 8,
            // which shows item 2. With one item the count is 1, so index 1 wraps to 0 and the
            // pager stays where it is.
            int index = viewPager.getCurrentItem() + 1;
            index = index >= pagerAdapter.getCount() ? 0 : index;

            viewPager.setCurrentItem(index, true);
          }
        });
  }

  /**
   * Replaces the ViewPager's internal scroller to slow down page transitions.
   */
  private void initScroller() {
    try {
      Field mScroller;
      // This depends on ViewPager having a private field named mScroller. If the lookup or
      // assignment fails, the error is logged and the default scroller stays.
      mScroller = ViewPager.class.getDeclaredField("mScroller");
      mScroller.setAccessible(true);

      SlowScroller scroller =
          new SlowScroller(viewPager.getContext(), new AccelerateDecelerateInterpolator());

      mScroller.set(viewPager, scroller);
      // 700 ms replaces SlowScroller's 1500 ms default for every page change.
      scroller.setDuration(700);
    } catch (Exception e) {
      LogUtils.logObjects("AdViewPager", "", e);
    }
  }

  private void initAdapter() {
    pagerAdapter = new Myadapter();
    viewPager.setAdapter(pagerAdapter);
  }

  public ViewPager getPager() {
    return viewPager;
  }

  /**
   * items must not be null because its size is read. Every page is rebuilt because the adapter
   * returns POSITION_NONE. clearDisappearingChildren drops any views that are still animating out.
   */
  public void setData(List<?> items, String field) {

    imageUrlField = field;

    getPager().clearDisappearingChildren();

    pagerAdapter.setItems(items);

    createIndicators(items.size());
  }

  private void createIndicators(final int count) {

    // No dots are built for zero or one item, since there is nothing to switch between.
    if (count <= 1) return;

    indicatorLayout.removeAllViews();

    for (int i = 0; i < count; i++) {

      View child = new View(getContext());
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5));
      layoutParams.leftMargin = ViewUtils.dpToPx(5);
      indicatorLayout.addView(child, layoutParams);

      // The selector shows the primary-color dot when a child is selected and the white dot
      // otherwise.
      Drawable dotDrawable = createDotDrawable(ViewUtils.getColor(AppDelegate.getInstance()
          .getPrimaryColorRes()));
      Drawable hollowDrawable = createDotDrawable(Color.argb(255, 255, 255, 255));
      Drawable drawable = ViewUtils.createSelector(dotDrawable, hollowDrawable);

      child.setBackgroundDrawable(drawable);

      // Only the first dot starts selected, matching the pager's starting page 0.
      child.setSelected(i == 0);
    }
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
          // The looping page position is mapped to an item index. Example: with 3 items, page 7
          // selects dot 1.
          position = position % count;
          indicatorLayout.getChildAt(i).setSelected(i == position);
        }
      }
    });
  }

  public Drawable createDotDrawable(int color) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(color);

    return drawable;
  }

  public Drawable getHollowDrawable() {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    // 0x000000 has zero alpha, so the fill is transparent and only the 1 dp grey ring is drawn.
    drawable.setColor(0x000000);
    drawable.setStroke(ViewUtils.dpToPx(1), Color.argb(255, 187, 187, 187));

    return drawable;
  }

  public class Myadapter extends PagerAdapter {

    private List<?> items;

    public void setItems(List<?> items) {

      this.items = items;
      notifyDataSetChanged();
    }

    /**
     * With two or more items, a count of Integer.MAX_VALUE lets swiping and auto-scroll go forward
     * practically without end. getItem wraps each position back into the list.
     */
    @Override public int getCount() {

      // More than one item pages endlessly
      if (CollectionUtils.isEmpty(items)) {
        return 0;
      } else if (CollectionUtils.size(items) == 1) {
        return 1;
      } else {
        return Integer.MAX_VALUE;
      }
    }

    /**
     * Example: with 3 items, position 10 returns items.get(1). A null or empty list returns null.
     */
    public Object getItem(int position) {

      if (items == null) return null;

      if (CollectionUtils.isEmpty(items)) {
        return null;
      }

      position = position % items.size();

      return items.get(position);
    }

    /**
     * The placeholder is shown first. The URL is then resolved in priority order: UrlProvider,
     * then the named field, then an Integer drawable id, then toString. If the reflective read
     * fails, the URL stays empty. getDeclaredField finds only fields declared on the item's own
     * class, not on its superclasses.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {

      final ImageView child = new ImageView(container.getContext());
      child.setScaleType(ImageView.ScaleType.CENTER_CROP);
      child.setImageResource(AppDelegate.getInstance().getPlaceholderRes());
      container.addView(child, new ViewPager.LayoutParams());

      String url = "";

      final Object obj = getItem(position);

      if (bindDataListener != null) {
        url = bindDataListener.getUrl(obj);
      } else {

        if (!TextUtils.isEmpty(imageUrlField)) {
          try {
            Field f = obj.getClass().getDeclaredField(imageUrlField);
            f.setAccessible(true);
            url = f.get(obj).toString();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (obj instanceof Integer) {
          // An Integer item is shown directly as a resource and returned early, so it gets no
          // Glide load and no item click listener.
          child.setImageResource((int) obj);
          return child;
        } else {
          url = obj.toString();
        }
      }

      RequestOptions requestOptions = new RequestOptions().placeholder(AppDelegate.getInstance()
          .getPlaceholderRes()).centerCrop();

      Glide.with(container.getContext())
          .load(url)
          .apply(requestOptions)
          .into(child);

      // The raw pager position is passed, not the wrapped item index. Example: with 3 items, page
      // 4 reports position 4 together with item 1.
      child.setOnClickListener(v -> dispatchItemClick(obj, position, v));

      return child;
    }

    private void dispatchItemClick(Object obj, int position, View v) {
      if (itemClickListener != null) {
        itemClickListener.onItemClick(viewPager, obj, position);
      }
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {

      container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate every live page, so new data
     * replaces old images.
     */
    @Override public int getItemPosition(Object object) {
      return POSITION_NONE;
    }
  }

  /**
   * The field that holds this is a raw type, so getUrl receives the item as a plain Object.
   */
  public interface UrlProvider<T> {
    String getUrl(T obj);
  }

  public interface ItemClickListener {
    void onItemClick(ViewPager viewPager, Object obj, int position);
  }
}
