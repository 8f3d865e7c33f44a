/*
 * Footer row of a feed item showing the avatar, publisher nickname, view count and up to two
 * coloured label tags. setData fills these from a NewsBeanPostAndQuestionDto, loading the avatar
 * with Glide and rebuilding the tag row. The static helpers build tags for any ViewGroup in an
 * outlined or a filled style, so other item views can reuse them. The showViews attribute, read in
 * the XML constructor, decides whether the view-count text is shown.
 */
package com.draratra.app.ui.home.view;

import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.GlideApp;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDtoLabeLs;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemHomeBottomView extends FrameLayout {

    /**
     * Clears the container first, so rebinding a recycled view does not stack tags. Only indexes 0
     * and 1 are checked and null entries are skipped, so the list [null, A, B] yields just A.
     * model.labels must not be null.
     */
    public static void addLabels(ViewGroup tagLayout, NewsBeanPostAndQuestionDto model) {
        tagLayout.removeAllViews();
        for (int i = 0; i < Math.min(model.labels.size(), 2); i++) {
            NewsBeanPostAndQuestionDtoLabeLs labeLs = model.labels.get(i);
            if (labeLs != null) {
                tagLayout.addView(createLabel(tagLayout.getContext(), labeLs));
            }
        }
    }

    /**
     * Same selection rules as addLabels, but each tag is built by createOutlineLabel.
     */
    public static void addOutlineLabels(ViewGroup tagLayout, NewsBeanPostAndQuestionDto model) {
        tagLayout.removeAllViews();
        for (int i = 0; i < Math.min(model.labels.size(), 2); i++) {
            NewsBeanPostAndQuestionDtoLabeLs labeLs = model.labels.get(i);
            if (labeLs != null) {
                tagLayout.addView(createOutlineLabel(tagLayout.getContext(), labeLs));
            }
        }
    }

    /**
     * Builds a filled tag: the background and the border both take labelColor, and the text is
     * white.
     */
    private static CustomTextView createOutlineLabel(Context context, NewsBeanPostAndQuestionDtoLabeLs labeLs) {
        CustomTextView tagTv = new CustomTextView(context);
        tagTv.setText(labeLs.grassLabel);
        tagTv.setTextColor(Color.WHITE);
        tagTv.setStrokeColor(ViewUtils.parseColor(labeLs.labelColor));
        tagTv.setSolidColor(ViewUtils.parseColor(labeLs.labelColor));
        // The size is converted to pixels first and passed with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        tagTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(12));
        tagTv.setCorners(ViewUtils.dpToPx(2));
        tagTv.setSingleLine();
        tagTv.setGravity(Gravity.CENTER);

        // Fixed 48 by 19 dp box with a 5 dp right gap; the margin is set on the same params object
        // already attached, so it still applies at layout when the parent is a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(19));
        tagTv.setLayoutParams(lp);
        lp.rightMargin = ViewUtils.dpToPx(5);

        return tagTv;
    }

    /**
     * Builds an outlined tag: the text and a 1-unit border take labelColor, and no fill is set.
     */
    public static CustomTextView createLabel(Context context, NewsBeanPostAndQuestionDtoLabeLs labeLs) {
        CustomTextView tagTv = new CustomTextView(context);
        tagTv.setText(labeLs.grassLabel);
        tagTv.setTextColor(ViewUtils.parseColor(labeLs.labelColor));
        tagTv.setStrokeColor(ViewUtils.parseColor(labeLs.labelColor));
        tagTv.setStrokeWith(1);
        tagTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(12));
        tagTv.setCorners(ViewUtils.dpToPx(2));
        tagTv.setSingleLine();
        tagTv.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(19));
        tagTv.setLayoutParams(lp);
        lp.rightMargin = ViewUtils.dpToPx(5);

        return tagTv;
    }

    /**
     * Relies on the child views found in initViews, which only the two-argument constructor runs.
     */
    public void setData(NewsBeanPostAndQuestionDto data) {
        // The grey colour shows while loading and when the load fails; dontAnimate drops Glide's
        // transition.
        GlideApp.with(this)
                .load(data.publishHeadUrl)
                .placeholder(R.color.grey)
                .error(R.color.grey)
                .dontAnimate()
                .into(avatarIv);
        nameTv.setText(data.publishNickname);
        // Appends a fixed suffix to the count, so 12 becomes "12次浏览".
        viewsTv.setText(data.views + "次浏览");

        addLabels(tagLayout, data);
    }

    private boolean showViews;

    public ItemHomeBottomView(Context context) {
        super(context);
    }

    public ItemHomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemHomeBottomView);
        // Index 0 is the first attribute of the ItemHomeBottomView styleable; the value defaults
        // to true when the attribute is absent.
        showViews = a.getBoolean(0, true);
        a.recycle();
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private CircleImageView avatarIv;
    private TextView nameTv;
    private TextView viewsTv;
    private LinearLayout tagLayout;

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.subitem_news_bottom, this);

        avatarIv = findViewById(R.id.profileImage);
        nameTv = findViewById(R.id.nameTv);
        tagLayout = findViewById(R.id.tagLayout);
        viewsTv = findViewById(R.id.viewsTv);

        // The view count's visibility is set here only, from the attribute read in the
        // constructor.
        ViewUtils.setVisible(viewsTv, showViews);

    }
}
