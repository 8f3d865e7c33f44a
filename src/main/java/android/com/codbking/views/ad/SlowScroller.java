/*
 * A Scroller whose scrolls always run for one fixed duration, 1500 ms unless setDuration changes
 * it. Installed in a ViewPager, it makes every page change animate at that speed.
 */
package android.com.codbking.views.ad;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SlowScroller extends Scroller {

  private int duration = 1500;

  public SlowScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  // Ignores the requested duration and always uses the configured one
  @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

  /**
   * The four-argument form uses the fixed duration too, in place of the Scroller default.
   */
  @Override public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, duration);
  }

  /**
   * This applies only to scrolls started after the call.
   */
  public void setDuration(int duration) {
    this.duration = duration;
  }
}
