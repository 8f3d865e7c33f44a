/*
 * Fills a RecyclerView with a mixed list of NewsBean items, choosing each row's layout and binding
 * code from the item's showType. getItemViewType parses showType into an integer code. getLayoutId
 * maps codes 0 to 7 to row layouts and any other code to a default layout, and convert binds the
 * views for those same codes. Most rows read a title, pictures and counts from postAndQuestionDto,
 * pass it to a bottom view, and set a click listener that opens a post, question or goods detail
 * screen with the id captured at bind time. Two codes build nested content: a horizontal list of
 * hot Q&A items and a paged two-picture carousel with an indicator.
 */
package com.draratra.app.ui.home;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.viewpager.Pageindicator;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.adapter.HotAQAdapter;
import com.draratra.app.ui.home.adapter.NewsTwoPicAdapter;
import com.draratra.app.ui.home.view.ItemHomeBottomView;
import com.draratra.app.ui.qa.QaDetailActivity;
import com.draratra.app.utils.NewsUtils;

public class NewsAdapter extends RecyclerAdapter<NewsBean> {

    /**
     * A null or empty showType, a non-numeric one, or a null bean (the NullPointerException is
     * caught) falls back to the adapter position. For example, showType "3" gives 3, while
     * showType "abc" at position 12 gives 12, which getLayoutId maps to the default layout and
     * convert leaves unbound.
     */
    @Override
    public int getItemViewType(int position) {
        NewsBean bean = getItem(position);
        try {
            String type = bean.showType;
            if (!TextUtils.isEmpty(type)) {
                return Integer.parseInt(type);
            }
        } catch (Exception e) {
        }
        return position;
    }

