/*
 * Adapts BaseListView to static content. The inner list view is a plain FrameLayout that receives
 * the XML children, there is no adapter or helper, and getCount never reports empty.
 */
package android.com.codbking.views.listview.api;

import android.com.codbking.views.listview.BaseListView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page whose content (the children given in the layout) is covered by BaseListView's progress
 * page until showContent, or by the error page after showNetError.
 */
public class FrameLayoutE extends BaseListView<FrameLayout, Object, Object> {

    public FrameLayoutE(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout createListView(Context context, AttributeSet attrs) {
        return new FrameLayout(context);
    }

    /**
     * Moves the layout's children (after the content frame and the state pages) into the content
     * frame.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Always takes index 2 because each removal shifts the next child down into it. The
        // children therefore keep their XML order, and the loop stops when only the first two
        // remain.
        while (getChildCount() > 2) {
            android.view.View child = getChildAt(2);
            removeViewAt(2);
            listView.addView(child);
        }
    }

    public void showContent() {
        updateState();
    }

    /**
     * The content always counts as there.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object createHelper() {
        return null;
    }

    @Override
    public void bindListView(FrameLayout listView, Object adapter) {
    }

    @Override
    public void onAdapterAttached(Object adapter, Object helper) {
    }

    @Override
    public void onAdapterDetached(Object adapter, Object helper) {
    }
}
