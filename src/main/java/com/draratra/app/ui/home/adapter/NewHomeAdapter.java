/*
 * Binds the home feed's mixed list. The constructor pairs each numeric item type with a layout,
 * and convert passes every NewsBean to bindNewsItem, which switches on that type. Each case fills
 * text, images, label chips and a click target for its layout. Types 4 and 6 build a nested
 * horizontal list and a two-per-page pager from the item's list, while the other handled types
 * read the item's postAndQuestionDto. Clicks open a post, Q&A or commodity detail screen through
 * the three inner listener classes.
 */
package com.draratra.app.ui.home.adapter;

import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.viewpager.Pageindicator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.draratra.app.ui.home.view.ItemHomeBottomView;
import com.draratra.app.ui.qa.QaDetailActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.NewsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewHomeAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Used to build the nested list's layout manager and to read the red color for promoted
     * titles.
     */
    private Context context;

    public NewHomeAdapter(List<NewsBean> newsBeans, Context context) {
        super(newsBeans);
        this.context = context;
        // These codes are the values bindNewsItem switches on. Type -1 gets item_default but has
        // no case, so its row is inflated and left unbound.
        addItemType(0, R.layout.item_news_text);//首页文章显示
        addItemType(1, R.layout.item_news_onebig_image2);//首页图文显示
        addItemType(2, R.layout.item_news_one_image2);//首页一图文章显示
        addItemType(3, R.layout.item_news_three_image2);
        addItemType(4, R.layout.news_hot_aq_list_item);//HOT标签
        addItemType(5, R.layout.news_hot_aq_item);
        addItemType(6, R.layout.item_news_two_image2);
        addItemType(7, R.layout.item_news_onebig_c_image2);
        addItemType(-1, R.layout.item_default);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        bindNewsItem(helper, item);
    }

    /**
     * 绑定新闻列表
     *
     * @param holder
     * @param item
     */
    protected void bindNewsItem(BaseViewHolder holder, NewsBean item) {
        // Each case looks up views by id in its own layout, so a case must stay in step with the
        // layout registered for the same code in the constructor.
        switch (item.getItemType()) {
            case 0:
                // Text-only post: title, summary and the shared bottom bar. The click opens the
                // post by item.postAndQuestionid rather than by the dto's id.
                NewsBeanPostAndQuestionDto textDto = item.postAndQuestionDto;
                holder.setText(R.id.textTv, textDto.title);
                holder.setText(R.id.contentTv, textDto.resume);
                ItemHomeBottomView bottomView = holder.getView(R.id.bottomView);
                bottomView.setData(textDto);
                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));
                break;
            case 4:
                bindHotAqList(holder, item);
                break;
            case 5:
                // Hot Q&A row. With no dto nothing is filled, but the click block below still
                // runs.
                if (item.postAndQuestionDto != null) {
                    NewsBeanPostAndQuestionDto aq = item.postAndQuestionDto;
                    ItemHomeBottomView itemHomeBottomView = holder.getView(R.id.bottomView);
                    // The first hot comment becomes the content line. If the comment list is
                    // missing or empty, the exception is caught, so the title and bottom bar below
                    // are still bound.
                    try {
                        String replyStr = aq.hotComment.get(0).getCommentContent();
                        holder.setText(R.id.contentTv, replyStr);
                    } catch (Exception e) {

                    }
                    holder.setText(R.id.titleTv, aq.title);
                    itemHomeBottomView.setData(aq);
                }
                // Q&A rows open by the dto's own id. When the dto is null the lookup throws and is
                // caught, and no new listener is attached.
                try {
                    holder.itemView.setOnClickListener(new QaClickListener(item.postAndQuestionDto.id));
                } catch (Exception e) {
                }

                break;
            case 6:
                bindTwoPicPager(holder, item);
                break;
            case 2:
                NewsBeanPostAndQuestionDto post = item.postAndQuestionDto;
                TextView titleTv = holder.getView(R.id.titleTv);
                // Promoted posts (isSpread == 1) get the four-character tag in front of the title.
                // The span from 0 to 4 colors only that tag red, and the title after it keeps the
                // view's own color.
                if (post.isSpread == 1) {
                    SpannableString spannableString = new SpannableString("【推广】" + post.title);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f00)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleTv.setText(spannableString);
                } else {
                    titleTv.setText(post.title);
                }

                // The picture count is followed by the 图 suffix, so 3 pictures show as "3图".
                holder.setText(R.id.picCountTv, post.pictureCount + "图");

                RoundedImageView imageIv = holder.getView(R.id.imageIv);
                ImageUtils.loadImage(imageIv, post.topPicture);
                holder.setText(R.id.viewsTv, post.views);
                CircleImageView circleImageView = holder.getView(R.id.profileImage);
                ImageUtils.loadImage(circleImageView, post.publishHeadUrl);
                holder.setText(R.id.nameTv, post.publishNickname);
                LinearLayout linearLayout = holder.getView(R.id.tagLayout);
                // addLabels clears the tag row before adding chips, so a recycled row does not
                // keep the previous item's labels.
                addLabels(linearLayout, post);

                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));

                break;
            case 1:
                NewsBeanPostAndQuestionDto dto = item.postAndQuestionDto;

                TextView tv = holder.getView(R.id.textTv);
                // Same promotion rule as case 2, applied to the big-image layout's textTv.
                if (dto.isSpread == 1) {
                    SpannableString spannableString = new SpannableString("【推广】" + dto.title);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f00)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                } else {
                    tv.setText(dto.title);
                }


                holder.setText(R.id.picCountTv, dto.pictureCount + "图");

                ImageView iv = holder.getView(R.id.iv);
                ImageUtils.loadImage(iv, dto.topPicture);
                holder.setText(R.id.viewsTv, dto.views);
                CircleImageView profileIv = holder.getView(R.id.profileImage);
                ImageUtils.loadImage(profileIv, dto.publishHeadUrl);
                holder.setText(R.id.nameTv, dto.publishNickname);

                LinearLayout ll = holder.getView(R.id.tagLayout);
                addLabels(ll, dto);


                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));

                break;
            case 3:
                NewsBeanPostAndQuestionDto threeDto = item.postAndQuestionDto;

                TextView threeTitleTv = holder.getView(R.id.textTv);
                if (threeDto.isSpread == 1) {
                    SpannableString spannableString = new SpannableString("【推广】" + threeDto.title);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f00)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    threeTitleTv.setText(spannableString);
                } else {
                    threeTitleTv.setText(threeDto.title);
                }

                ImageView oneIv = holder.getView(R.id.oneIv);
                ImageView twoIv = holder.getView(R.id.twoIv);
                ImageView threeIv = holder.getView(R.id.threeTv);
                // The three thumbnails come from NewsUtils.getPictureUrl for picture indexes 0, 1
                // and 2 of this item.
                ImageUtils.loadImage(oneIv, NewsUtils.getPictureUrl(item, 0));
                ImageUtils.loadImage(twoIv, NewsUtils.getPictureUrl(item, 1));
                ImageUtils.loadImage(threeIv, NewsUtils.getPictureUrl(item, 2));
                holder.setText(R.id.viewsTv, threeDto.views);
                CircleImageView threeProfileIv = holder.getView(R.id.profileImage);
                ImageUtils.loadImage(threeProfileIv, threeDto.publishHeadUrl);
                holder.setText(R.id.nameTv, threeDto.publishNickname);

                LinearLayout threeTagLayout = holder.getView(R.id.tagLayout);
                addLabels(threeTagLayout, threeDto);

                holder.itemView.setOnClickListener(new PostClickListener(item.postAndQuestionid));

                break;
            case 7:
                // Commodity card: cover image, title, picture count, current and original price,
                // and stock.
                NewsBeanPostAndQuestionDto dto996 = item.postAndQuestionDto;

                ImageView iv_img = holder.getView(R.id.iv_img);
                ImageUtils.loadImage(iv_img, dto996.topPicture);


                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(dto996.title);

                CustomTextView ctv_count = holder.getView(R.id.ctv_count);
                ctv_count.setText(dto996.pictureCount + "图");

                TextView tv_price = holder.getView(R.id.tv_price);

                TextView tv_o_price = holder.getView(R.id.tv_o_price);
                // setFlags replaces every paint flag with strike-through, which is why
                // anti-aliasing is switched back on in the next line.
                tv_o_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tv_o_price.getPaint().setAntiAlias(true);

                TextView tv_stock = holder.getView(R.id.tv_stock);
                // Prices and stock are written only when goods is present; otherwise these three
                // views are not touched in this bind.
                if (dto996.goods != null) {
                    tv_price.setText("¥ " + dto996.goods.presentPrice);
                    tv_o_price.setText("¥ " + dto996.goods.originalPrice);

                    // A homestay (isHomestay == 1) hides the stock line; any other value shows the
                    // stock text.
                    if (dto996.isHomestay == 1) {
                        tv_stock.setVisibility(View.GONE);
                    } else {
                        tv_stock.setVisibility(View.VISIBLE);
                        tv_stock.setText("库存：" + dto996.goods.stock);
                    }
                }
                // The listener carries the id, goods type and homestay flag to
                // CommodityDetailActivity.start.
                holder.itemView.setOnClickListener(new CommodityClickListener(item.postAndQuestionid, item.postAndQuestionDto.goodsType, item.postAndQuestionDto.isHomestay));
                break;
        }
    }


    /**
     * 绑定有着A.Q列表页
     *
     * @param holder
     * @param item
     */
    private void bindHotAqList(BaseViewHolder holder, NewsBean item) {


        // Every bind creates a new horizontal layout manager and a new HotAQAdapter filled with
        // item.list.
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        HotAQAdapter adapter = new HotAQAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItems(item.list);

        //添加分割线
        if (recyclerView.getItemDecorationCount() > 0) {
            return;
        }

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only a 10dp right offset per child; the other sides stay 0.
                outRect.set(0, 0, ViewUtils.dpToPx(10), 0);
            }
        });
    }

    /**
     * 绑定两图滚动区域
     *
     * @param holder
     * @param item
     */
    private void bindTwoPicPager(BaseViewHolder holder, NewsBean item) {
        // Fills the section title from specialName and gives the pager a new NewsTwoPicAdapter
        // over item.list. The pager gets a 5dp gap between pages, and the indicator is attached
        // only after the adapter is set.
        ViewPager pager = holder.getView(R.id.page);
        holder.setText(R.id.textTv, item.specialName);
        Pageindicator pageindicator = holder.getView(R.id.pageindicator);
        NewsTwoPicAdapter adapter = new NewsTwoPicAdapter();


        adapter.setData(item.list);

        pager.setAdapter(adapter);
        pager.setPageMargin(ViewUtils.dpToPx(5));
        pageindicator.setViewPager(pager);

    }


    /**
     * Shows at most the first two labels. Null entries are skipped and no third label takes their
     * place: labels [A, null, C] show only A. post.labels must not be null.
     */
    public static void addLabels(ViewGroup vg, NewsBeanPostAndQuestionDto post) {
        vg.removeAllViews();

        int len = Math.min(post.labels.size(), 2);
        for (int i = 0; i < len; i++) {
            NewsBeanPostAndQuestionDtoLabeLs entity = post.labels.get(i);
            if (entity == null) continue;

            vg.addView(createLabelView(vg.getContext(), entity));
        }
    }

    /**
     * Builds a fixed 48x19dp chip whose text and outline share the label's color. The text is
     * 12dp, converted to pixels and applied in pixel units.
     */
    public static CustomTextView createLabelView(Context context, NewsBeanPostAndQuestionDtoLabeLs entity) {
        CustomTextView view = new CustomTextView(context);
        view.setText(entity.grassLabel);
        view.setTextColor(ViewUtils.parseColor(entity.labelColor));
        view.setStrokeColor(ViewUtils.parseColor(entity.labelColor));
        view.setStrokeWith(1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(12));
        view.setCorners(ViewUtils.dpToPx(2));
        view.setSingleLine();
        view.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(19));
        view.setLayoutParams(params);
        // params is the same object already handed to the view, so the 5dp right margin is still
        // in place when the row lays out.
        params.rightMargin = ViewUtils.dpToPx(5);
        return view;
    }


    /**
     * Opens PostDetailActivity for the id captured at bind time. Every bind sets a new listener,
     * replacing the row's previous one.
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
     * Holds the three values CommodityDetailActivity.start needs, captured when the row is bound.
     */
    private class CommodityClickListener implements View.OnClickListener {
        private String commodityId;
        private String goodsType;
        private int homestay;

        public CommodityClickListener(String commodityId, String goodsType, int isHomestay) {
            this.commodityId = commodityId;
            this.goodsType = goodsType;
            homestay = isHomestay;
        }

        @Override
        public void onClick(View v) {
            CommodityDetailActivity.start(v.getContext(), commodityId, goodsType, homestay);
        }
    }

    /**
     * Opens QaDetailActivity for the Q&A id captured at bind time.
     */
    private class QaClickListener implements View.OnClickListener {

        private String qaId;

        public QaClickListener(String qaId) {
            this.qaId = qaId;
        }

        @Override
        public void onClick(View v) {
            QaDetailActivity.start(v.getContext(), qaId);
        }
    }

}
