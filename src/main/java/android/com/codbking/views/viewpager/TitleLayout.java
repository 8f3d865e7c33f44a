/*
 * Row of page titles that draws a sliding underline below them. As the ViewPager scrolls, the row
 * records the left page index and the scroll fraction and redraws. dispatchDraw then places a bar
 * under the current title, and the bar moves and resizes toward the next title in step with that
 * fraction. Colour and height come from the setters, with fallbacks applied in updatePaint.
 */
package android.com.codbking.views.viewpager;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

class TitleLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int position = 0;
    private float positionOffset;
    private Paint indicatorPaint;
    /**
     * -1 means unset for colour, height and width.
     */
    private int indicatorColor = -1;
    private int indicatorHeight = -1;
    private int indicatorWidth = -1;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        updatePaint();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        updatePaint();

    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    /**
     * The paint is rebuilt on every colour or height change. An unset colour falls back to
     * the primary colour.
     */
    private void updatePaint() {
        indicatorPaint = new Paint();
        if (indicatorColor == -1) {
            indicatorPaint.setColor(ViewUtils.getColor(AppDelegate.getInstance().getPrimaryColorRes()));
        } else {
            indicatorPaint.setColor(indicatorColor);
        }
        if (indicatorHeight == -1) {
            indicatorHeight = PagerUtils.dpToPx(2.5f);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //pos:当前页，偏移的百分比，偏移的像素位置
        //position为当前左边页面,positionOffset为移动的百分比(1-0)
        this.positionOffset = positionOffset;
        this.position = position;
        int childCount = getChildCount();
        if (childCount > 0) {
            invalidate();
        }

    }

    @Override
    public void onPageSelected(int position) {
        int childCount = getChildCount();
        if (childCount > 0) {
            invalidate();
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Any exception is swallowed and nothing is drawn, for example the null child that
        // getChildAt returns when there are no titles.
        try {
            canvas.save();

            View currentTab = getChildAt(position);

            int indicatorHeight = this.indicatorHeight;

            // The next index is clamped to the last child, so on the last page next and current
            // are the same title and the bar keeps its width.
            int index = position + 1 > getChildCount() - 1 ? getChildCount() - 1 : position + 1;
            View nextTab = getChildAt(index);
            int offset = nextTab.getWidth() - currentTab.getWidth();

            // Right edge of the bar in the translated canvas. At density 1, a current width of
            // 100, a next width of 140 and a fraction of 0.5 give 100 + 40 * 0.5 - 10 = 110, so
            // the bar spans 10 to 110.
            int bottom = (int) (currentTab.getWidth() + offset * positionOffset - PagerUtils.dpToPx(10));
            // The horizontal origin slides by the current title's width times the fraction: left
            // 0, width 100 and fraction 0.5 give 50. The vertical origin puts the bar flush with
            // the title's bottom edge.
            int top = (int) (currentTab.getLeft() + currentTab.getWidth() * positionOffset);
            int top2 = currentTab.getBottom() - indicatorHeight;
            canvas.translate(top, top2);
            canvas.drawRect(new Rect(PagerUtils.dpToPx(10), 0, bottom, indicatorHeight), indicatorPaint);

            canvas.restore();
        } catch (Exception ignored) {
        }


    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
