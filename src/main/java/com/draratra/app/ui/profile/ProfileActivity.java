/*
 * Shows a user's home page: a server-fetched header with avatar, name, counts and signature, plus
 * three tabs of that user's content. onCreate binds views, registers with EventBus, reads the
 * intent extras, builds the tabs and then requests the header. The response fills the header and
 * replaces userId, which the follow and chat buttons act on. CountUpdateEvent posts update the
 * count fields until onDestroy unregisters.
 */
package com.draratra.app.ui.profile;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.CountUpdateEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.UserHomeBean;
import com.draratra.app.net.server.UserHomeServer;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.my.ChatActivity;
import com.draratra.app.ui.publish.PublishTravelActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.utils.NewsUtils;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户主页
 */

public class ProfileActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.headerUrl)
    CircleImageView headerUrl;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.flowCountTv)
    TextView flowCountTv;
    @BindView(R.id.fansCountTv)
    TextView fansCountTv;
    @BindView(R.id.qaCountTv)
    TextView qaCountTv;
    @BindView(R.id.postCountTv)
    TextView postCountTv;
    @BindView(R.id.videoCountTv)
    TextView videoCountTv;
    @BindView(R.id.flowTv)
    TextView flowTv;
    @BindView(R.id.chatTv)
    TextView chatTv;
    @BindView(R.id.pagerTitle)
    LPageLayout pagerTitle;
    @BindView(R.id.pager)
    LViewPager pager;
    @BindView(R.id.tv_mine_id)
    TextView tv_mine_id;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.iv_head_mh)
    ImageView iv_head_mh;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    /**
     * Key for the header request; read once from the "draratraId" extra.
     */
    private String draratraId;
    /**
     * Starts as the "userId" extra and is replaced by the id in the header response. flowTv and
     * chatTv do nothing while it is empty.
     */
    private String userId;
    /**
     * Tab passed to setCurrent. readIntentExtras always overwrites this initial value, with 0 when
     * "type" is absent.
     */
    private int initialTab = 1;


    /**
     * type becomes the initially selected tab. Both ids go to the tab fragments, and draratraId
     * also keys the header request.
     */
    public static void start(Context context, String usrId,String userDraratraId,int type) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("userId", usrId);
        intent.putExtra("draratraId", userDraratraId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        // Paired with the unregister in onDestroy, so videoRefresh only runs while the activity
        // exists.
        EventBus.getDefault().register(this);

        // Must run before setupPager, which passes draratraId, userId and initialTab to the tabs.
        readIntentExtras();

        // The tabs are built before the header request returns, so the fragments get the userId
        // from the intent, not the one from the response.
        setupPager();
        loadUserHome();
    }

    /**
     * The subscription goes through addDisposable. Success goes to showUserHome; failure only logs
     * and toasts.
     */
    private void loadUserHome() {
        // The header is fetched by draratraId alone. userId gets filled from the response.
        addDisposable(RetrofitHelper.create(UserHomeServer.class)
                .selectUserHomeHead(draratraId,1,1)
                .subscribe(this::showUserHome, ProfileActivity::showUserHomeError));
    }

    /**
     * Runs on each successful header response. It fills the header fields from data and decides
     * the self/other button layout.
     */
    private void showUserHome(HttpBean<UserHomeBean> bean) throws Exception {
        UserHomeBean data = bean.getData();
        ImageUtils.loadImage(headerUrl, data.getHeadUrl());
        userId = data.getId();

        nickNameTv.setText(data.getNickname());
        // Kept for chatTv, which passes it to ChatActivity.
        nickName = data.getNickname();
        flowCountTv.setText(data.getAttentionCount());
        fansCountTv.setText(data.getFansCount());

        qaCountTv.setText(data.getQuestionCount());
        postCountTv.setText(data.getPostCount());
        videoCountTv.setText(data.getVideoCount());

        tv_mine_id.setText(data.getDraratraId());
        // An empty or null signature shows the placeholder text.
        if (TextUtils.isEmpty(data.getUserSign())) {
            tv_sign.setText("暂无个性签名");
        } else {
            tv_sign.setText(data.getUserSign());
        }

        // In the non-self branch this label is replaced below, where isAttention drives the
        // button.
        flowTv.setText(NewsUtils.getFollowLabel(data.getIsAttention()));

        // Only the exact string "Y" counts as the own profile: chat and follow are hidden and
        // publish is shown.
        if ("Y".equals(data.getIsSelf())) {
            // 自己
            ViewUtils.setVisible(chatTv, false);
            ViewUtils.setVisible(flowTv, false);
            tv_publish.setVisibility(View.VISIBLE);
        } else {
            tv_publish.setVisibility(View.GONE);
            ViewUtils.setVisible(chatTv, true);
            ViewUtils.setVisible(flowTv, true);

            // Any non-empty isAttention other than "0" means followed. For example, "1" gives 已关注
            // on white, while "0", "" or null give + 关注 on green. isFollowed stores this for
            // onFocusResult.
            if (!TextUtils.isEmpty(data.getIsAttention()) && !"0".equals(data.getIsAttention())) {
                isFollowed = true;
                flowTv.setBackgroundResource(R.drawable.white_oval_bg);
                flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                flowTv.setText("已关注");
            } else {
                isFollowed = false;
                flowTv.setBackgroundResource(R.drawable.green_oval_bg);
                flowTv.setTextColor(getResources().getColor(R.color.white));
                flowTv.setText("+ 关注");
            }
        }
    }

    /**
     * The stack trace is printed and the message toasted; the header keeps its layout defaults.
     */
    private static void showUserHomeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * Three tabs in this order: posts with type 1, posts with type 2, then videos; setCurrent then
     * selects initialTab.
     */
    private void setupPager() {
        pagerTitle.setViewPager(pager);
        pager.addFragment(ProfilePostFragment.newInstance(userId, draratraId, 1));
        pager.addFragment(ProfilePostFragment.newInstance(userId, draratraId, 2));
        pager.addFragment(ProfileVideoFragment.newInstance(userId, draratraId));
        pager.commit();
        pagerTitle.setCurrent(initialTab);
    }

    private void readIntentExtras() {
        draratraId = getIntent().getStringExtra("draratraId");
        userId = getIntent().getStringExtra("userId");
        initialTab = getIntent().getIntExtra("type", 0);

    }

    @OnClick({R.id.chatTv, R.id.flowTv, R.id.iv_back, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends the focus request only once userId is known. The request carries no desired
            // state; onFocusResult flips the button on success.
            case R.id.flowTv:
                if (!TextUtils.isEmpty(userId)) {
                    addDisposable(RetrofitHelper.create(this, UserServer.class)
                            .focus(userId)
                            .subscribe(this::onFocusResult, ProfileActivity::showFocusError));
                }
                break;
            // Uses the current userId and the nickname from the header; nickName is null until the
            // header loads.
            case R.id.chatTv:
                if (!TextUtils.isEmpty(userId)) {
                    ChatActivity.start(view.getContext(), userId,nickName);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Reachable only on the own profile, the one case where tv_publish is shown.
            case R.id.tv_publish:
                PublishTravelActivity.start(this);

                break;
        }
    }

    /**
     * Set from the header response and flipped by each successful focus call. It starts false, so
     * a successful tap before the header loads shows 已关注.
     */
    boolean isFollowed;
    String nickName;
    /**
     * Toggles the button from isFollowed rather than reading a new state from the response, then
     * toasts the server's message.
     */
    private void onFocusResult(HttpBean data) throws Exception {
        if (isFollowed) {
            isFollowed = false;
            flowTv.setBackgroundResource(R.drawable.green_oval_bg);
            flowTv.setTextColor(getResources().getColor(R.color.white));
            flowTv.setText("+ 关注");
        } else {
            isFollowed = true;
            flowTv.setBackgroundResource(R.drawable.white_oval_bg);
            flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            flowTv.setText("已关注");
        }
        ToastUtils2.showToast(data.getMsg());
    }

    private static void showFocusError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }


    /**
     * Type 1 updates the question count, 2 the post count and 3 the video count; other types and
     * null events are ignored. The + "" keeps a numeric count from being taken as a string
     * resource id.
     */
    @Subscribe
    public void videoRefresh(CountUpdateEvent event) {
        if (null != event) {

            switch (event.getType()) {
                case 1:
                    qaCountTv.setText(event.getCount() + "");
                    break;
                case 2:
                    postCountTv.setText(event.getCount() + "");
                    break;
                case 3:
                    videoCountTv.setText(event.getCount() + "");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Must stay paired with the register call in onCreate so this activity stops receiving
        // events once destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