    @Override
    public void convert(RecyclerViewHolder holder, NewsBean data, int position, int type) {
        switch (type) {
            case 0: //纯文本
                holder.setText(R.id.textTv, data.postAndQuestionDto.title);
                holder.setText(R.id.contentTv,data.postAndQuestionDto.resume);
                ItemHomeBottomView bottomView = holder.getView(R.id.bottomView);
                bottomView.setData(data.postAndQuestionDto);
                // A new listener is set on every bind, replacing the one on a recycled item view,
                // so a click opens the item currently shown.
                holder.itemView.setOnClickListener(new PostClickListener(data.postAndQuestionid));
                break;
            case 1://大图
                holder.setText(R.id.textTv, data.postAndQuestionDto.title);
                holder.setText(R.id.picCountTv, data.postAndQuestionDto.pictureCount + "图");
                holder.loadImage(R.id.iv, data.postAndQuestionDto.topPicture);
                ItemHomeBottomView bottomView1 = holder.getView(R.id.bottomView);
                bottomView1.setData(data.postAndQuestionDto);
                holder.itemView.setOnClickListener(new PostClickListener(data.postAndQuestionid));
                break;
            case 2: //一张图片
                holder.setText(R.id.picCountTv, data.postAndQuestionDto.pictureCount + "图");
                holder.setText(R.id.titleTv, data.postAndQuestionDto.title);
                // Only the image load is guarded here, so a failure to load it does not stop the
                // remaining text and the bottom view from binding.
                try {
                    holder.loadImage(R.id.imageIv, data.postAndQuestionDto.topPicture);
                } catch (Exception e){

                }
                holder.setText(R.id.views1Tv, data.postAndQuestionDto.views + "人浏览");
                // This layout holds its bottom view under the bottomTv id rather than bottomView.
                ItemHomeBottomView bottomView2 = holder.getView(R.id.bottomTv);
                bottomView2.setData(data.postAndQuestionDto);
                holder.itemView.setOnClickListener(new PostClickListener(data.postAndQuestionid));
                break;
            case 3://三张图
                holder.setText(R.id.textTv, data.postAndQuestionDto.title);
                // The three slots take picture indexes 0, 1 and 2 from NewsUtils; the third image
                // goes into the view whose id is threeTv.
                holder.loadImage(R.id.oneIv, NewsUtils.getPictureUrl(data, 0));
                holder.loadImage(R.id.twoIv, NewsUtils.getPictureUrl(data, 1));
                holder.loadImage(R.id.threeTv, NewsUtils.getPictureUrl(data, 2));
                ItemHomeBottomView bottomView3 = holder.getView(R.id.bottomView);
                bottomView3.setData(data.postAndQuestionDto);
                holder.itemView.setOnClickListener(new PostClickListener(data.postAndQuestionid));
                break;
            case 4://热点问答列表
                bindHotAqList(holder, data, position);
                break;
            case 5://单条热点问答
                // The guarded lookup shows the content of the first hot comment; when the list is
                // empty or missing, the exception is swallowed and contentTv is not set on this
                // bind.
                if (data.postAndQuestionDto != null) {
                    ItemHomeBottomView hot = holder.getView(R.id.bottomView);
                    try {
                    holder.setText(R.id.contentTv,data.postAndQuestionDto.hotComment.get(0).getCommentContent());
                    } catch (Exception e){
                    }
                    holder.setText(R.id.titleTv, data.postAndQuestionDto.title);
                    hot.setData(data.postAndQuestionDto);
                }
                // When the dto is null, reading its id throws; the exception is caught, and no new
                // listener is set.
                try {
                    holder.itemView.setOnClickListener(new QaClickListener(data.postAndQuestionDto.id));
                } catch (Exception e){

                }
                break;
            case 6:
                bindSpecialPager(holder, data, position);
                break;
            case 7:
                holder.setText(R.id.textTv, data.postAndQuestionDto.title);
                holder.setText(R.id.picCountTv, data.postAndQuestionDto.pictureCount + "图");
                holder.loadImage(R.id.iv, data.postAndQuestionDto.topPicture);
                TextView twoTextView = holder.getView(R.id.tv_o_price);
                // setFlags replaces all paint flags, including anti-aliasing, so the next line
                // turns anti-aliasing back on after the strike-through flag is applied to the
                // original price.
                twoTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                twoTextView.getPaint().setAntiAlias(true);
                TextView stockTv = holder.getView(R.id.tv_stock);
                // Prices and stock are written only when goods is present; isHomestay equal to 1
                // hides the stock line, and any other value shows it.
                if (data.postAndQuestionDto.goods != null){
                    holder.setText(R.id.tv_price, "¥ "+data.postAndQuestionDto.goods.presentPrice);
                    twoTextView.setText("¥ "+data.postAndQuestionDto.goods.originalPrice);
                    if (data.postAndQuestionDto.isHomestay == 1)
                        stockTv.setVisibility(View.GONE);
                    else {
                        stockTv.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_stock, "库存：" + data.postAndQuestionDto.goods.stock);
                    }
                }
                ItemHomeBottomView bottomView12 = holder.getView(R.id.bottomView);
                bottomView12.setData(data.postAndQuestionDto);
                holder.itemView.setOnClickListener(new GoodsClickListener(data.postAndQuestionid,data.postAndQuestionDto.goodsType,data.postAndQuestionDto.isHomestay));
                break;
            default:

        }
    }

    /**
     * The RecyclerView comes from a reused holder: the layout manager and adapter are replaced on
     * every bind, but the spacing decoration is added only once. Without the count check, each
     * rebind would stack another 10dp right offset, giving 30dp after three binds.
     */
    private void bindHotAqList(RecyclerViewHolder holder, NewsBean data, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        HotAQAdapter hotAQAdapter = new HotAQAdapter();
        recyclerView.setAdapter(hotAQAdapter);
        hotAQAdapter.setItems(data.list);
        if (recyclerView.getItemDecorationCount() > 0) {
            return;
        }

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, ViewUtils.dpToPx(10), 0);
            }
        });
    }

    /**
     * Each bind gives the pager a fresh NewsTwoPicAdapter over data.list and a 5dp gap between
     * pages. The indicator is attached after the adapter is set, so it reads the current pages.
     */
    private void bindSpecialPager(RecyclerViewHolder holder, NewsBean data, final int position) {
        ViewPager page = holder.getView(R.id.page);

        holder.setText(R.id.textTv, data.specialName);

        Pageindicator pageindicator = holder.getView(R.id.pageindicator);

        NewsTwoPicAdapter adapter = new NewsTwoPicAdapter();

        adapter.setData(data.list);

        page.setAdapter(adapter);

        page.setPageMargin(ViewUtils.dpToPx(5));
        pageindicator.setViewPager(page);

    }

    /**
     * These codes must match the cases in convert; a code that picks a layout here is bound there
     * using that layout's view ids.
     */
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_news_text;
            case 1:
                return R.layout.item_news_onebig_image;
            case 2:
                return R.layout.item_news_one_image;
            case 3:
                return R.layout.item_news_three_image;
            case 4:
                return R.layout.news_hot_aq_list_item;
            case 5:
                return R.layout.news_hot_aq_item;
            case 6:
                return R.layout.item_news_two_image;
            case 7:
                return R.layout.item_news_onebig_c_image;
            default:
                return R.layout.item_default;
        }
    }

    /**
     * Each listener holds the id captured when its row was bound, not a reference to the bean.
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
     * Passes the post id, goods type and homestay value on unchanged, so the detail screen
     * receives exactly the values seen at bind time.
     */
    private class GoodsClickListener implements View.OnClickListener{

        private String postId;

        private String goodsType;

        private int homestay;

        public GoodsClickListener(String postId,String goodsType,int homestay) {
            this.postId = postId;
            this.goodsType = goodsType;
            this.homestay = homestay;
        }

        @Override
        public void onClick(View v) {
            CommodityDetailActivity.start(v.getContext(),postId,goodsType,homestay);
        }
    }
}
