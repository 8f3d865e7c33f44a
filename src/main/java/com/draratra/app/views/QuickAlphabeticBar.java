/*
 * Draws a vertical index bar of 29 labels, three section words followed by A to Z, and maps
 * touches on it to a label. Each touch event works out the label under the finger from its y
 * position and stores it as currentSelectChar. On down or move it shades the bar, shows the label
 * in the optional selectCharTv and calls onCharSelected; on up or cancel it clears the shading,
 * hides the text view and calls onCharReleased. onDraw spreads the labels over equal slices of the
 * measured height, paints the current one with the accent paint and keeps repainting while
 * touching is set.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.draratra.app.R;

/**
 * 字母索引栏
 */
public class QuickAlphabeticBar extends View{
    /**
     * Order matters: index i is both the slice drawn at row i and the value a touch in that slice
     * returns.
     */
    private static String[] selectCharacters = new String[]{"当前","历史","热门","A","B","C","D","E",
            "F","G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};

    private ListView quickAlphabeticLv;

    private TextView selectCharTv;

    private Paint normalPaint;

    /**
     * Accent-colored paint for the label equal to currentSelectChar; normalPaint, a grey, is used
     * for every other label.
     */
    private Paint selectedPaint = new Paint();
    private String currentSelectChar;

    private OnAlphabeticBarListener onQuickAlphabeticBar;

    /**
     * True between a down or move and the following up or cancel; while set, the grey overlay is
     * on and onDraw keeps invalidating.
     */
    private boolean touching = false;

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(getResources().getColor(R.color.colorPrimary));
        selectedPaint.setTextSize(ViewUtils.dpToPx(12));
        selectedPaint.setAntiAlias(true);
        selectedPaint.setDither(true);
        selectedPaint.setTextAlign(Paint.Align.CENTER);

        normalPaint = new Paint();
        normalPaint.setColor(Color.argb(255, 101, 101, 101));
        normalPaint.setTextSize(ViewUtils.dpToPx(12));
        normalPaint.setAntiAlias(true);
        normalPaint.setDither(true);
        normalPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ListView getQuickAlphabeticLv() {
        return quickAlphabeticLv;
    }

    public void setQuickAlphabeticLv(ListView quickAlphabeticLv) {
        this.quickAlphabeticLv = quickAlphabeticLv;
    }

    private SectionIndexer sectionIndexer;

    public SectionIndexer getSectionIndexer() {
        return sectionIndexer;
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public TextView getSelectCharTv() {
        return selectCharTv;
    }

    public void setSelectCharTv(TextView selectCharTv) {
        this.selectCharTv = selectCharTv;
    }

    public static String[] getSelectCharacters() {
        return selectCharacters;
    }

    public String getCurrentSelectChar() {
        return currentSelectChar;
    }

    public void setCurrentSelectChar(String currentSelectChar) {
        this.currentSelectChar = currentSelectChar;
    }

    public OnAlphabeticBarListener getOnQuickAlphabeticBar() {
        return onQuickAlphabeticBar;
    }

    public void setOnQuickAlphabeticBar(OnAlphabeticBarListener onQuickAlphabeticBar) {
        this.onQuickAlphabeticBar = onQuickAlphabeticBar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is discarded; returning true below claims the whole gesture, so move
        // and up events keep arriving.
        super.onTouchEvent(event);

        int i = getIndexFromEvent(event);
        // Set for every action, including up and cancel, so the highlight stays on the last
        // touched label after release until the next touch.
        currentSelectChar = selectCharacters[i];
        if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){

            touching = true;
            // A translucent black overlay marks the bar as active while dragging.
            setBackgroundColor(Color.parseColor("#33000000"));

            if(selectCharTv != null) {
                selectCharTv.setVisibility(VISIBLE);
                selectCharTv.setText(String.valueOf(selectCharacters[i]));
            }

            if(onQuickAlphabeticBar != null){
                onQuickAlphabeticBar.onCharSelected(selectCharacters[i]);
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            touching =false;
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
            if(selectCharTv != null){
                selectCharTv.setVisibility(GONE);
            }
            if(onQuickAlphabeticBar != null){
                // On release this reports the label under the finger when it lifts, which may
                // differ from the label where the drag began.
                onQuickAlphabeticBar.onCharReleased(selectCharacters[i]);
            }
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float textX = getMeasuredWidth() / 2f;//居中

        if(selectCharacters.length > 0){
            // The height per label is an integer division widened to float; for a 580 px bar, 580
            // / 29 = 20, so the baselines fall at 20, 40, up to 580.
            float intervalCharHei = getMeasuredHeight() / selectCharacters.length; //平均每个字母的高度

            for (int i  = 0; i < selectCharacters.length; i++){
                // The y value is the text baseline, so label i sits at the bottom of its slice.
                float textY = intervalCharHei * (i+1); //绘制y
                canvas.drawText(String.valueOf(selectCharacters[i]), textX, textY, selectCharacters[i].equals(currentSelectChar) ? selectedPaint : normalPaint);
            }
        }
        // Requesting another frame while touching keeps the highlight in step with
        // currentSelectChar as it changes during a drag.
        if(touching ){
            invalidate();
        }
        super.onDraw(canvas);
    }

    private int getIndexFromEvent(MotionEvent event){
        if(event == null) return 0;
        // Example with a 580 px bar: the slice height is 580 / 29 = 20, and a touch at y = 65
        // gives 65 / 20 = 3, which is "A". The clamp below maps indexes outside the 29 slices to
        // the first or last label.
        int index = (int) event.getY() / (getMeasuredHeight() / selectCharacters.length);
        if(index < 0) index = 0;
        else if(index >= selectCharacters.length) index = selectCharacters.length-1;
        return index;
    }


    /**
     * onCharSelected fires on every down and move, possibly many times for the same label, and
     * onCharReleased fires at up or cancel.
     */
    public   interface OnAlphabeticBarListener{
        void  onCharSelected(String c);
        void  onCharReleased(String c) ;
    }

}
