/*
 * A location row for the publish screen: it inflates its layout into itself and binds the child
 * views with ButterKnife. Tapping the row asks the listener to pick a location. Tapping the delete
 * icon hides the icon, resets the row's text and padding, and then tells the listener. setCity
 * shows a chosen place and brings the delete icon back, so the row toggles between these two
 * states.
 */
package com.draratra.app.ui.publish.views;

import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomLinearLayout;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;

public class PublisLocationView extends FrameLayout {

    /**
     * Despite its name, the listener set here receives both the delete and the row-click
     * callbacks.
     */
    public void setOnItemDeleteListener(OnLocationActionListener listener) {
        this.listener = listener;
    }

    private OnLocationActionListener listener;

    public PublisLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with the application's context from APP, not the context passed to the
        // constructor.
        LayoutInflater.from(APP.getInstance()).inflate(R.layout.publish_bottom_bar_location, this);
        // Binding must follow inflation, because the bound views exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this, this);
    }

    @OnClick({R.id.deleteLocationIv, R.id.linearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deleteLocationIv: {
                ViewUtils.setVisible(deleteLocationIv, false);
                locationTv.setText("所在位置");
                // The empty state has 10dp of right padding, which setCity removes; each state
                // sets its own padding.
                locationTv.setPadding(0, 0, ViewUtils.dpToPx(10), 0);
                // The listener is optional, so with none set the view still resets itself.
                if (listener != null) {
                    listener.onDelete();
                }
            }
            break;
            case R.id.linearLayout: {
                if (listener != null) {
                    listener.onLocationClick();
                }
            }
            break;
        }
    }

    /**
     * Shows text as the chosen place and makes the delete icon visible, undoing the reset done on
     * delete.
     */
    public void setCity(String text) {
        locationTv.setText(text);
        locationTv.setPadding(0, 0, 0, 0);
        ViewUtils.setVisible(deleteLocationIv, true);
    }

    public interface OnLocationActionListener {
        void onDelete();

        void onLocationClick();
    }

    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.deleteLocationIv)
    ImageView deleteLocationIv;
    @BindView(R.id.locationIv)
    ImageView locationIv;
    @BindView(R.id.linearLayout)
    CustomLinearLayout linearLayout;
}
