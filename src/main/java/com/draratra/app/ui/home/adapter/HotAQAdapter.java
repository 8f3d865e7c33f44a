/*
 * Recycler adapter for hot question cards. Each row shows the view count in a discussion caption,
 * the author's name and avatar, the title, the first hot comment and one label view per tag, and
 * opens the question detail screen when tapped.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDtoLabeLs;
import com.draratra.app.ui.home.view.ItemHomeBottomView;
import com.draratra.app.ui.qa.QaDetailActivity;

public class HotAQAdapter extends RecyclerAdapter<NewsBeanPostAndQuestionDto> {

    @Override
    public void convert(RecyclerViewHolder hodler, NewsBeanPostAndQuestionDto item, int position, int size) {
        LinearLayout tagLayout = hodler.getView(R.id.tagLayout);

        // The view count fills the %s of a fixed Chinese caption.
        hodler.setText(R.id.countTv, String.format("%s人正在参与讨论>>", item.views));

        hodler.setText(R.id.nameTv, item.publishNickname);
        hodler.loadImage(R.id.profileImage, item.publishHeadUrl);
        // Any exception here, such as from a missing or empty comment list, just leaves contentTv
        // as it was.
        try {
            hodler.setText(R.id.contentTv, item.hotComment.get(0).getCommentContent());
        } catch (Exception e) {
            // no hot comment to show
        }

        hodler.setText(R.id.textTv, item.title);


        // Rows are recycled, so earlier labels are removed before this item's labels are added.
        tagLayout.removeAllViews();

        for (NewsBeanPostAndQuestionDtoLabeLs tag : item.labels) {
            tagLayout.addView(ItemHomeBottomView.createLabel(hodler.getContext(), tag));
        }

        hodler.itemView.setOnClickListener(v -> openDetail(item, v));

    }


    private static void openDetail(NewsBeanPostAndQuestionDto item, View view) {
        QaDetailActivity.start(view.getContext(), item.id);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.subitem_news_hot_aq;
    }
}
