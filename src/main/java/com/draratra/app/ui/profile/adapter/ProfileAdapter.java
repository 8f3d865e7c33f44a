/*
 * Binds profile feed entries to row layouts chosen by a numeric view type taken from each entry's
 * showType. convert fills the picture row (type 1) and the hot-comment row (type 5) from
 * postAndQuestionDto, and puts a coloured review-status badge before the title when postCheck is 0
 * or 2. Both rows rebuild their tag strip through addLabels and createLabelView. The Context from
 * the constructor supplies the badge image and colour.
 */
package com.draratra.app.ui.profile.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDtoLabeLs;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.views.CenteredImageSpan;

public class ProfileAdapter extends RecyclerAdapter<NewsBean> {

    Context context;
    /**
     * Only 1 and 5 get their own layouts. Every other type, including positions returned as
     * fallback types, gets item_default, which convert does not bind.
     */
    @Override
    public int getLayoutId(int viewType) {

        switch (viewType) {
            case 1:
                return R.layout.item_profile_onebig_image;
            case 5:
                return R.layout.news_p_hot_aq_item;
            default:
                return R.layout.item_default;

        }
    }

    // The server's showType picks the layout; without one the position is used as view type.
    @Override
    public int getItemViewType(int position) {

        // A null entry or a non-numeric showType throws inside the try and is swallowed, so the
        // method falls back to the position: showType "abc" at position 3 gives 3.
        NewsBean bean = getItem(position);
        try {

            String showType = bean.showType;
            if (!TextUtils.isEmpty(showType)) {
                return Integer.parseInt(showType);
            }

        } catch (Exception e) {

        }

        return position;
    }

    @Override
    public void convert(RecyclerViewHolder holder, NewsBean item, int position, int viewType) {

        switch (viewType) {
            case 1:
                if (null != item && null != item.postAndQuestionDto) {
                    TextView textTv = holder.getView(R.id.textTv);
                    if (item.postAndQuestionDto.postCheck == 0) {//0:审核中
                        if (!TextUtils.isEmpty(item.postAndQuestionDto.title)) {
                            // The badge image replaces index 0. The colour and 14dp size spans
                            // from 2 to 6 cover the three-character label and the space after it.
                            // An empty title leaves textTv unset.
                            SpannableString spannableString = new SpannableString("  审核中  " + item.postAndQuestionDto.title);
                            spannableString.setSpan(new CenteredImageSpan(context,R.drawable.ic_sh_not), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f00)), 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            textTv.setText(spannableString);
                        }

                    } else if (item.postAndQuestionDto.postCheck == 1) {
                        // Any postCheck other than 0, 1 or 2 leaves textTv unchanged.
                        textTv.setText(item.postAndQuestionDto.title);

                    } else if (item.postAndQuestionDto.postCheck == 2) {//2:审核未通过
                        // The label here has five characters, so the spans run from 2 to 8. Unlike
                        // the pending case, the title is not checked for emptiness.
                        SpannableString spannableString = new SpannableString("  审核未通过  " + item.postAndQuestionDto.title);
                        spannableString.setSpan(new CenteredImageSpan(context,R.drawable.ic_sh_not), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f00)), 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textTv.setText(spannableString);

                    }

                    holder.setText(R.id.picCountTv, item.postAndQuestionDto.pictureCount + "图");
                    holder.setText(R.id.contentTv, item.postAndQuestionDto.resume);

                    holder.loadImage(R.id.iv, item.postAndQuestionDto.topPicture);
                    LinearLayout tagLayout = holder.getView(R.id.tagLayout);


                    holder.setText(R.id.viewsTv, item.postAndQuestionDto.views + "次浏览");
                    // Formatted through DateUtils here, whereas the type 5 row shows publishTime
                    // as received.
                    holder.setText(R.id.tv_time, DateUtils.formatDayFromDateTime(item.postAndQuestionDto.publishTime));
                    addLabels(tagLayout, item.postAndQuestionDto);

                }
                break;

            case 5:
                if (null != item && null != item.postAndQuestionDto) {

                    try {
                        // A null or empty hotComment list throws here and is ignored, so contentTv
                        // keeps its previous text.
                        holder.setText(R.id.contentTv, item.postAndQuestionDto.hotComment.get(0).getCommentContent());
                    } catch (Exception e) {

                    }

                    holder.setText(R.id.titleTv, item.postAndQuestionDto.title);
                    LinearLayout tagLayout = holder.getView(R.id.tagLayout);
                    holder.setText(R.id.tv_time, item.postAndQuestionDto.publishTime);
                    addLabels(tagLayout, item.postAndQuestionDto);
                }
                break;

        }

    }

    /**
     * Clears the group first so recycled rows don't stack tags, then adds views only for the
     * non-null labels among the first two; [null, A, B] shows just A. item.labels must be
     * non-null.
     */
    public static void addLabels(ViewGroup viewGroup, NewsBeanPostAndQuestionDto item) {

        viewGroup.removeAllViews();
        int count = Math.min(item.labels.size(), 2);
        for (int i = 0; i < count; i++) {
            NewsBeanPostAndQuestionDtoLabeLs label = item.labels.get(i);
            if (null != label) {
                viewGroup.addView(createLabelView(viewGroup.getContext(), label));
            }
        }
    }

    /**
     * Text and border share the colour parsed from labelColor. The text size is passed in pixels
     * because dpToPx has already converted 12dp. The chip is fixed at 48x19dp on one centred line.
     */
    public static CustomTextView createLabelView(Context context, NewsBeanPostAndQuestionDtoLabeLs label) {
        CustomTextView customTextView = new CustomTextView(context);
        customTextView.setText(label.grassLabel);
        customTextView.setTextColor(ViewUtils.parseColor(label.labelColor));
        customTextView.setStrokeColor(ViewUtils.parseColor(label.labelColor));
        customTextView.setStrokeWith(1);
        customTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(12));
        customTextView.setCorners(ViewUtils.dpToPx(2));
        customTextView.setSingleLine();
        customTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(19));
        customTextView.setLayoutParams(linearLayoutParams);
        // Setting the margin after setLayoutParams still takes effect, because the view keeps this
        // same params object.
        linearLayoutParams.rightMargin = ViewUtils.dpToPx(5);
        return customTextView;
    }

    public ProfileAdapter(Context context) {
        this.context = context;
    }
}
