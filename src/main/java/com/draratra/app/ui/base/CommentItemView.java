/*
 * Shows one comment row with avatar, name, date, count and text, plus a star area whose selected
 * state is set by the caller. Clicks on the avatar and the star are forwarded to the optional
 * listeners. The star view does not toggle itself; the owner reacts to onStar and calls setSelect.
 */
package com.draratra.app.ui.base;

import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentItemView extends FrameLayout {
    @BindView(R.id.headerTv)
    CircleImageView headerTv;
    @BindView(R.id.headerNameTv)
    TextView headerNameTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.startCountTv)
    CustomTextView startCountTv;
    @BindView(R.id.starLayout)
    LinearLayout starLayout;
    @BindView(R.id.contentTv)
    TextView contentTv;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    private ItemClickListener itemClickListener;
    private ImageClickListener imageClickListener;

    /**
     * Can be called repeatedly when the view is reused. Each call replaces the avatar click
     * listener and overwrites every text and the star state.
     */
    public void bindData(String headerUrl, String headerName, String date, String startCount, String content, boolean isStar) {
        ImageUtils.loadImage(headerTv, headerUrl);
        // The listener field is read at click time, so a listener set after bindData still
        // receives clicks, and with none set the click is ignored.
        headerTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick();
                }
            }
        });
        headerNameTv.setText(headerName);
        dateTv.setText(date);
        startCountTv.setText(startCount);
        contentTv.setText(content);
        starLayout.setSelected(isStar);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with the application context into this FrameLayout, then binds. The bound
        // fields are therefore non-null once the constructor returns.
        LayoutInflater.from(APP.getInstance()).inflate(R.layout.view_comment_content, this);
        ButterKnife.bind(this);
    }

    /**
     * Only notifies the listener. The star's selected state changes only through bindData or
     * setSelect.
     */
    @OnClick(R.id.starLayout)
    public void onViewClicked(View v) {
        if (itemClickListener != null) {
            itemClickListener.onStar();
        }
    }

    /**
     * Updates only the star's selected state, without rebinding the other fields.
     */
    public void setSelect(boolean select){
        starLayout.setSelected(select);
        invalidate();
    }

    public interface ItemClickListener {
        void onStar();
    }

    public interface ImageClickListener {
        void onImageClick();
    }
}
