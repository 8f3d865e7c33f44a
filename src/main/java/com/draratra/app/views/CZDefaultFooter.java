/*
 * A centred grey TextView with 12 dp of padding above and below, which getView hands to
 * SmartRefreshLayout as the footer.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The app's load-more footer: a line of text that the SmartRefreshLayout shows below the list
 * while the next page loads.
 */
public class CZDefaultFooter extends TextView implements RefreshFooter {

    /**
     * Takes only a Context, so it is made from code; text, size and colour are fixed here.
     */
    public CZDefaultFooter(Context context) {
        super(context);
        setText("正在加载...");
        setTextSize(13);
        setTextColor(getResources().getColor(R.color.gray_999));
        setGravity(Gravity.CENTER);
        setPadding(0, ViewUtils.dpToPx(12), 0, ViewUtils.dpToPx(12));
    }

    @Override
    public View getView() {
        // The footer is the view itself, so no separate layout is inflated.
        return this;
    }
}
