/*
 * Home screen header with a location row, a search field and a message icon, each wired to open
 * its own activity. setCity updates the city label. applyWhiteStyle and applyGrayStyle switch the
 * label colour, its side icons and the message icon between two themes. The whiteStyle flag
 * records the current theme, so a repeated call for the same style returns early without touching
 * the views.
 */
package com.draratra.app.ui.home.view;

import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.ui.home.SearchActivity;
import com.draratra.app.ui.location.SearchCityActivity;
import com.draratra.app.ui.my.MyMessageActivity;

public class HomeHeaderView extends FrameLayout {

    /**
     * Both constructors inflate the children, so setCity and the style methods can be used right
     * after construction.
     */
    public HomeHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private ImageView messageIv;
    private CustomTextView searchTv;
    private LinearLayout locationLayout;
    private TextView cityTv;


    private void initViews(Context context) {

        // Inflating with this as the root attaches the layout's views directly under this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_header, this);

        messageIv = view.findViewById(R.id.messageIv);
        searchTv = view.findViewById(R.id.searchTv);
        locationLayout = view.findViewById(R.id.locationLayout);
        // The city label is the view with id textTv.
        cityTv = view.findViewById(R.id.textTv);


        // Listeners are attached to the views found again by id, which are the same views held in
        // the fields above.
        findViewById(R.id.locationLayout).setOnClickListener(this::onLocationClick);
        findViewById(R.id.messageIv).setOnClickListener(this::onMessageClick);
        findViewById(R.id.searchTv).setOnClickListener(this::onSearchClick);

    }


    private void onLocationClick(View view) {
        SearchCityActivity.start(getContext());
    }

    private void onMessageClick(View view) {
        MyMessageActivity.start(getContext());
    }

    private void onSearchClick(View view) {
        SearchActivity.start(getContext());
    }

    public void setCity(String cityStr) {

        cityTv.setText(cityStr);

    }

    /**
     * Starts false, so applyGrayStyle does nothing until applyWhiteStyle has run once.
     */
    private boolean whiteStyle = false;

    public void applyWhiteStyle() {
        if (whiteStyle) return;
        whiteStyle = true;

        cityTv.setTextColor(ViewUtils.getColor(R.color.white));
        // The left icon is the positioning marker and the right icon is the down arrow; 0 leaves
        // the top and bottom empty.
        cityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_white_positioning, 0, R.drawable.icon_home_white_down, 0);

        messageIv.setImageResource(R.drawable.icon_home_white_message);
    }

    public void applyGrayStyle() {
        if (!whiteStyle) return;
        whiteStyle = false;

        cityTv.setTextColor(ViewUtils.getColor(R.color.textLabel));
        cityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_gray_positioning, 0, R.drawable.icon_home_gray_down, 0);

        messageIv.setImageResource(R.drawable.icon_home_gray_message);
    }
}
