/*
 * Pages a list of posts two at a time. setData replaces the list and notifies the pager, and
 * getCount halves the size, rounding up. createView takes the pair starting at position*2 through
 * getPair. It fills a left card and, when one exists, a right card, each with title, outline
 * labels and first picture. A tap on a card opens that post by its id.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.util.CollectionUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.viewpager.BasePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.view.ItemHomeBottomView;
import com.draratra.app.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsTwoPicAdapter extends BasePagerAdapter {

    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private List<NewsBeanPostAndQuestionDto> dtoList = new ArrayList<>();
    
    public void setData(List<NewsBeanPostAndQuestionDto> postList) {
        dtoList = postList;
        notifyDataSetChanged();
    }

    @Override
    public View createView(ViewGroup container, int position) {
        // Page p shows entries 2p and 2p+1; page 1, for example, shows indexes 2 and 3.
        NewsBeanPostAndQuestionDto[] pair = getPair(position * 2);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.page_news_two_image, null);

        NewsBeanPostAndQuestionDto dto1 = pair[0];
        CustomTextView oneTextTv = view.findViewById(R.id.ontTextTv);
        LinearLayout oneTagLinearLayout = view.findViewById(R.id.oneTagLayout);
        RoundedImageView oneIV = view.findViewById(R.id.oneIv);

        oneTextTv.setText(dto1.title);
        ItemHomeBottomView.addOutlineLabels(oneTagLinearLayout, dto1);
        // A post with no pictures throws at get(0); the exception is caught and the image is left
        // unloaded.
        try {
            ImageUtils.loadImage(oneIV, dto1.pictures.get(0).url);
        } catch (Exception e) {

        }
        view.findViewById(R.id.layout1).setOnClickListener(new PostClickListener(dto1.id));

        NewsBeanPostAndQuestionDto dto2 = pair[1];

        if(dto2 != null) {
            view.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
            CustomTextView twoTextTv = view.findViewById(R.id.twoTextTv);
            LinearLayout twoTagLinearLayout = view.findViewById(R.id.twoTagLayout);
            RoundedImageView twoIV = view.findViewById(R.id.twoIv);

            twoTextTv.setText(dto2.title);
            ItemHomeBottomView.addOutlineLabels(twoTagLinearLayout, dto2);
            view.findViewById(R.id.layout2).setOnClickListener(new PostClickListener(dto2.id));
            try {
                ImageUtils.loadImage(twoIV, dto2.pictures.get(0).url);
            } catch (Exception e) {

            }

        } else {
            // INVISIBLE rather than GONE keeps the right slot's space reserved when the last page
            // has a single post.
            view.findViewById(R.id.layout2).setVisibility(View.INVISIBLE);
        }


        return view;
    }

    /**
     * Returns a two-element array whose second slot is null when index is the last entry. With 5
     * posts, getPair(4) gives [post 4, null].
     */
    private NewsBeanPostAndQuestionDto[] getPair(int index) {
        NewsBeanPostAndQuestionDto dto1 = dtoList.get(index);

        NewsBeanPostAndQuestionDto dto2;

        index++;
        if (index < dtoList.size()) {
            dto2 = dtoList.get(index);
        } else {
            dto2 = null;
        }


        return new NewsBeanPostAndQuestionDto[]{dto1, dto2};
    }

    @Override
    public int getCount() {

        // Odd sizes round up so the last post gets its own page: 4 posts make 2 pages, and 5 make
        // 2 + 1 = 3.
        if(CollectionUtils.isEmpty(dtoList))
            return 0;
        if(dtoList.size() % 2 == 0){
            return dtoList.size() / 2;
        } else {
            return dtoList.size() / 2 + 1;
        }
    }

    /**
     * Opens PostDetailActivity for the post id captured when the page was created.
     */
    private class PostClickListener implements View.OnClickListener {
        private String postId;

        public PostClickListener(String postId) {
            this.postId = postId;
        }

        @Override
        public void onClick(View v) {
            PostDetailActivity.start(v.getContext(), postId);
        }
    }
}
