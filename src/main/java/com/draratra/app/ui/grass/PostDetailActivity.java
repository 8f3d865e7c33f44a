/*
 * Shows the detail screen for one post: its body, tags, author with follow state, goods, location,
 * an optional live air-monitoring panel, the first page of comments and, unless the post is the
 * user's own, a recommendation list. onCreate reads the intent extras, builds the views and
 * adapters, then fires the network loads whose callbacks fill those views. The detail callback
 * also decides whether the air panel starts polling. Responses flow into shared lists (postTexts,
 * paragraphImages, goods) that the adapters render, and click handlers later read postDetail,
 * address and the publisher ids set there. onDestroy releases the subscriptions and the poll
 * timer.
 */
package com.draratra.app.ui.grass;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.SpaceItemDecoration;
import android.com.codbking.app.AppDelegate;
import android.com.codbking.net.adapter.NetStatus;
import android.com.codbking.util.CollectionUtils;
import android.com.codbking.util.LogUtils;
import android.com.codbking.util.NumberUtils;
import android.com.codbking.util.ScreenUtils2;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.amap.api.maps.model.LatLng;
import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.EMBean;
import com.draratra.app.bean.order.PostGoodsBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.GrassPostTextBean;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.PostDetailBean;
import com.draratra.app.net.bean.PostDetailBeanPostAndQuestionDto;
import com.draratra.app.net.biz.OptServer;
import com.draratra.app.net.server.CommentServer;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.PraiseServer;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.third.MapDialog;
import com.draratra.app.third.ShareDialog;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.base.DetailFooterView;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.commodity.MoreCommodityActivity;
import com.draratra.app.ui.grass.adapter.CommentAdapter;
import com.draratra.app.ui.grass.adapter.PostAndGoodsDetailAdapter;
import com.draratra.app.ui.grass.adapter.PostCommodityAdapter;
import com.draratra.app.ui.home.NewsAdapter;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.KeyboardUtils2;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.MapNavigationUtils;
import com.draratra.app.utils.PeriodicTask;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with EventBus from onCreate until onDestroy, so hideSoft receives keyboard events
 * only for that span.
 */
public class PostDetailActivity extends BaseActivity {

    /**
     * Passes only the post id, so readIntentExtras falls back to isUserPost false and postCheck 1:
     * the recommendation list shows and sharing is allowed.
     */
    public static void start(Context context, String postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", postId);
        context.startActivity(intent);
    }

