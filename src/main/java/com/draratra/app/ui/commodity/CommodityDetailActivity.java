/*
 * Shows one goods post loaded by id, with a banner, price, stock and validity lines, text and
 * image paragraphs, spec tags, a homestay room list and an enrollment strip, and lets the user
 * buy, add to cart, share or navigate. The start overloads put extras into the intent.
 * initIntentData reads them to pick the layout mode before loadPostDetail runs. handlePostDetail
 * then fills the views and stores postDetail, mobile, goodsInformation and attributeList, which
 * every click handler reads later. Purchases pass a login check and a bound-mobile check, then go
 * to SpecSelectFragment. Its callback routes by type tag to an order screen or an add-to-cart
 * request. EventBus events update mobile or trigger a reload.
 */
package com.draratra.app.ui.commodity;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.LogUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.OrderMobileEvent;
import com.draratra.app.bean.commodity.CommdityUseBean;
import com.draratra.app.bean.commodity.EnrollmentBean;
import com.draratra.app.bean.commodity.GoodsAttributeBean;
import com.draratra.app.bean.commodity.GoodsInformationBean;
import com.draratra.app.bean.my.BindingMobileEvent;
import com.draratra.app.bean.order.PostGoodsBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.GrassPostTextBean;
import com.draratra.app.net.bean.JoinCartBean;
import com.draratra.app.net.bean.PostDetailBean;
import com.draratra.app.net.bean.PostDetailBeanPostAndQuestionDto;
import com.draratra.app.net.bean.ShoppingCartBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.ShoppingCartServer;
import com.draratra.app.third.MapDialog;
import com.draratra.app.third.ShareDialog;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.commodity.adapter.EnrollmentAdapter;
import com.draratra.app.ui.commodity.adapter.HomeStayAdapter;
import com.draratra.app.ui.grass.adapter.PostAndGoodsDetailAdapter;
import com.draratra.app.ui.user.BindingMobileActivity;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.MapNavigationUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.GlideImageLoader;
import com.draratra.app.views.flowlayout.FlowLayout;
import com.draratra.app.views.flowlayout.TagAdapter;
import com.draratra.app.views.flowlayout.TagFlowLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommodityDetailActivity extends BaseActivity {

    /**
     * Type tags passed to SpecSelectFragment and echoed back to onAttributeChosen(String, ...).
     * The switch there picks the order screen or the cart request by these exact values.
     */
    private static final String WL_BUY = "WL_BUY";
    private static final String WL_JOIN = "WL_JOIN";
    private static final String XSH = "XSH";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.v_view)
    View v_view;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_o_price)
    TextView tv_o_price;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ctv_count)
    CustomTextView ctv_count;

    @BindView(R.id.tv_go_buy)
    TextView tv_go_buy;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_join_cart)
    TextView tv_join_cart;
    @BindView(R.id.tv_xj)
    TextView tv_xj;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.ll_kf_ms)
    LinearLayout ll_kf_ms;

    @BindView(R.id.tv_kf_ms)
    TextView tv_kf_ms;

    @BindView(R.id.rv_ms_list)
    RecyclerView rv_ms_list;

    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;

    @BindView(R.id.tv_bmrs)
    TextView tv_bmrs;

    @BindView(R.id.rl_bm)
    RelativeLayout rl_bm;

    @BindView(R.id.rv_bm)
    RecyclerView rv_bm;

    @BindView(R.id.tv_sku)
    TextView tv_sku;

    @BindView(R.id.ll_location)
    LinearLayout ll_location;

    @BindView(R.id.ll_attribute)
    LinearLayout ll_attribute;

    @BindView(R.id.fl_tag)
    TagFlowLayout fl_tag;

    @BindView(R.id.ll_xs_buy)
    LinearLayout ll_xs_buy;

    @BindView(R.id.ll_wl_buy)
    LinearLayout ll_wl_buy;

    /**
     * Read from the intent in initIntentData and used for the detail request and both share URLs.
     * It must be set before loadPostDetail runs.
     */
    private String postId;
    /**
     * Compared against "2" and "3" in initIntentData and handlePostDetail to choose between the
     * ll_xs_buy bar and the ll_wl_buy bar. Any other value hides both bars.
     */
    private String goodsType;
    /**
     * 1 selects the homestay layout: the room list, the customer-service row and no spec tags. It
     * is also forwarded to order screens and share links. It defaults to 0 when the extra is
     * absent.
     */
    private int homestay;

    /**
     * Null unless the third start overload was used. It is forwarded unchanged as the shareUserid
     * extra to every order screen opened from here.
     */
    private String shareUserId;
    /**
     * Starts from the isCar extra and is forced to 1 when the post type is "20". While it is 1,
     * the enrollment strip is shown and the "already enrolled" state of tv_go_buy is possible.
     */
    private int carFlag;

    /**
     * URLs of image paragraphs (paragraphType "3") in document order. This is the list handed to
     * the full-screen preview, so indexes into it are preview positions.
     */
    List<String> paragraphImages = new ArrayList<>();
    private PostAndGoodsDetailAdapter postAdapter;
    List<GrassPostTextBean> postTexts = new ArrayList<>();
    List<PostGoodsBean> goodsList = new ArrayList<>();
    /**
     * Backing list of the seven-column enrollment grid. handlePostDetail caps it at seven entries
     * so it fits one row.
     */
    List<EnrollmentBean> enrollmentList = new ArrayList<>();
    List<GoodsAttributeBean> attributeList = new ArrayList<>();
    private HomeStayAdapter homeStayAdapter;
    EnrollmentAdapter enrollmentAdapter;

    /**
     * Null until the first successful load. Purchase, share, location and room-tap handlers check
     * it first, so taps before the response arrives do nothing.
     */
    private PostDetailBeanPostAndQuestionDto postDetail;
    /**
     * Bound phone number from the detail response, later replaced by mobile events. An empty value
     * blocks every purchase path and redirects to BindingMobileActivity.
     */
    String mobile;
    private GoodsInformationBean goodsInformation;
    /**
     * The spec currently highlighted in fl_tag. Null means the price, stock and validity lines
     * show the ranges from goodsInformation. It is passed to SpecSelectFragment so the sheet opens
     * with the same choice.
     */
    private GoodsAttributeBean selectedAttribute;
    TagAdapter attributeAdapter;

    /**
     * Order matters here. Views must be bound before initViews and initIntentData touch them. The
     * subscriber is registered before the first load so refresh events are not missed. postId must
     * be read from the intent before loadPostDetail uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initIntentData();
        loadPostDetail();
    }

    /**
     * Opens the detail without the car flag or a sharer; initIntentData then reads isCar as 0 and
     * shareUserid as null.
     */
    public static void start(Context context, String postId, String goodsType, int homestay) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("isHomestay", homestay);
        context.startActivity(intent);
    }

    /**
     * Same as the basic overload plus the isCar extra, which hides the shop row when it is 1.
     */
    public static void start(Context context, String postId, String goodsType, int homestay, int carFlag) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("isHomestay", homestay);
        intent.putExtra("isCar", carFlag);
        context.startActivity(intent);
    }

    /**
     * Note the parameter order differs from the other overloads: shareUserId comes before
     * homestay. The id is stored under the shareUserid key.
     */
    public static void start(Context context, String postId, String goodsType, String shareUserId, int homestay) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("shareUserid", shareUserId);
        intent.putExtra("isHomestay", homestay);
        context.startActivity(intent);
    }

    /**
     * setFlags replaces the whole paint flag set. Anti-aliasing is therefore switched back on
     * after each strike-through or underline flag is applied.
     */
    private void initViews() {
        tv_o_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_o_price.getPaint().setAntiAlias(true);

        tv_location.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_location.getPaint().setAntiAlias(true);

        tv_kf_ms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_kf_ms.getPaint().setAntiAlias(true);

        banner.setImageLoader(new GlideImageLoader());
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        postAdapter = new PostAndGoodsDetailAdapter(postTexts, this);
        rv_list.setAdapter(postAdapter);
        // Maps a tapped paragraph to its position in paragraphImages by comparing URLs; the last
        // equal entry wins. For example, with paragraphs [text, img A, text, img B], tapping
        // position 3 gives paragraph B, so p is 1 and the preview opens on the second image. A
        // tapped non-image paragraph leaves p at 0.
        postAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (paragraphImages.size() > 0) {
                int p = 0;
                for (int i = 0; i < paragraphImages.size(); i++) {
                    if (paragraphImages.get(i).equals(postTexts.get(position).paragraph)) {
                        p = i;
                    }
                }
                ImagePreview
                        .getInstance()
                        .setContext(CommodityDetailActivity.this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(p)
                        // 图片的路径（集合）
                        .setImageList(paragraphImages)
                        // 开启预览
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb).start();
            }
        });

        //民宿
        rv_ms_list.setLayoutManager(new LinearLayoutManager(this));
        homeStayAdapter = new HomeStayAdapter(goodsList, this);
        rv_ms_list.setAdapter(homeStayAdapter);
        // Tapping a room orders that room, not the post. The bean takes picture, title, id and
        // isUsecaozi from the room row, while mobile, sharer and homestay come from this
        // activity's state.
        homeStayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (postDetail != null && LoginUtils.requireLogin(this)) {
                PostGoodsBean bean = goodsList.get(position);
                if (!TextUtils.isEmpty(mobile)) {
                    CommdityUseBean commdityUseBean = new CommdityUseBean();
                    commdityUseBean.setcPicture(bean.pic);
                    commdityUseBean.setTitle(bean.title);
                    commdityUseBean.setGoodsId(bean.postId);
                    commdityUseBean.setMobile(mobile);
                    commdityUseBean.setIsUsecaozi(bean.isUsecaozi);
                    Intent intent = new Intent(CommodityDetailActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("shareUserid", shareUserId);
                    intent.putExtra("COMMODITY_ORDER_BEAN", commdityUseBean);
                    intent.putExtra("isHomestay", homestay);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToast("您还未绑定手机号，请绑定后购买");
                    Intent intent = new Intent(CommodityDetailActivity.this, BindingMobileActivity.class);
                    intent.putExtra("WX_NICK_NAME", (String) SharedPrefsUtils.get(this, "SAVE_USER_NICKNAME", ""));
                    intent.putExtra("WX_IMAGE_URL", (String) SharedPrefsUtils.get(this, "SAVE_USER_HEADURL", ""));
                    startActivity(intent);
                }
            }
        });

        //报名
        rv_bm.setLayoutManager(new GridLayoutManager(this, 7));
        // Seven columns match the seven-entry cap applied to enrollmentList in handlePostDetail.
        enrollmentAdapter = new EnrollmentAdapter(enrollmentList, this);
        rv_bm.setAdapter(enrollmentAdapter);
    }

    /**
     * Decides the bottom bar and info rows from the extras alone, before any data arrives. Goods
     * type "2" with homestay 1 shows only the customer-service row. Type "2" otherwise shows the
     * ll_xs_buy bar, stock, validity and attributes. Type "3" shows the ll_wl_buy bar with buy and
     * cart buttons. Any other type hides both bars. The shop row depends only on the isCar extra.
     */
    private void initIntentData() {
        postId = getIntent().getStringExtra("postId");
        goodsType = getIntent().getStringExtra("goodsType");
        shareUserId = getIntent().getStringExtra("shareUserid");

        homestay = getIntent().getIntExtra("isHomestay", 0);
        carFlag = getIntent().getIntExtra("isCar", 0);
        if (carFlag == 1) {
            ll_shop.setVisibility(View.GONE);
        } else {
            ll_shop.setVisibility(View.VISIBLE);
        }
        if ("2".equals(goodsType)) {
            if (homestay == 1) {
                ll_xs_buy.setVisibility(View.GONE);
                ll_wl_buy.setVisibility(View.GONE);
                v_view.setVisibility(View.GONE);
                tv_effective_time.setVisibility(View.GONE);
                tv_stock.setVisibility(View.GONE);
                ll_kf_ms.setVisibility(View.VISIBLE);
                ll_attribute.setVisibility(View.GONE);
            } else {
                tv_stock.setVisibility(View.VISIBLE);
                ll_xs_buy.setVisibility(View.VISIBLE);
                ll_wl_buy.setVisibility(View.GONE);
                ll_kf_ms.setVisibility(View.GONE);
                v_view.setVisibility(View.VISIBLE);
                tv_effective_time.setVisibility(View.VISIBLE);
                ll_attribute.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(goodsType)) {
            tv_stock.setVisibility(View.VISIBLE);
            ll_xs_buy.setVisibility(View.GONE);
            ll_kf_ms.setVisibility(View.GONE);
            ll_wl_buy.setVisibility(View.VISIBLE);
            v_view.setVisibility(View.VISIBLE);
            tv_effective_time.setVisibility(View.VISIBLE);
            ll_attribute.setVisibility(View.VISIBLE);
        } else {
            ll_xs_buy.setVisibility(View.GONE);
            ll_wl_buy.setVisibility(View.GONE);
            v_view.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreate and again on refresh events. The subscription is registered through
     * addDisposable, and failures go to showLoadError instead of changing any view.
     */
    private void loadPostDetail() {
        addDisposable(RetrofitHelper.create(GrassServer.class).postDetail(postId)
                .subscribe(httpBeanHttpBean -> handlePostDetail(httpBeanHttpBean)
                        , throwable -> showLoadError(throwable)));
    }

    /**
     * Fills the page from one detail response. Any null level (response, data or
     * postAndQuestionDto) makes it return without touching the views. A reload re-runs the whole
     * method, so each list is cleared before it is refilled, except paragraphImages, which is
     * appended to.
     */
    private void handlePostDetail(HttpBean<PostDetailBean> httpBean) throws Exception {
        if (httpBean != null) {
            if (httpBean.getData() != null) {
                postDetail = httpBean.getData().postAndQuestionDto;
                if (postDetail != null) {
                    mobile = postDetail.mobile;
                    tv_title.setText(postDetail.title);
                    // Banner source by preference: the banner list if it is non-empty, else the
                    // single top picture if it is present, else an empty list.
                    List images = new ArrayList<>();
                    if (postDetail.banner != null && postDetail.banner.size() > 0) {
                        images.clear();
                        images.addAll(postDetail.banner);
                    } else {
                        if (!TextUtils.isEmpty(postDetail.topPicture)) {
                            images.clear();
                            images.add(postDetail.topPicture);
                        }
                    }
                    banner.setImages(images);
                    banner.start();
                    // Range texts come from goodsInformation until a spec tag is chosen. The field
                    // keeps its earlier value when the response has no goodsInformation.
                    if (postDetail.goodsInformation != null) {
                        goodsInformation = postDetail.goodsInformation;
                        // formatPriceRange(59.0, 99.0) gives "¥59.0-¥99.0". Equal bounds collapse
                        // to a single "¥59.0".
                        tv_price.setText(formatPriceRange(postDetail.goodsInformation.getMinPresentPrice(), postDetail.goodsInformation.getMaxPresentPrice()));
                        tv_o_price.setText("原价：" + formatPriceRange(postDetail.goodsInformation.getMinOriginalPrice(), postDetail.goodsInformation.getMaxOriginalPrice()));
                        tv_stock.setText("库存：" + postDetail.goodsInformation.getStockSum());
                        tv_effective_time.setText("有效期：" + formatDateRange(postDetail.goodsInformation.getEffectiveStarttime(), postDetail.goodsInformation.getEffectiveEndtime()));
                    }

                    // The location row is shown only for a non-empty address. Tapping it uses
                    // separate latitude and longitude fields, not this text.
                    if (!TextUtils.isEmpty(postDetail.address)) {
                        ll_location.setVisibility(View.VISIBLE);
                        tv_location.setText(postDetail.address);
                    } else {
                        ll_location.setVisibility(View.GONE);
                        tv_location.setText(postDetail.address);
                    }
                    // Only paragraphs of type "3" feed the preview list; text paragraphs are shown
                    // through postAdapter but never previewed.
                    postTexts.clear();
                    if (postDetail != null && postDetail.postTexts != null) {
                        postTexts.addAll(postDetail.postTexts);
                        if (postTexts.size() > 0) {
                            for (GrassPostTextBean bean : postTexts) {
                                if ("3".equals(bean.paragraphType)) {
                                    paragraphImages.add(bean.paragraph);
                                }
                            }
                        }
                        postAdapter.notifyDataSetChanged();
                    }


                    // Cart badge from the server count. Zero hides it. onAddCartSuccess later
                    // overwrites it with the count returned after adding.
                    if (postDetail.cartCount > 0) {
                        ctv_count.setVisibility(View.VISIBLE);
                        ctv_count.setText(postDetail.cartCount + "");
                    } else {
                        ctv_count.setVisibility(View.GONE);
                    }

                    // This replaces the list reference, so the tag adapter,
                    // updateSelectedAttribute and SpecSelectFragment all share the server's list
                    // from here on. It may be null when the response has none.
                    attributeList = postDetail.goodsAttributeList;
                    // Post type "20" switches car mode on after initIntentData has already run. It
                    // affects the button and enrollment decisions below, not the shop row
                    // visibility set earlier.
                    if ("20".equals(postDetail.postAndQuestionType)) {
                        carFlag = 1;
                    }

                    if (postDetail.isEnroll == 1) {
                        tv_sku.setText("规格");
                    } else {
                        tv_sku.setText("商品规格");
                    }

                    // Spec tags are shown only for a non-empty list, a non-homestay post and
                    // isDate 0. Date-based posts order directly without choosing a spec.
                    if (attributeList != null && attributeList.size() > 0 && homestay == 0 && postDetail.isDate == 0) {
                        //属性列表
                        ll_attribute.setVisibility(View.VISIBLE);
                        LayoutInflater mInflater = LayoutInflater.from(this);
                        // Each tag inflates tag_attribute_tx. A spec with stock 0 is greyed and
                        // made non-clickable, so it cannot be selected from the page.
                        attributeAdapter = new TagAdapter<GoodsAttributeBean>(attributeList) {
                            @Override
                            public View getView(FlowLayout parent, int position, GoodsAttributeBean attributeBean) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.tag_attribute_tx,
                                        fl_tag, false);
                                tv.setText(attributeBean.getGoodsDescribe());
                                if (attributeBean.getStock() == 0) {
                                    tv.setBackgroundResource(R.drawable.gray_f5_3dp_bg);
                                    tv.setTextColor(getResources().getColor(R.color.textLight));
                                    tv.setClickable(false);
                                } else {
                                    tv.setBackgroundResource(R.drawable.attribute_tag_bg);
                                    tv.setClickable(true);
                                }
                                return tv;
                            }
                        };

                        fl_tag.setAdapter(attributeAdapter);


                        // The selection set from fl_tag is turned into page texts and
                        // selectedAttribute by updateSelectedAttribute.
                        fl_tag.setOnSelectListener(selectPosSet -> {
                            updateSelectedAttribute(selectPosSet);
                        });
                    } else {
                        ll_attribute.setVisibility(View.GONE);
                    }

                    // The room list shows only for homestay posts with at least one room;
                    // otherwise it is hidden and its old rows stay untouched.
                    if (homestay == 1 && postDetail.goodsList != null && postDetail.goodsList.size() > 0) {
                        rv_ms_list.setVisibility(View.VISIBLE);
                        goodsList.clear();
                        goodsList.addAll(postDetail.goodsList);
                        homeStayAdapter.notifyDataSetChanged();
                    } else {
                        rv_ms_list.setVisibility(View.GONE);
                    }
                    // tv_go_buy state for type "2": goodsState "2" shows the delisted label and
                    // disables it. isEnroll 1 shows the enroll label, and in car mode with isBuy 1
                    // switches to "already enrolled" and disables it. Everything else shows the
                    // buy label in red and enables it.
                    if ("2".equals(goodsType)) {
                        if ("2".equals(postDetail.goodsState)) {
                            tv_go_buy.setText("已下架");
                            tv_go_buy.setBackgroundResource(R.drawable.gray_9_oval_20_bg);
                            tv_go_buy.setClickable(false);
                        } else {
                            if (postDetail.isEnroll == 1) {//需要报名
                                tv_go_buy.setText("立即报名");
                                if (carFlag == 1 && postDetail.isBuy == 1) {
                                    tv_go_buy.setText("已报名");
                                    tv_go_buy.setBackgroundResource(R.drawable.gray_9_oval_20_bg);
                                    tv_go_buy.setClickable(false);
                                } else {
                                    tv_go_buy.setBackgroundResource(R.drawable.red_oval_bg);
                                    tv_go_buy.setClickable(true);
                                }

                            } else {
                                tv_go_buy.setText("立即购买");
                                tv_go_buy.setBackgroundResource(R.drawable.red_oval_bg);
                                tv_go_buy.setClickable(true);
                            }
                        }
                    } else if ("3".equals(goodsType)) {
                        // Type "3" with goodsState "2" replaces the buy and cart buttons with
                        // tv_xj; any other state restores both buttons.
                        if ("2".equals(postDetail.goodsState)) {
                            tv_buy.setVisibility(View.GONE);
                            tv_join_cart.setVisibility(View.GONE);
                            tv_xj.setVisibility(View.VISIBLE);
                        } else {
                            tv_buy.setVisibility(View.VISIBLE);
                            tv_join_cart.setVisibility(View.VISIBLE);
                            tv_xj.setVisibility(View.GONE);
                        }
                    }
                    tv_shop_name.setText("商铺：" + postDetail.publishNickname);
                    // The enrollment strip appears only in car mode with at least one enrollee.
                    // The label uses the server's enrollment total, not the list size, so 12
                    // enrollees show 7 avatars and a count of 12.
                    if (carFlag == 1 && postDetail.enrollmentDtog != null && postDetail.enrollmentDtog.size() > 0) {
                        enrollmentList.clear();
                        if (postDetail.enrollmentDtog.size() > 7) {
                            for (int i = 0; i < 7; i++) {
                                enrollmentList.add(postDetail.enrollmentDtog.get(i));
                            }
                        } else {
                            enrollmentList.addAll(postDetail.enrollmentDtog);
                        }
                        tv_bmrs.setText("已报名(" + postDetail.enrollment + ")");
                        rl_bm.setVisibility(View.VISIBLE);
                        enrollmentAdapter.notifyDataSetChanged();
                    } else {
                        rl_bm.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The tag layout reports a set of positions. The loop keeps the last one it iterates, and an
     * empty set leaves index at -1. A chosen spec shows its single price, stock and validity; no
     * choice restores the goodsInformation ranges and clears selectedAttribute.
     */
    private void updateSelectedAttribute(Set<Integer> selectPosSet) {
        int index = -1;
        if (selectPosSet.size() > 0) {
            for (Integer integer : selectPosSet) {
                index = integer;
            }
        }
        if (index != -1) {
            selectedAttribute = attributeList.get(index);
            tv_price.setText("¥" + selectedAttribute.getPresentPrice());
            tv_o_price.setText("原价：¥" + selectedAttribute.getOriginalPrice());
            tv_stock.setText("库存：" + selectedAttribute.getStock());
            tv_effective_time.setText("有效期：" + formatDateRange(selectedAttribute.getEffectiveStarttime(), selectedAttribute.getEffectiveEndtime()));
        } else {
            selectedAttribute = null;
            tv_price.setText(formatPriceRange(goodsInformation.getMinPresentPrice(), goodsInformation.getMaxPresentPrice()));
            tv_o_price.setText("原价：" + formatPriceRange(goodsInformation.getMinOriginalPrice(), goodsInformation.getMaxOriginalPrice()));
            tv_stock.setText("库存：" + goodsInformation.getStockSum());
            tv_effective_time.setText("有效期：" + formatDateRange(goodsInformation.getEffectiveStarttime(), goodsInformation.getEffectiveEndtime()));
        }

    }

    /**
     * Logs the throwable's cause and toasts its message; the page keeps whatever it showed before
     * the failed request.
     */
    private static void showLoadError(Throwable throwable) throws Exception {
        LogUtils.logObjects("TAG", throwable.getCause());
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * One handler for every bottom-bar and header tap, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_more, R.id.tv_go_buy, R.id.ll_call, R.id.tv_shopping_cart
            , R.id.tv_share, R.id.tv_kf_ms, R.id.tv_buy, R.id.tv_join_cart, R.id.tv_kf, R.id.tv_location})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
            case R.id.tv_kf_ms://民宿客服
            case R.id.tv_kf:
                // All three contact views dial the same fixed number. callPhone only opens the
                // dialer with it filled in, so no call permission is involved.
                callPhone("0000-00000000");
                break;
            case R.id.iv_back:
                finish();
                break;
            // Main button: needs a loaded detail, a login and a bound mobile. Spec-based posts
            // (isDate 0) open the spec sheet with the XSH tag. Date-based posts skip spec choice
            // and go straight to ConfirmOrderActivity with quantity 1 and the post's days, plus
            // the isDate, isEnroll and isCar flags.
            case R.id.tv_go_buy:
                if (postDetail != null && LoginUtils.requireLogin(this)) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils2.showToast("您还未绑定手机号，请绑定后购买");
                        Intent intent = new Intent(this, BindingMobileActivity.class);
                        intent.putExtra("WX_NICK_NAME", (String) SharedPrefsUtils.get(this, "SAVE_USER_NICKNAME", ""));
                        intent.putExtra("WX_IMAGE_URL", (String) SharedPrefsUtils.get(this, "SAVE_USER_HEADURL", ""));
                        startActivity(intent);
                        return;
                    }

                    if (postDetail.isDate == 0) {
                        showSpecSelect(XSH, postDetail.isEnroll == 1 ? true : false);
                    } else {
                        CommdityUseBean commdityUseBean = new CommdityUseBean();
                        commdityUseBean.setcPicture(postDetail.topPicture);
                        commdityUseBean.setTitle(postDetail.title);
                        commdityUseBean.setGoodsId(postDetail.id);
                        commdityUseBean.setMobile(mobile);
                        commdityUseBean.setIsUsecaozi(postDetail.goods.isUsecaozi);
                        commdityUseBean.setNum(1);
                        commdityUseBean.setDays(postDetail.days);
                        Intent intent = new Intent(this, ConfirmOrderActivity.class);
                        intent.putExtra("shareUserid", shareUserId);
                        intent.putExtra("COMMODITY_ORDER_BEAN", commdityUseBean);
                        intent.putExtra("isHomestay", homestay);
                        intent.putExtra("isDate", postDetail.isDate);
                        intent.putExtra("isEnroll", postDetail.isEnroll);
                        intent.putExtra("isCar", carFlag);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.tv_shopping_cart:
                if (LoginUtils.requireLogin(this)) {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                }
                break;
            // Both share targets build the same web URL from postId, goodsType, the current saved
            // user id as shareId, and homestay. onWxClick additionally passes a mini-program path
            // with the same values. onWxFriendClick shares the plain web page with the final flag
            // set to true.
            case R.id.tv_share:
                if (postDetail != null) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.show();
                    shareDialog.setOnItemClickListener(new ShareDialog.ShareDialogClickListener() {
                        @Override
                        public void onWxClick() {
                            String shareUrl = AppDelegate.getInstance().getWebBaseUrl()
                                    + "goodsInfo/gs" + postId
                                    + ".html?type=" + goodsType
                                    + "&shareId=" + APP.getInstance().getSavedUserId()
                                    + "&ishomestay=" + homestay;

                            String miniPath = "/pages/goodsDetail/goodsDetail?shareId="
                                    + APP.getInstance().getSavedUserId()
                                    + "&type=" + goodsType
                                    + "&postId=" + postId
                                    + "&isHomestay=" + homestay;
                            ThirdManager.getInstance().shareMiniProgram(CommodityDetailActivity.this, shareUrl, postDetail.title, postDetail.resume, false, postDetail.topPicture, miniPath);
                        }

                        @Override
                        public void onWxFriendClick() {
                            String shareUrl = AppDelegate.getInstance().getWebBaseUrl()
                                    + "goodsInfo/gs" + postId
                                    + ".html?type=" + goodsType
                                    + "&shareId=" + APP.getInstance().getSavedUserId()
                                    + "&ishomestay=" + homestay;
                            ThirdManager.getInstance().shareWeb(CommodityDetailActivity.this, shareUrl, postDetail.title, postDetail.resume, true, postDetail.topPicture);
                        }
                    });
                }
                break;
            // Buy button of the ll_wl_buy bar: after the same login and mobile checks it opens the
            // spec sheet with the WL_BUY tag.
            case R.id.tv_buy:
                if (postDetail != null && LoginUtils.requireLogin(this)) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils2.showToast("您还未绑定手机号，请绑定后购买");
                        Intent intent = new Intent(this, BindingMobileActivity.class);
                        intent.putExtra("WX_NICK_NAME", (String) SharedPrefsUtils.get(this, "SAVE_USER_NICKNAME", ""));
                        intent.putExtra("WX_IMAGE_URL", (String) SharedPrefsUtils.get(this, "SAVE_USER_HEADURL", ""));
                        startActivity(intent);
                        return;
                    }
                    showSpecSelect(WL_BUY, postDetail.isEnroll == 1 ? true : false);
                }
                break;
            // Cart button: after the same checks it opens the spec sheet with the WL_JOIN tag. The
            // request itself is sent later by addShoppingCart2.
            case R.id.tv_join_cart://加入购物车
                if (postDetail != null && LoginUtils.requireLogin(this)) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils2.showToast("您还未绑定手机号，请绑定后购买");
                        Intent intent = new Intent(this, BindingMobileActivity.class);
                        intent.putExtra("WX_NICK_NAME", (String) SharedPrefsUtils.get(this, "SAVE_USER_NICKNAME", ""));
                        intent.putExtra("WX_IMAGE_URL", (String) SharedPrefsUtils.get(this, "SAVE_USER_HEADURL", ""));
                        startActivity(intent);
                    } else {
                        showSpecSelect(WL_JOIN, postDetail.isEnroll == 1 ? true : false);
                    }
                }
                // 加入购物车到此结束，不执行下面报名列表的逻辑
                break;
            // Opens the enrollment list page in a web view. The post's carUrl gets the current
            // token and the post id appended as query parameters. Nothing happens without a login
            // or a carUrl.
            case R.id.tv_more:
                if (LoginUtils.requireLogin(this)) {
                    if (postDetail != null && !TextUtils.isEmpty(postDetail.carUrl)) {
                        WebViewActivity.start(this, "报名列表", postDetail.carUrl + "?token=" + APP.getInstance().getToken()
                                + "&id=" + postDetail.id, null, null);
                    }
                }
                break;
            // Runs only when both coordinate strings are non-empty. They are parsed once and
            // captured as finals for the dialog callbacks. Each map choice first checks that the
            // matching app is installed and shows a toast instead when it is not.
            case R.id.tv_location:
                if (postDetail != null && !TextUtils.isEmpty(postDetail.latitude) && !TextUtils.isEmpty(postDetail.longitude)) {
                    final double latitude = Double.valueOf(postDetail.latitude);
                    final double longitude = Double.valueOf(postDetail.longitude);
                    MapDialog mapDialog = new MapDialog(this);
                    mapDialog.show();
                    mapDialog.setOnItemClickListener(new MapDialog.MapDialogClickListener() {
                        @Override
                        public void onBdClick() {
                            if (MapNavigationUtils.isBaiduMapInstalled(CommodityDetailActivity.this)) {
                                MapNavigationUtils.startBaiduNavigation(CommodityDetailActivity.this, new LatLng(latitude, longitude), postDetail.address);
                            } else {
                                ToastUtils2.showToast("您的手机未安装百度地图");
                            }
                        }

                        @Override
                        public void onGdClick() {
                            if (MapNavigationUtils.isAmapInstalled(CommodityDetailActivity.this)) {
                                MapNavigationUtils.startAmapNavigation(CommodityDetailActivity.this, new LatLng(latitude, longitude), postDetail.address);
                            } else {
                                ToastUtils2.showToast("您的手机未安装高德地图");
                            }
                        }

                        @Override
                        public void onTxClick() {
                            if (MapNavigationUtils.isTencentMapInstalled(CommodityDetailActivity.this)) {
                                MapNavigationUtils.startTencentNavigation(CommodityDetailActivity.this, new LatLng(latitude, longitude), postDetail.address);
                            } else {
                                ToastUtils2.showToast("您的手机未安装腾讯地图");
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Opens the spec sheet seeded with the page's goodsInformation, attributeList and
     * selectedAttribute. The first callback keeps the page in step with the sheet. The second
     * receives the type tag back and performs the purchase.
     */
    private void showSpecSelect(String type, boolean isEnroll) {
        SpecSelectFragment fragment = SpecSelectFragment.show(this, goodsInformation, attributeList, selectedAttribute, type, isEnroll);
        fragment.setSelectListener(new GoodsAttributeListener() {
            @Override
            public void onAttributeChosen(GoodsAttributeBean attribute) {
                if (attribute != null) {
                    tv_price.setText("¥" + attribute.getPresentPrice());
                    tv_o_price.setText("原价：¥" + attribute.getOriginalPrice());
                    tv_stock.setText("库存：" + attribute.getStock());
                    tv_effective_time.setText("有效期：" + formatDateRange(attribute.getEffectiveStarttime(), attribute.getEffectiveEndtime()));
                    int rowIndex = -1;
                    for (int i = 0; i < attributeList.size(); i++) {
                        if (attribute.getId() == attributeList.get(i).getId()) {
                            rowIndex = i;
                        }
                    }
                    if (rowIndex != -1) {
                        attributeAdapter.setSelectedPosition(rowIndex);
                        selectedAttribute = attribute;
                    }
                } else {
                    tv_price.setText(formatPriceRange(goodsInformation.getMinPresentPrice(), goodsInformation.getMaxPresentPrice()));
                    tv_o_price.setText("原价：" + formatPriceRange(goodsInformation.getMinOriginalPrice(), goodsInformation.getMaxOriginalPrice()));
                    tv_stock.setText("库存：" + goodsInformation.getStockSum());
                    tv_effective_time.setText("有效期：" + formatDateRange(goodsInformation.getEffectiveStarttime(), goodsInformation.getEffectiveEndtime()));

                    Set<Integer> selectPosSet = fl_tag.getSelectedList();
                    int index = -1;
                    if (selectPosSet.size() > 0) {
                        for (Integer integer : selectPosSet) {
                            index = integer;
                        }
                    }
                    if (index != -1) {
                        attributeAdapter.clearSelectedPosition(index);
                        selectedAttribute = null;
                    }

                }

            }

            @Override
            public void onAttributeChosen(String id, GoodsAttributeBean attributeBean, int stockNum) {
                switch (id) {
                    case WL_BUY:
                        List<ShoppingCartBean> orderGoodsList = new ArrayList<>();
                        Intent intent = new Intent(CommodityDetailActivity.this, WLConfirmOrderActivity.class);

                        ShoppingCartBean cartBean = new ShoppingCartBean();
                        cartBean.setGoodsPrice(attributeBean.getPresentPrice());
                        cartBean.setDeliveryTime(postDetail.goods.deliveryTime);
                        cartBean.setGoodsId(postDetail.goods.postId);
                        cartBean.setGoodsNum(stockNum);
                        cartBean.setSpecificationsId(attributeBean.getId());
                        cartBean.setSpecificationsName(attributeBean.getGoodsDescribe());
                        cartBean.setImgSrc(postDetail.topPicture);
                        cartBean.setGoodsName(postDetail.title);
                        cartBean.setIsUsecaozi(postDetail.goods.isUsecaozi);
                        orderGoodsList.add(cartBean);

                        intent.putExtra("goodsListStr", JSON.toJSONString(orderGoodsList));
                        intent.putExtra("isShoppingCart", false);
                        intent.putExtra("shareUserid", shareUserId);
                        startActivity(intent);
                        break;
                    case XSH:
                        CommdityUseBean commdityUseBean = new CommdityUseBean();
                        commdityUseBean.setPrice(attributeBean.getPresentPrice());
                        commdityUseBean.setStock(attributeBean.getStock());
                        commdityUseBean.setEffectiveStarttime(attributeBean.getEffectiveStarttime());
                        commdityUseBean.setEffectiveEndtime(attributeBean.getEffectiveEndtime());
                        commdityUseBean.setcPicture(postDetail.topPicture);
                        commdityUseBean.setTitle(postDetail.title);
                        commdityUseBean.setGoodsId(postDetail.id);
                        commdityUseBean.setMobile(mobile);
                        commdityUseBean.setIsUsecaozi(postDetail.goods.isUsecaozi);
                        commdityUseBean.setAttributeName(attributeBean.getGoodsDescribe());
                        commdityUseBean.setNum(stockNum);
                        commdityUseBean.setAttributeId(attributeBean.getId());
                        Intent intent1 = new Intent(CommodityDetailActivity.this, ConfirmOrderActivity.class);
                        intent1.putExtra("shareUserid", shareUserId);
                        intent1.putExtra("COMMODITY_ORDER_BEAN", commdityUseBean);
                        intent1.putExtra("isHomestay", homestay);
                        intent1.putExtra("isEnroll", postDetail.isEnroll);
                        intent1.putExtra("isCar", carFlag);
                        startActivity(intent1);
                        break;
                    case WL_JOIN:
                        addShoppingCart2(stockNum, attributeBean.getId());
                        break;

                }
            }
        });
    }


    /**
     * Sends the post id, quantity and spec id as a map. Success updates the cart badge; failure
     * only toasts.
     */
    public void addShoppingCart2(int goodsNum, String attributeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", postDetail.id);
        map.put("goodsNum", goodsNum);
        map.put("specificationsId", attributeId);
        addDisposable(RetrofitHelper.create(ShoppingCartServer.class).addShoppingCart(map)
                .subscribe(httpBeanHttpBean -> onAddCartSuccess(httpBeanHttpBean), throwable -> onAddCartError(throwable)));
    }

    /**
     * The badge takes the total returned by the server, not the previous count plus goodsNum.
     */
    private void onAddCartSuccess(JoinCartBean httpBean) throws Exception {
        if (httpBean != null) {
            ToastUtils2.showToast("添加成功");
            ctv_count.setVisibility(View.VISIBLE);
            ctv_count.setText(httpBean.getCartNum() + "");
        }
    }

    /**
     * Prints the stack trace and toasts the message; the cart badge keeps its old value.
     */
    private static void onAddCartError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * ACTION_DIAL only fills in the dialer. Any exception, for example when no app handles the
     * intent, is printed and otherwise ignored.
     */
    public void callPhone(String mTel) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mTel));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps mobile current after binding, so the next purchase tap passes the empty-mobile check
     * without a reload.
     */
    @Subscribe
    public void bindMobile(BindingMobileEvent event) {
        if (event != null) {
            this.mobile = event.mobile;
        }
    }

    /**
     * Same update as bindMobile, driven by the order flow's event.
     */
    @Subscribe
    public void orderMobile(OrderMobileEvent event) {
        if (event != null) {
            this.mobile = event.mobile;
        }
    }

    /**
     * String events share this subscriber. Login and cart changes reload the detail, which
     * refreshes the cart badge and login-dependent fields; other codes are ignored.
     */
    @Subscribe
    public void activityRefresh(String code) {
        if ("LOGIN_SUCCESS".equals(code) || "SHOPPING_CART_CLEAR".equals(code) || "SHOPPING_CART_REFRESH".equals(code)) {
            loadPostDetail();
        }
    }

    /**
     * Banner autoplay runs only while the activity is visible; onStop stops it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override

    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Pairs with the registration in onCreate, so events stop reaching this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both dates give "start 至 end". Only an end date gives "end 之前" (before). Only a start date
     * gives "start 之后" (after). Neither gives an empty string, which leaves just the prefix on the
     * validity line.
     */
    private String formatDateRange(String starttime, String endtime) {
        if (TextUtils.isEmpty(endtime) || TextUtils.isEmpty(starttime)) {
            if (!TextUtils.isEmpty(endtime)) {
                return DateUtils.formatDayFromDateTime(endtime) + "之前";
            } else if (!TextUtils.isEmpty(starttime)) {
                return DateUtils.formatDayFromDateTime(starttime) + "之后";
            }
            return "";
        }
        return DateUtils.formatDayFromDateTime(starttime) + " 至 " + DateUtils.formatDayFromDateTime(endtime);
    }

    /**
     * Bounds are compared exactly, and doubles are concatenated with Java's default formatting. So
     * 10 and 10 give "¥10.0", and 10 and 25.5 give "¥10.0-¥25.5".
     */
    private String formatPriceRange(double minPresentPrice, double maxPresentPrice) {
        if (minPresentPrice == maxPresentPrice) {
            return "¥" + minPresentPrice;
        }
        return "¥" + minPresentPrice + "-" + "¥" + maxPresentPrice;
    }
}
