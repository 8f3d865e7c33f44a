/*
 * Binds home-feed NewsBean items into a RecyclerView and picks one of eight row layouts for each
 * item from its numeric showType. getItemViewType turns showType into a view type, getLayoutId
 * maps that type to a layout, and convert fills the row for the same type. convert hands the
 * horizontal hot-QA strip and the two-picture pager to helper methods. Post rows share addLabels
 * to rebuild their tag chips, and each row gets a click listener that keeps the item's id from
 * bind time and opens the post, question or commodity detail screen.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.viewpager.Pageindicator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDtoLabeLs;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.adapter.HotAQAdapter;
import com.draratra.app.ui.home.adapter.NewsTwoPicAdapter;
import com.draratra.app.ui.home.view.ItemHomeBottomView;
import com.draratra.app.ui.qa.QaDetailActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.NewsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsAdapter2 extends RecyclerAdapter<NewsBean> {

    /**
     * The type comes from parsing showType, so "3" gives 3 and the three-image layout. An empty
     * showType, or one that is not an integer (the NumberFormatException is caught), falls back to
     * the item's position: an item at position 5 would bind as type 5, and one at position 12
     * would get item_default.
     */
    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = getItem(position);
        try {
            String showType = newsBean.showType;
            if (!TextUtils.isEmpty(showType)) {
                return Integer.parseInt(showType);
            }
        } catch (Exception e) {

        }
        return position;

    }

    /**
     * Types 0 to 7 each have a layout. Any other value, including a position fallback above 7,
     * uses item_default, and convert then binds nothing for that row because its switch has no
     * matching case.
     */
    @Override
    public int getLayoutId(int viewType) {

        switch (viewType) {
            case 0:
                return R.layout.item_news_text;
            case 1:
                return R.layout.item_news_onebig_image2;
            case 2:
                return R.layout.item_news_one_image2;
            case 3:
                return R.layout.item_news_three_image2;
            case 4:
                return R.layout.news_hot_aq_list_item;
            case 5:
                return R.layout.news_hot_aq_item;
            case 6:
                return R.layout.item_news_two_image2;
            case 7:
                return R.layout.item_news_onebig_c_image2;
        }
        return R.layout.item_default;
    }

    /**
     * Types 0 to 3 and 7 read item.postAndQuestionDto without a null check, while type 5 checks it
     * first and types 4 and 6 use item.list instead. Every view is set again on each bind because
     * holders are reused between items.
     */
    @Override
    public void convert(RecyclerViewHolder holder, NewsBean item, int position, int type) {


        switch (type) {
            case 0:
                holder.setText(R.id.textTv, item.postAndQuestionDto.title);
                holder.setText(R.id.contentTv, item.postAndQuestionDto.resume);
                ItemHomeBottomView bottomView = holder.getView(R.id.bottomView);
                bottomView.setData(item.postAndQuestionDto);

                // The listener keeps postAndQuestionid, not the dto's own id, and opens the post
                // detail screen with it.
                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));
                break;
            case 1: {
                TextView textTv = holder.getView(R.id.textTv);
                // Promoted posts (isSpread == 1) get a prefix before the title. The span from 0 to
                // 4 colours exactly the four prefix characters red. The same block is repeated for
                // types 2 and 3.
                if (item.postAndQuestionDto.isSpread == 1) {
                    SpannableString ss = new SpannableString("【推广】" + item.postAndQuestionDto.title);
                    ss.setSpan(new ForegroundColorSpan(holder.getContext().getResources().getColor(R.color.red_f00)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textTv.setText(ss);
                } else {
                    textTv.setText(item.postAndQuestionDto.title);
                }


                // pictureCount is concatenated with a one-character suffix, so a count of 6 shows
                // as "6" followed by that character.
                holder.setText(R.id.picCountTv, item.postAndQuestionDto.pictureCount + "图");


                holder.loadImage(R.id.iv, item.postAndQuestionDto.topPicture);

                holder.setText(R.id.viewsTv, item.postAndQuestionDto.views);
                CircleImageView civ = holder.getView(R.id.profileImage);
                ImageUtils.loadImage(civ, item.postAndQuestionDto.publishHeadUrl);
                holder.setText(R.id.nameTv, item.postAndQuestionDto.publishNickname);
                LinearLayout layout = holder.getView(R.id.tagLayout);
                // Fills the tag row with at most two chips built from the dto's labels.
                addLabels(layout, item.postAndQuestionDto);

                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));
                break;
            }
            case 2: {

                holder.setText(R.id.picCountTv, item.postAndQuestionDto.pictureCount + "图");
                TextView titleTv = holder.getView(R.id.titleTv);

                if (item.postAndQuestionDto.isSpread == 1) {
                    SpannableString ss = new SpannableString("【推广】" + item.postAndQuestionDto.title);
                    ss.setSpan(new ForegroundColorSpan(holder.getContext().getResources().getColor(R.color.red_f00)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleTv.setText(ss);
                } else {
                    titleTv.setText(item.postAndQuestionDto.title);
                }

                // Failures while loading the cover image for this layout are caught, so the views,
                // avatar, name, labels and click listener below still bind.
                try {
                    holder.loadImage(R.id.imageIv, item.postAndQuestionDto.topPicture);
                } catch (Exception e) {

                }
                holder.setText(R.id.viewsTv, item.postAndQuestionDto.views);


                CircleImageView publishHeadUrlCiv = holder.getView(R.id.profileImage);
                ImageUtils.loadImage(publishHeadUrlCiv, item.postAndQuestionDto.publishHeadUrl);
                holder.setText(R.id.nameTv, item.postAndQuestionDto.publishNickname);
                LinearLayout layout = holder.getView(R.id.tagLayout);
                addLabels(layout, item.postAndQuestionDto);

                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));
                break;
            }
            case 3: {
                TextView textTv = holder.getView(R.id.textTv);
                if (item.postAndQuestionDto.isSpread == 1) {
                    SpannableString ss = new SpannableString("【推广】" + item.postAndQuestionDto.title);
                    ss.setSpan(new ForegroundColorSpan(holder.getContext().getResources().getColor(R.color.red_f00)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textTv.setText(ss);
                } else {
                    textTv.setText(item.postAndQuestionDto.title);
                }

                // The three image slots take picture indices 0, 1 and 2 from
                // NewsUtils.getPictureUrl, in that order.
                holder.loadImage(R.id.oneIv, NewsUtils.getPictureUrl(item, 0));
                holder.loadImage(R.id.twoIv, NewsUtils.getPictureUrl(item, 1));
                holder.loadImage(R.id.threeTv, NewsUtils.getPictureUrl(item, 2));
                holder.setText(R.id.viewsTv, item.postAndQuestionDto.views);
                CircleImageView civ = holder.getView(R.id.profileImage);
                ImageUtils.loadImage(civ, item.postAndQuestionDto.publishHeadUrl);
                holder.setText(R.id.nameTv, item.postAndQuestionDto.publishNickname);
                LinearLayout layout = holder.getView(R.id.tagLayout);
                addLabels(layout, item.postAndQuestionDto);

                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));
                break;
            }
            case 4:
                bindHotAq(holder, item, position);
                break;
            case 5:
                if (item.postAndQuestionDto != null) {
                    ItemHomeBottomView bvBottomView = holder.getView(R.id.bottomView);
                    // A null or empty hotComment list throws here, and the exception is caught, so
                    // this bind does not set contentTv but still fills the title and bottom bar.
                    try {
                        holder.setText(R.id.contentTv, item.postAndQuestionDto.hotComment.get(0).getCommentContent());
                    } catch (Exception e) {

                    }

                    holder.setText(R.id.titleTv, item.postAndQuestionDto.title);
                    bvBottomView.setData(item.postAndQuestionDto);

                }
                // The try means that a null postAndQuestionDto skips setting the listener instead
                // of throwing out of convert.
                try {
                    holder.itemView.setOnClickListener(new QaClickListener(item.postAndQuestionDto.id));
                } catch (Exception e) {

                }
                break;
            case 6:
                bindTwoPicPager(holder, item, position);
                break;
            case 7:
                ImageUtils.loadImage(holder.getView(R.id.iv_img), item.postAndQuestionDto.topPicture);
                ((TextView) holder.getView(R.id.tv_name)).setText(item.postAndQuestionDto.title);
                ((CustomTextView) holder.getView(R.id.ctv_count)).setText(item.postAndQuestionDto.pictureCount + "图");
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvOPrice = holder.getView(R.id.tv_o_price);
                // setFlags replaces all of the paint's flags with the strike-through flag alone,
                // so anti-aliasing is turned back on right after it.
                tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOPrice.getPaint().setAntiAlias(true);
                TextView storkTv = holder.getView(R.id.tv_stock);
                // Without goods, this bind leaves both prices and the stock line unset. With
                // goods, homestay items (isHomestay == 1) hide the stock line and all others show
                // it with the stock count.
                if (item.postAndQuestionDto.goods != null) {
                    tvPrice.setText("¥ " + item.postAndQuestionDto.goods.presentPrice);
                    tvOPrice.setText("¥ " + item.postAndQuestionDto.goods.originalPrice);


                    if (item.postAndQuestionDto.isHomestay == 1) {//民宿
                        storkTv.setVisibility(View.GONE);
                    } else {
                        storkTv.setVisibility(View.VISIBLE);

                        storkTv.setText("库存：" + item.postAndQuestionDto.goods.stock);
                    }

                }


                // The listener carries goodsType and isHomestay along with the id, so the detail
                // screen receives all three values from bind time.
                holder.itemView.setOnClickListener(new CommodityClickListener(item.postAndQuestionid, item.postAndQuestionDto.goodsType, item.postAndQuestionDto.isHomestay));
                break;
        }
    }

    /**
     * Attaches a new horizontal layout manager and a new HotAQAdapter on every bind, then fills
     * the adapter from item.list.
     */
    private void bindHotAq(RecyclerViewHolder holder, NewsBean item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        HotAQAdapter adapter = new HotAQAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setItems(item.list);
        // A reused RecyclerView keeps its decorations. Without this check, each rebind would add
        // another one and the gap would grow from 10dp to 20dp, 30dp and so on.
        if (recyclerView.getItemDecorationCount() > 0) {
            return;
        }
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the right edge gets an offset, which leaves a 10dp gap after each card and
                // none above, below or to the left.
                outRect.set(0, 0, ViewUtils.dpToPx(10), 0);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Builds a new NewsTwoPicAdapter from item.list on each bind, titles the section with
     * specialName and spaces pages 5dp apart. The indicator is attached only after the pager has
     * its adapter.
     */
    private void bindTwoPicPager(RecyclerViewHolder holder, NewsBean item, int position) {
        ViewPager viewPager = holder.getView(R.id.page);
        holder.setText(R.id.textTv, item.specialName);
        Pageindicator indicator = holder.getView(R.id.pageindicator);
        NewsTwoPicAdapter newsTwoPicAdapter = new NewsTwoPicAdapter();
        newsTwoPicAdapter.setData(item.list);
        viewPager.setAdapter(newsTwoPicAdapter);
        viewPager.setPageMargin(ViewUtils.dpToPx(5));
        indicator.setViewPager(viewPager);
    }

    /**
     * Clears the container first because holders are reused, then adds at most two label views. A
     * null entry is skipped but still uses one of the two slots, so labels [null, A, B] show only
     * A. data.labels must be non-null.
     */
    public static void addLabels(ViewGroup layout, NewsBeanPostAndQuestionDto data) {
        layout.removeAllViews();
        for (int i = 0; i < Math.min(data.labels.size(), 2); i++) {
            NewsBeanPostAndQuestionDtoLabeLs labeLs = data.labels.get(i);
            if (labeLs == null) continue;
            layout.addView(createLabelView(layout.getContext(), labeLs));
        }
    }

    /**
     * The text and the stroke share the colour parsed from labelColor, and each chip has a fixed
     * 48 by 19dp box. The text size is given in pixels because dpToPx has already converted the
     * 12dp.
     */
    public static CustomTextView createLabelView(Context context, NewsBeanPostAndQuestionDtoLabeLs data) {
        CustomTextView textView = new CustomTextView(context);
        textView.setText(data.grassLabel);
        textView.setTextColor(ViewUtils.parseColor(data.labelColor));
        textView.setStrokeColor(ViewUtils.parseColor(data.labelColor));
        textView.setStrokeWith(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(12));
        textView.setCorners(ViewUtils.dpToPx(2));
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(19));
        textView.setLayoutParams(layoutParams);
        // The margin is set after setLayoutParams but still takes effect, because the view holds
        // this same params object.
        layoutParams.rightMargin = ViewUtils.dpToPx(5);
        return textView;

    }

    /**
     * Keeps the post id from bind time and opens PostDetailActivity with it on click.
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

    /**
     * Keeps the question id from bind time and opens QaDetailActivity with it on click.
     */
    private class QaClickListener implements View.OnClickListener {

        private String questionId;

        public QaClickListener(String questionId) {
            this.questionId = questionId;
        }

        @Override
        public void onClick(View v) {
            QaDetailActivity.start(v.getContext(), questionId);
        }
    }

    /**
     * Keeps the commodity id, goods type and homestay flag from bind time and passes all three to
     * CommodityDetailActivity on click.
     */
    private class CommodityClickListener implements View.OnClickListener {

        private String commodityId;
        private String goodsType;
        private int homestay;

        public CommodityClickListener(String commodityId, String goodsType, int homestay) {
            this.commodityId = commodityId;
            this.goodsType = goodsType;
            this.homestay = homestay;
        }

        @Override
        public void onClick(View v) {
            CommodityDetailActivity.start(v.getContext(), commodityId, goodsType, homestay);
        }
    }

}
