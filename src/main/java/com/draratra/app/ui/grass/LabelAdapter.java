/*
 * Renders each label bean as a tag view: the text comes from grassLabel, and both the text colour
 * and the outline colour come from labelColor.
 */
package com.draratra.app.ui.grass;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.PostDetailBeanPostAndQuestionDtoLabeLs;

public class LabelAdapter extends RecyclerAdapter<PostDetailBeanPostAndQuestionDtoLabeLs> {
    @Override
    public int getLayoutId(int itemType) {
        return R.layout.view_tag;
    }

    @Override
    public void convert(RecyclerViewHolder hodler, PostDetailBeanPostAndQuestionDtoLabeLs item, int position, int itemType) {
        // Any exception while binding is swallowed, so the steps before it stay applied; for
        // example, if parseColor rejects labelColor, the text shows but the colours keep their
        // earlier values.
        try {
            hodler.setText(R.id.tagTv, item.grassLabel);
            CustomTextView tagTv = hodler.getView(R.id.tagTv);
            tagTv.setTextColor(ViewUtils.parseColor(item.labelColor));
            tagTv.setStrokeColor(ViewUtils.parseColor(item.labelColor));
        } catch (Exception e) {

        }
    }
}