    /**
     * For callers that know whether the post is the user's own and its review state. postCheck is
     * compared against 0, 1 and 2 in the share handler, and isUserPost true hides the
     * recommendation section and skips its request.
     */
    public static void start(Context context, String postId, boolean isUserPost, int postCheck) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("isUserPost", isUserPost);
        intent.putExtra("postCheck", postCheck);
        context.startActivity(intent);
    }

    /**
     * Keys every request on this screen (detail, comments, recommendations, collect, like,
     * comment) and is embedded in the share link.
     */
    private String postId;


    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.viewsTv)
    TextView viewsTv;

    @BindView(R.id.bgIv)
    ImageView bgIv;
    @BindView(R.id.updateDateTv)
    TextView updateDateTv;
    @BindView(R.id.tagList)
    RecyclerView tagList;

    /**
     * Tag chips, filled from postDetail.labels once the detail arrives and laid out horizontally
     * with 8dp of right spacing.
     */
    private RecyclerAdapter tagAdapter = new LabelAdapter();
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.listCommit)
    RecyclerView hotCommitList;

    /**
     * Renders postTexts; its item-child clicks are routed to onCommentImageClicked for the image
     * preview.
     */
    private PostAndGoodsDetailAdapter goodsDetailAdapter;

    /**
     * This same list instance is handed to PostAndGoodsDetailAdapter. onPostDetailLoaded clears
     * and refills it in place and then calls notifyDataSetChanged, so the field must not be
     * reassigned.
     */
    List<GrassPostTextBean> postTexts = new ArrayList<>();

    /**
     * URLs of the paragraphs whose paragraphType is "3", in post order. The preview shows this
     * list, and onCommentImageClicked maps a clicked paragraph to its index here.
     */
    List<String> paragraphImages = new ArrayList<>();

    /**
     * Backing list of commodityAdapter, refilled in place from postDetail.goodsList;
     * onCommodityClicked reads items from it by adapter position.
     */
    List<PostGoodsBean> goods = new ArrayList<>();

    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.flowTv)
    TextView flowTv;
    @BindView(R.id.commentCountTv)
    TextView commentCountTv;
    @BindView(R.id.commentEmptyTv)
    TextView commentEmptyTv;
    @BindView(R.id.recommendTitleLayout)
    LinearLayout recommendTitleLayout;
    @BindView(R.id.listRecommend)
    RecyclerView hotRecommendList;

    @BindView(R.id.footerView)
    DetailFooterView footerView;

    @BindView(R.id.statusBar)
    View statusBar;


    @BindView(R.id.backIv)
    ImageView backIv;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Floating bar holding back, share, avatar and follow. onScrollChanged shows it only while the
     * reader scrolls back up deep in the page.
     */
    @BindView(R.id.ll_g_bar)
    LinearLayout ll_g_bar;
    @BindView(R.id.g_backIv)
    ImageView g_backIv;
    @BindView(R.id.g_share)
    ImageView g_share;
    @BindView(R.id.g_profileImage)
    CircleImageView g_profileImage;
    @BindView(R.id.g_nickNameTv)
    TextView g_nickNameTv;
    @BindView(R.id.g_flowTv)
    TextView g_flowTv;

    @BindView(R.id.t_statusBar)
    View t_statusBar;
    @BindView(R.id.ll_t_bar)
    LinearLayout ll_t_bar;
    @BindView(R.id.share)
    ImageView share;


    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.v_r_line)
    View v_r_line;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rv_buy_list)
    RecyclerView rv_buy_list;
    /**
     * Created in initLists; onPostDetailLoaded calls notifyDataSetChanged on it after refilling
     * goods.
     */
    PostCommodityAdapter commodityAdapter;

    private CommentAdapter commentAdapter;
    NewsAdapter recommendAdapter;

    @BindView(R.id.rl_em)
    RelativeLayout rl_em;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_is_zz)
    TextView tv_is_zz;

    /**
     * Built non-cancelable in initViewsAndAdapters, which must run before loadPostDetail shows it;
     * both detail callbacks dismiss it.
     */
    SimpleLoadingDialog loadingDialog;
    /**
     * Null until the detail request succeeds. The follow, share and location handlers check it
     * before use.
     */
    private PostDetailBeanPostAndQuestionDto postDetail;

    @BindView(R.id.tv_em_address)
    TextView tv_em_address;

    @BindView(R.id.tv_fy_count)
    TextView tv_fy_count;

    @BindView(R.id.tv_pm_25)
    TextView tv_pm_25;

    @BindView(R.id.tv_pm_10)
    TextView tv_pm_10;

    @BindView(R.id.tv_pm2_d)
    TextView tv_pm2_d;

    @BindView(R.id.tv_pm10_d)
    TextView tv_pm10_d;

    @BindView(R.id.tv_wd)
    TextView tv_wd;

    @BindView(R.id.tv_shd)
    TextView tv_shd;
    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.tv_xq)
    TextView tv_xq;

    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Read from the intent. When true, initViewsAndAdapters hides the recommendation section and
     * never creates recommendAdapter, and initLists skips loadRecommendList. Both checks must
     * agree, because onRecommendLoaded writes straight into recommendAdapter.
     */
    private boolean isUserPost = false;
    /**
     * Cover URL, kept for the share dialog's thumbnail.
     */
    private String topPicture;

    /**
     * Shared by several one-shot requests (collect, like, comments, recommendations, follow). Each
     * new request replaces the reference, and onDestroy disposes whichever one it holds at that
     * moment.
     */
    private Disposable disposable;

    /**
     * Current air-data request. loadAirData disposes it before starting another, so two air
     * requests are never in flight at once.
     */
    private Disposable airDataDisposable;

    private Disposable postDetailDisposable;

    /**
     * postDetail.id as text, set when the detail loads and sent to MoreCommodityActivity; it is
     * null before that.
     */
    private String postIdText;

    /**
     * Review state from the intent, default 1. The share handler opens the dialog only for 1 and
     * shows a toast for 0 or 2; any other value does nothing on tap.
     */
    private int postCheck = 1;
    /**
     * Publisher ids copied from the detail. The avatar click needs publishDraratraId non-empty and
     * passes both ids to ProfileActivity.
     */
    private String publishDraratraId;
    private String publishUserId;

    /**
     * Stays "" until the detail carries a non-empty address. It is both the query sent to
     * getAirData and the monitoring-site label, so every poll asks about the same place.
     */
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detail_activity);

        // On API 23+ the content draws under a transparent status bar with dark icons.
        // initViewsAndAdapters pads the status-bar views and both title bars under the same
        // version check, so they line up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //全屏布局，浅色状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //顶部状态栏
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Views must be bound before anything below touches them. The EventBus registration here
        // is paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        KeyboardUtils.init(this);

        // Order matters. Extras come first because isUserPost decides how the recommendation
        // section is built. Views and adapters come next because loadPostDetail shows
        // loadingDialog and the callbacks write into goodsDetailAdapter, commentAdapter and
        // recommendAdapter. The loads run last.
        readIntentExtras();
        initViewsAndAdapters();
        initLists();
        initFooterListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each subscription is disposed only if it was created and is still live, so callbacks do
        // not touch views of a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (airDataDisposable != null && !airDataDisposable.isDisposed()) {
            airDataDisposable.dispose();
        }
        if (postDetailDisposable != null && !postDetailDisposable.isDisposed()) {
            postDetailDisposable.dispose();
        }

        // Stops the air-data poll. timer stays null when the post has no monitor or when the first
        // air load did not succeed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param hideEvent event
     */
    @Subscribe
    public void hideSoft(KeyboardUtils2.KeyboardState hideEvent) {
        // Runs for every KeyboardState posted on the default EventBus while this activity is
        // registered.
        KeyboardUtils2.hideKeyboard(this);
    }

    private void initFooterListeners() {

        // Every scroll change is forwarded to onScrollChanged, which toggles the floating bar.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        footerView.setOnItemClickListener(new DetailFooterView.OnActionListener() {
            @Override
            public void onMessageClick(ViewGroup footerView) {
                CommentAllActivity.start(PostDetailActivity.this, postId, 1);
            }

            @Override
            public boolean onCollectClick(ViewGroup footerView) {
                // When requireLogin returns false, the handler returns true without sending
                // anything. Otherwise it sends the collect request, ignores the response and
                // returns false.
                if (!LoginUtils.requireLogin(PostDetailActivity.this)) {
                    return true;
                }

                disposable = RetrofitHelper.create(GrassServer.class)
                        .collection(postId, 1)
                        .subscribe(bean -> {
                        }, Throwable::printStackTrace);
                return false;
            }

            @Override
            public boolean onLikeClick(ViewGroup footerView) {
                // Same login gate and return convention as onCollectClick. The like is sent with
                // the saved user id, and the response is ignored.
                if (!LoginUtils.requireLogin(PostDetailActivity.this)) {
                    return true;
                }

                disposable = RetrofitHelper.create(GrassServer.class)
                        .praise(postId, PraiseServer.PraiseEnum.POST.getType(), APP.getInstance().getSavedUserId())
                        .subscribe(bean -> {
                        }, Throwable::printStackTrace);

                return false;
            }

            @Override
            public boolean onCommentSubmit(String content) {
                if (!LoginUtils.requireLogin(PostDetailActivity.this)) {
                    return true;
                }

                // After OptServer posts the comment, its callback reloads the comment page so the
                // new comment and the updated total appear; the result string is not read.
                OptServer.commentPost(PostDetailActivity.this, postId, content, result -> reloadComments(result));
                return false;
            }

            private void reloadComments(String result) {
                loadComments();
            }
        });
    }

    /**
     * onScrollChanged
     *
     * @param v         v
     * @param scrollX   scrollX
     * @param scrollY   scrollY
     * @param oldScrollX oldScrollX
     * @param oldScrollY oldScrollY
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Net effect of the two checks: the bar is visible only while scrolling up with scrollY
        // beyond 280dp (840 px at density 3), and hidden in every other case. For example,
        // scrolling down, or scrolling up at 500 px on that screen, leaves it gone.
        if (scrollY > oldScrollY) {//向下滚动

            ll_g_bar.setVisibility(View.GONE);

        }
        if (scrollY < oldScrollY && scrollY > ViewUtils.dpToPx(280)) {//向上滚动超过280dp

            ll_g_bar.setVisibility(View.VISIBLE);
        } else {
            ll_g_bar.setVisibility(View.GONE);

        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // postId is null if the caller set no extra; the other two extras fall back to false and
        // 1.
        postId = intent.getStringExtra("postId");

        isUserPost = intent.getBooleanExtra("isUserPost", false);

        postCheck = intent.getIntExtra("postCheck", 1);
    }

    private void initLists() {
        // Starts the detail, recommendation and comment requests, then wires the goods list. The
        // goods adapter starts empty and is filled only from the detail response.
        loadPostDetail();

        if (!isUserPost) {
            loadRecommendList();
        }

        loadComments();

        //**********************商品列表***************************
        commodityAdapter = new PostCommodityAdapter(R.layout.item_post_commodity, goods);
        rv_buy_list.setLayoutManager(new LinearLayoutManager(this));
        rv_buy_list.setAdapter(commodityAdapter);
        // Child clicks on a goods row open that item's detail page.
        commodityAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommodityClicked(adapter, view, position));

        tv_more.setOnClickListener(view -> onMoreCommodityClicked(view));
    }

    private void onCommodityClicked(BaseQuickAdapter adapter, View view, int position) {
        //隐藏键盘
        KeyboardUtils.hideKeyboard(this);
        // The item's postId is turned into text with + "" and passed along with its goodsType and
        // isHomestay values.
        CommodityDetailActivity.start(this, goods.get(position).postId + "", goods.get(position).goodsType, goods.get(position).isHomestay);
    }

    private void onMoreCommodityClicked(View view) {
        Intent intent = new Intent(PostDetailActivity.this, MoreCommodityActivity.class);
        // postIdText comes from the loaded detail, so this extra is null if the link is tapped
        // before the detail arrives.
        intent.putExtra("postId", postIdText);
        startActivity(intent);
    }


    private void loadComments() {
        // Loads a page of comments for this post into onCommentsLoaded. It runs once at start and
        // again after each posted comment, replacing the shared disposable each time.
        disposable = RetrofitHelper.create(CommentServer.class)
                .commentList(postId, 1, 1, 1)
                .subscribe(bean -> onCommentsLoaded(bean), Throwable::printStackTrace);
    }


    private void onCommentsLoaded(HttpBean<HttpPage<CommentBean>> bean) throws Exception {

        // records may be empty. In that case the empty label shows and the adapter is given the
        // empty list.
        List<CommentBean> commentBeans = bean.getData().records;

        if (!CollectionUtils.isEmpty(commentBeans)) {
            // Only the first comment is marked folded.
            commentBeans.get(0).setFold(true);
        }
        ViewUtils.setVisible(commentEmptyTv, CollectionUtils.isEmpty(commentBeans));
        commentAdapter.setItems(commentBeans);
        // 展示所有评论条数
        commentCountTv.setText(String.format("查看全部%s条评论  >>", bean.getData().total));
        commentCountTv.setOnClickListener(v -> onCommentMoreClicked(v));
    }

    private void onCommentMoreClicked(View v) {
        CommentAllActivity.start(PostDetailActivity.this, postId, 1);
    }


    private void loadPostDetail() {
        // Shows the blocking dialog; onPostDetailLoaded and onPostDetailError both dismiss it.
        loadingDialog.showMessage("");

        postDetailDisposable = RetrofitHelper.create(GrassServer.class)
                .postDetail(postId)
                .subscribe(bean -> onPostDetailLoaded(bean), e -> onPostDetailError(e));

    }

    private void onPostDetailLoaded(HttpBean<PostDetailBean> bean) throws Exception {

        // Everything below reads postDetail, so the response is expected to carry
        // postAndQuestionDto.
        postDetail = bean.getData().postAndQuestionDto;
        postIdText = postDetail.id + "";

        //设置头部标题
        titleTv.setText(postDetail.title);

        //设置头部右侧访问信息
        viewsTv.setText(NumberUtils.formatCount(postDetail.views));

        //设置封面
        topPicture = postDetail.topPicture;
        ImageUtils.loadImage(bgIv, topPicture);
        // Both timestamps go through DateUtils.formatSlashDay into a single "created / updated"
        // line.
        updateDateTv.setText(String.format("创建于%s / 更新于%s ", DateUtils.formatSlashDay(postDetail.publishTime), DateUtils.formatSlashDay(postDetail.updateTime)));

        //开始处理文段 图片赋值进行点击 预览
        postTexts.clear();
        // Paragraphs of type "3" are image URLs and are appended to paragraphImages in post order,
        // while postTexts is replaced wholesale.
        if (postDetail != null && postDetail.postTexts != null) {

            postTexts.addAll(postDetail.postTexts);
            if (postTexts.size() > 0) {
                for (GrassPostTextBean bean1 : postTexts) {
                    if ("3".equals(bean1.paragraphType)) {
                        paragraphImages.add(bean1.paragraph);
                    }
                }
            }
            // The adapter already holds postTexts, so a refresh is all it needs.
            goodsDetailAdapter.notifyDataSetChanged();
        }

        //设置标签列表
        tagAdapter.setItems(postDetail.labels);

        //设置用户昵称，头像
        publishDraratraId = postDetail.publishUserDraratraId;
        publishUserId = postDetail.publishUserid;

        ImageUtils.loadImage(profileImage, postDetail.publishHeadUrl);
        ImageUtils.loadImage(g_profileImage, postDetail.publishHeadUrl);

        nickNameTv.setText(postDetail.publishNickname);
        g_nickNameTv.setText(postDetail.publishNickname);

        // The inline and floating follow buttons always get the same state. "2" hides both, and
        // any unlisted value leaves them as they were laid out.
        switch (postDetail.isFocus) {
            case "0":
                //未关注
                g_flowTv.setVisibility(View.VISIBLE);
                flowTv.setVisibility(View.VISIBLE);

                flowTv.setBackgroundResource(R.drawable.main_color_line_bg_14);
                flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                flowTv.setText("+关注");

                g_flowTv.setBackgroundResource(R.drawable.main_color_line_bg_14);
                g_flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                g_flowTv.setText("+关注");

                break;
            case "1":
                // 关注
                g_flowTv.setVisibility(View.VISIBLE);
                flowTv.setVisibility(View.VISIBLE);

                flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                flowTv.setTextColor(getResources().getColor(R.color.white));
                flowTv.setText("已关注");

                g_flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                g_flowTv.setTextColor(getResources().getColor(R.color.white));
                g_flowTv.setText("已关注");
                break;
            case "2":
                //自己
                g_flowTv.setVisibility(View.GONE);
                flowTv.setVisibility(View.GONE);
                break;
            case "3":
                //相互关注
                g_flowTv.setVisibility(View.VISIBLE);
                flowTv.setVisibility(View.VISIBLE);

                flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                flowTv.setTextColor(getResources().getColor(R.color.white));
                flowTv.setText("互相关注");

                g_flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                g_flowTv.setTextColor(getResources().getColor(R.color.white));
                g_flowTv.setText("互相关注");
                break;
            default:
                break;
        }


        //设置操作栏点赞收藏收评论数量
        footerView.setCounts(postDetail.comment, postDetail.praise,
                postDetail.collection, "1".equals(postDetail.isPraise), "1".endsWith(postDetail.isCollect));

        //加载商品列表
        if (postDetail != null && postDetail.goodsList != null && postDetail.goodsList.size() > 0) {

            // The buy section, its list and its divider show together, and only when goodsList is
            // non-empty.
            ll_buy.setVisibility(View.VISIBLE);
            rv_buy_list.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);

            goods.clear();
            goods.addAll(postDetail.goodsList);
            commodityAdapter.notifyDataSetChanged();

        } else {
            ll_buy.setVisibility(View.GONE);
            rv_buy_list.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        //处理位置信息
        if (TextUtils.isEmpty(postDetail.address) || TextUtils.isEmpty(postDetail.latitude) || TextUtils.isEmpty(postDetail.longitude)) {
            // The location link shows only when address, latitude and longitude are all non-empty,
            // which is what its click handler needs to build a coordinate.
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(postDetail.address);
        }

        //处理原创
        if (postDetail.isOriginal == 1) {
            tv_is_zz.setVisibility(View.GONE);
        } else {
            tv_is_zz.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(postDetail.postSource)) {
                tv_is_zz.setText("转载于：网络" + "\n如有侵权，请联系删除");
            } else {
                tv_is_zz.setText("转载于：" + postDetail.postSource + "\n如有侵权，请联系删除");
            }
        }


        if (!TextUtils.isEmpty(postDetail.address)) {
            // Only a non-empty address replaces the "" default used by the air query.
            address = postDetail.address;
        }

        //处理空气监测
        if (postDetail.isMonitor == 1) {
            //开始调接口
            loadAirData(true);

        } else {
            // Posts whose isMonitor is not 1 never show the air panel. With monitoring on,
            // loadAirData(true) decides the panel's visibility and whether polling starts.
            rl_em.setVisibility(View.GONE);
        }

        // Dismissed here, after all views are filled, so the dialog covers the whole population
        // step.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void onPostDetailError(Throwable e) throws Exception {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only e.getCause() is logged, which may be null for errors that carry no cause.
        LogUtils.logObjects("PostDetailActivity", e.getCause());
    }


    private void loadRecommendList() {
        disposable = RetrofitHelper.create(GrassServer.class)
                .getDetailRecommendList(postId)
                .subscribe(bean -> onRecommendLoaded(bean), Throwable::printStackTrace);
    }

    private void onRecommendLoaded(HttpBean<List<NewsBean>> bean) throws Exception {
        // recommendAdapter exists only when isUserPost is false, which is the only case in which
        // this request is sent.
        recommendAdapter.setItems(bean.getData());
    }

    private void initViewsAndAdapters() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Pads the transparent status-bar area. The title bars get status-bar height plus
            // 44dp: for example, 72 px plus 132 px at density 3 gives 204 px.
            statusBar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(this);

            ll_g_bar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(this) + ViewUtils.dpToPx(44);

            t_statusBar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(this);

            ll_t_bar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(this) + ViewUtils.dpToPx(44);


        }

        // Not cancelable, so the reader cannot dismiss it while the detail is loading.
        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);


        //添加下划线
        tv_location.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_location.getPaint().setAntiAlias(true);

        // Touches on the scroll view hide the keyboard.
        KeyboardUtils.bindHideOnTouch(this, R.id.nestedScrollView);

        commentEmptyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        commentEmptyTv.getPaint().setAntiAlias(true);
        // Tapping the empty-comments label opens the keyboard on the footer, so the reader can
        // write the first comment.
        commentEmptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showKeyboard(footerView);
            }
        });


        list.setLayoutManager(new LinearLayoutManager(this));
        // Built over the shared postTexts list, which starts empty until the detail arrives.
        goodsDetailAdapter = new PostAndGoodsDetailAdapter(postTexts, this);
        list.setAdapter(goodsDetailAdapter);


        tagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagList.setAdapter(tagAdapter);
        // Adds 8dp to the right of each tag chip.
        tagList.addItemDecoration(new SpaceItemDecoration()
                .setRight(ViewUtils.dpToPx(8)));

        if (!isUserPost) {
            hotRecommendList.setVisibility(View.VISIBLE);
            v_r_line.setVisibility(View.VISIBLE);
            recommendTitleLayout.setVisibility(View.VISIBLE);

            hotRecommendList.setLayoutManager(new LinearLayoutManager(this));
            recommendAdapter = new NewsAdapter();
            hotRecommendList.setAdapter(recommendAdapter);
            // Recommendation taps go to onRecommendClicked.
            recommendAdapter.setOnItemClickListener((v, bean, pos) -> onRecommendClicked(v, bean, pos));
        } else {
            hotRecommendList.setVisibility(View.GONE);
            v_r_line.setVisibility(View.GONE);
            recommendTitleLayout.setVisibility(View.GONE);
        }


        hotCommitList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        hotCommitList.setAdapter(commentAdapter);
        // Item-child clicks on the post body are treated as image taps and open the preview.
        goodsDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentImageClicked(adapter, view, position));

        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs the loaded detail with both coordinates. The strings are parsed to
                // doubles, and one LatLng plus the address is handed to whichever of the three map
                // apps the reader picks.
                if (postDetail != null && !TextUtils.isEmpty(postDetail.latitude) && !TextUtils.isEmpty(postDetail.longitude)) {
                    double latitude = Double.valueOf(postDetail.latitude);
                    double longitude = Double.valueOf(postDetail.longitude);

                    MapDialog dialog = new MapDialog(PostDetailActivity.this);
                    dialog.show();

                    dialog.setOnItemClickListener(new MapDialog.MapDialogClickListener() {

                        @Override
                        public void onBdClick() {
                            // If that map app is missing, a toast says so instead of starting
                            // navigation; the other two buttons follow the same pattern.
                            if (MapNavigationUtils.isBaiduMapInstalled(PostDetailActivity.this)) {
                                MapNavigationUtils.startBaiduNavigation(PostDetailActivity.this, new LatLng(latitude, longitude),
                                        postDetail.address);
                            } else {
                                ToastUtils2.showToast("您的手机未安装百度地图");
                            }
                        }

                        @Override
                        public void onGdClick() {
                            if (MapNavigationUtils.isAmapInstalled(PostDetailActivity.this)) {
                                MapNavigationUtils.startAmapNavigation(PostDetailActivity.this, new LatLng(latitude, longitude),
                                        postDetail.address);
                            } else {
                                ToastUtils2.showToast("您的手机未安装高德地图");
                            }
                        }

                        @Override
                        public void onTxClick() {
                            if (MapNavigationUtils.isTencentMapInstalled(PostDetailActivity.this)) {
                                MapNavigationUtils.startTencentNavigation(PostDetailActivity.this, new LatLng(latitude, longitude),
                                        postDetail.address);
                            } else {
                                ToastUtils2.showToast("您的手机未安装腾讯地图");
                            }
                        }


                    });
                }

            }
        });

        //初始化空气价值的字体
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "nasa_display.ttf");
        // One typeface, loaded from the nasa_display.ttf asset, is shared by the numeric readouts;
        // tv_xq and the unit labels keep the default.
        tv_fy_count.setTypeface(mTypeFace);
        tv_pm_25.setTypeface(mTypeFace);

        tv_pm_10.setTypeface(mTypeFace);

        tv_wd.setTypeface(mTypeFace);

        tv_shd.setTypeface(mTypeFace);

        tv_year.setTypeface(mTypeFace);

        tv_month.setTypeface(mTypeFace);


        tv_day.setTypeface(mTypeFace);


        tv_time.setTypeface(mTypeFace);

    }

    private void onRecommendClicked(View v, NewsBean bean, int pos) {
        KeyboardUtils.hideKeyboard(this);
        // Opens another detail screen on top through the one-argument start, so the recommended
        // post gets isUserPost false and postCheck 1.
        start(this, bean.postAndQuestionid);
    }

    private void onCommentImageClicked(BaseQuickAdapter adapter, View view, int position) {
        // Finds the preview index by matching the clicked paragraph's URL in paragraphImages. For
        // example, with images [a, b, c] and a tap on b, the index is 1. With duplicate URLs the
        // last match wins, and with no match it stays 0.
        int previewPos = 0;
        if (paragraphImages.size() > 0) {
            for (int i = 0; i < paragraphImages.size(); i++) {

                if (paragraphImages.get(i).equals(postTexts.get(position).paragraph)) {
                    previewPos = i;
                }
            }

            // Opens the gallery on every collected image, starting at the clicked one. Nothing
            // opens when the post has no images.
            ImagePreview.getInstance()
                    .setContext(this)
                    .setIndex(previewPos)
                    .setImageList(paragraphImages)
                    .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
                    .start();
        }
    }

    /**
     * Created only by startAirDataTimer after the first successful air load, and cancelled in
     * onDestroy.
     */
    private PeriodicTask timer;

    /**
     * isFrist is true only for the call from onPostDetailLoaded. It controls whether a failure
     * hides the panel and whether a success starts polling.
     */
    private void loadAirData(boolean isFrist) {

        if (airDataDisposable != null && !airDataDisposable.isDisposed()) {
            airDataDisposable.dispose();
        }

        // Each call queries by the current address and passes isFrist to both callbacks.
        airDataDisposable = RetrofitHelper.create(GrassServer.class)
                .getAirData(address)
                .subscribe(bean -> onAirDataLoaded(isFrist, bean), e -> onAirDataError(isFrist, e));

    }

    private void onAirDataLoaded(boolean isFrist, EMBean bean) throws Exception {
        // Success means a non-null bean with CODE_SUCCESS. A missing negative, temperature or
        // humidity field keeps its previous text, while PM2.5 and PM10 hide together with their
        // unit labels when empty.
        if (bean != null && bean.getCode() == NetStatus.CODE_SUCCESS) {
            rl_em.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(address)) {
                tv_em_address.setText("监测地点：" + address);
            } else {
                tv_em_address.setText("监测地点：");
            }

            if (bean.getNegative() != null) {
                tv_fy_count.setText(bean.getNegative().getData());
            }
            if (bean.getPm2() != null && !TextUtils.isEmpty(bean.getPm2().getData())) {

                tv_pm_25.setVisibility(View.VISIBLE);
                tv_pm2_d.setVisibility(View.VISIBLE);

                tv_pm_25.setText(bean.getPm2().getData());

            } else {
                tv_pm_25.setVisibility(View.GONE);
                tv_pm2_d.setVisibility(View.GONE);
            }

            if (bean.getPm10() != null && !TextUtils.isEmpty(bean.getPm10().getData())) {

                tv_pm_10.setVisibility(View.VISIBLE);
                tv_pm10_d.setVisibility(View.VISIBLE);

                tv_pm_10.setText(bean.getPm10().getData());

            } else {
                tv_pm_10.setVisibility(View.GONE);
                tv_pm10_d.setVisibility(View.GONE);
            }


            if (bean.getTemperature() != null) {
                tv_wd.setText(bean.getTemperature().getData());
            }
            if (bean.getHumidity() != null) {
                tv_shd.setText(bean.getHumidity().getData());
            }

            // Calendar.MONTH is zero-based, so March gives 2 and is shown as 3. DAY_OF_WEEK runs
            // from 1 (Sunday) to 7 (Saturday) and is named by weekdayName.
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DAY_OF_MONTH);
            int week = instance.get(Calendar.DAY_OF_WEEK);

            tv_year.setText(year + "");

            tv_month.setText(month + "");

            tv_day.setText(day + "");

            tv_xq.setText(weekdayName(week));

            tv_time.setText(DateUtils.formatTime(System.currentTimeMillis()));

            // Only the first successful load starts the timer, so later polls never create a
            // second one.
            if (isFrist)
                startAirDataTimer();

        } else {
            // A failed poll keeps the panel and its last values; only a failed first load hides
            // it.
            if (isFrist) {
                rl_em.setVisibility(View.GONE);
            }
        }
    }

    private void onAirDataError(boolean isFrist, Throwable e) throws Exception {
        if (isFrist) {
            // Same rule as a non-success reply: only the first request hides the panel, and later
            // poll errors are ignored.
            rl_em.setVisibility(View.GONE);
        }
    }

    private void startAirDataTimer() {

        // Built with 5 * 1000 = 5000 and a task that reruns loadAirData(false), so poll results
        // never restart the timer or hide the panel.
        timer = new PeriodicTask(5 * 1000, new TimerTask() {
            @Override
            public void run() {

                loadAirData(false);
            }
        });

        timer.start();

    }

    /**
     * One ButterKnife handler serves both copies of back, avatar, follow and share, so the inline
     * header and the floating bar behave the same.
     */
    @OnClick({R.id.backIv, R.id.g_backIv, R.id.g_profileImage, R.id.profileImage, R.id.flowTv, R.id.g_flowTv,R.id.g_share,R.id.share})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.backIv:
            case R.id.g_backIv:
                finish();
                break;
            case R.id.flowTv:
            case R.id.g_flowTv: {
                //关注用户

                if (!LoginUtils.requireLogin(this)) return;
                // Needs the loaded detail for the publisher id. The reply text of the focus
                // request then decides the new button state in onFollowResult.
                if (postDetail == null) return;

                disposable = RetrofitHelper.create(this, UserServer.class)
                        .focus(postDetail.publishUserid)
                        .subscribe(bean -> onFollowResult(bean), e -> onFollowError(e));
            }
            break;
            case R.id.g_profileImage:
            case R.id.profileImage: {
                //去用户界面

                if (!LoginUtils.requireLogin(this)) {
                    return;
                }

                // publishDraratraId is set only by onPostDetailLoaded, so the profile cannot open
                // before the detail arrives.
                if (!TextUtils.isEmpty(publishDraratraId)) {
                    ProfileActivity.start(this, publishUserId, publishDraratraId, 0);
                }
            }
            break;
            case R.id.g_share:
            case R.id.share: {

                // 0 and 2 show toasts that the post is still under review or has failed review;
                // only 1 opens the share dialog.
                if(postCheck == 0){
                    ToastUtils2.showToast("本贴还在审核中，无法分享");
                }else if(postCheck == 1){
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.show();

                    dialog.setOnItemClickListener(new ShareDialog.ShareDialogClickListener() {
                        @Override
                        public void onWxClick() {
                            if (postDetail == null) return;

                            // For example, postId "42" yields base URL + share/toShare/ps42.html.
                            // The title, resume and cover are sent with false here and true for
                            // the friends button.
                            String path = AppDelegate.getInstance().getApiBaseUrl() + "share/toShare/ps" + postId + ".html";
                            ThirdManager.getInstance().shareWeb(PostDetailActivity.this, path, postDetail.title,
                                    postDetail.resume, false, topPicture);
                        }

                        @Override
                        public void onWxFriendClick() {
                            if (postDetail == null) return;

                            // Same link and content as onWxClick; the only difference is the true
                            // flag passed to shareWeb.
                            String path = AppDelegate.getInstance().getApiBaseUrl() + "share/toShare/ps" + postId + ".html";
                            ThirdManager.getInstance().shareWeb(PostDetailActivity.this, path, postDetail.title,
                                    postDetail.resume, true, topPicture);
                        }
                    });
                }else if(postCheck == 2){
                    ToastUtils2.showToast("本贴未通过审核，无法分享");
                }



            }
            break;
            default:
                break;
        }
    }

    /**
     * The new state comes from the reply's message text, not a code. 相互关注 and 关注成功 switch both
     * buttons to the filled style, 取消关注成功 restores +关注, and any other text leaves them unchanged.
     * Whatever the message is, it is toasted afterwards.
     */
    private void onFollowResult(HttpBean bean) throws Exception {
        if (bean != null) {
            switch (bean.getMsg()) {
                case "相互关注":
                    g_flowTv.setVisibility(View.VISIBLE);
                    flowTv.setVisibility(View.VISIBLE);

                    flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                    flowTv.setTextColor(getResources().getColor(R.color.white));
                    flowTv.setText("互相关注");

                    g_flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                    g_flowTv.setTextColor(getResources().getColor(R.color.white));
                    g_flowTv.setText("互相关注");
                    break;
                case "关注成功":
                    g_flowTv.setVisibility(View.VISIBLE);
                    flowTv.setVisibility(View.VISIBLE);

                    flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                    flowTv.setTextColor(getResources().getColor(R.color.white));
                    flowTv.setText("已关注");

                    g_flowTv.setBackgroundResource(R.drawable.main_oval_14_bg);
                    g_flowTv.setTextColor(getResources().getColor(R.color.white));
                    g_flowTv.setText("已关注");
                    break;
                case "取消关注成功":
                    g_flowTv.setVisibility(View.VISIBLE);
                    flowTv.setVisibility(View.VISIBLE);

                    flowTv.setBackgroundResource(R.drawable.main_color_line_bg_14);
                    flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    flowTv.setText("+关注");

                    g_flowTv.setBackgroundResource(R.drawable.main_color_line_bg_14);
                    g_flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    g_flowTv.setText("+关注");
                    break;
                default:
                    break;
            }
            ToastUtils2.showToast(bean.getMsg());
        }
    }

    /**
     * Shows the error's message text as a toast.
     */
    private static void onFollowError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a weekday name; for example, 4 gives 星期三. Any value outside 1
     * to 7 returns "".
     */
    private String weekdayName(int week) {
        String weekDay = "";
        switch (week) {
            case 1:
                weekDay = "星期日";
                break;
            case 2:
                weekDay = "星期一";
                break;
            case 3:
                weekDay = "星期二";
                break;
            case 4:
                weekDay = "星期三";
                break;
            case 5:
                weekDay = "星期四";
                break;
            case 6:
                weekDay = "星期五";
                break;
            case 7:
                weekDay = "星期六";
                break;
            default:
                break;
        }

        return weekDay;
    }


}
