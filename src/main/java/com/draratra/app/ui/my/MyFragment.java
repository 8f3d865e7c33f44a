/*
 * Shows the signed-in user's personal page: a profile header with fan, follow and collection
 * counts, a member level badge, points, an invite-code row and shortcuts that open other screens.
 * The data comes from a center-home request, which runs on resume, on pull-to-refresh, on the
 * host's refresh callback and after a login event. bindCenterHome copies the response into the
 * m-prefixed fields and the views, and click handlers later pass those fields on as intent extras.
 * EventBus events from other screens patch the same fields without a new request, and a logout
 * event clears them.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseFragment;
import android.com.codbking.util.ScreenUtils2;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.my.BindingMobileEvent;
import com.draratra.app.bean.my.InviteCodeEvent;
import com.draratra.app.bean.my.ModifyMobileEvent;
import com.draratra.app.bean.my.UserInfoEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CenterHomeBean;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.push.PushManager;
import com.draratra.app.ui.commodity.ShoppingCartActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.main.MainPageCallback;
import com.draratra.app.ui.my.dialog.MessageDialog;
import com.draratra.app.ui.order.MyOrderActivity;
import com.draratra.app.ui.order.MyWLOrderActivity;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.ui.user.BindingMobileActivity;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.AliasUtils;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.views.CellView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements MainPageCallback {

    /**
     * Every view below is injected by ButterKnife in onCreateView and released in onDestroyView,
     * so none of them may be touched before binding or after unbinding.
     */
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @BindView(R.id.profileImage)
    CircleImageView profileImage;

    @BindView(R.id.redPointTv)
    CustomTextView redPointTv;

    @BindView(R.id.nickNameTv)
    TextView nickNameTv;

    @BindView(R.id.cv_invite_code)
    CellView cv_invite_code;

    @BindView(R.id.fansCount)
    TextView fansCount;

    @BindView(R.id.flowCount)
    TextView flowCount;

    @BindView(R.id.starCount)
    TextView starCount;

    @BindView(R.id.tl_tab)
    RelativeLayout tl_tab;

    @BindView(R.id.iv_lv)
    ImageView iv_lv;

    @BindView(R.id.tv_czb)
    TextView tv_czb;

    @BindView(R.id.tv_vip_jf)
    TextView tv_vip_jf;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_login)
    TextView loginTv;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_mine_id)
    TextView tv_mine_id;

    /**
     * Cached profile state starts as null, false or 0 and keeps those values until the first
     * successful center-home load. bindCenterHome and the event handlers fill it, and the
     * EDIT_LOGIN event clears it again.
     */
    private String mUserId;
    private String mDraratraId;

    private String mUserImage;
    private String mUserSign;
    private String mUserNickName;
    private String mSex;
    private String mBirth;
    private String mResident;
    private String mEmail;

    private boolean mIsHasPassword;
    private String mMobile;

    private String mInvitationCode;
    private String mInviteCode;
    /**
     * Holds isRealName from the server and becomes 1 after the identity-verification event while
     * logged in. It reaches SettingActivity as the IS_REAL_NAME extra.
     */
    private int mRealNameStatus;
    /**
     * Holds the handle returned by ButterKnife.bind in onCreateView, which onDestroyView uses to
     * release the bindings.
     */
    private Unbinder unbinder;

    /**
     * Attaches an empty argument bundle, and nothing in this class reads arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must happen first, because every later step in this method reads injected views.
        unbinder = ButterKnife.bind(this, root);

        // The registration lasts until onDestroy, so events posted by other screens reach this
        // fragment for as long as it lives.
        EventBus.getDefault().register(this);

        adjustStatusBarHeight();

        // Sets only the visibility that depends on login state. The user's values arrive later
        // from loadCenterHome, which onResume triggers.
        updateLoginState();

        setupRefresh();

        return root;
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(() -> {
            onRefresh();
        });
    }

    /**
     * A swipe starts the spinner. When logged out no request is made, so the spinner is stopped
     * here. When logged in, bindCenterHome or onLoadError stops it.
     */
    private void onRefresh() {
        if (LoginUtils.isLoggedIn()) {
            loadCenterHome();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void loadCenterHome() {
        UserServer userServer = RetrofitHelper.create(UserServer.class);
        // The subscription goes to the base class's addDisposable. Success is routed to
        // bindCenterHome and errors to onLoadError.
        addDisposable(userServer.centerHome()
                .subscribe(this::bindCenterHome, this::onLoadError));
    }

    /**
     * 绑定用户信息
     */
    private void bindCenterHome(HttpBean<CenterHomeBean> response) throws Exception {
        // An empty response returns before any field, preference or view is changed.
        if (response == null || response.getData() == null) {
            return;
        }

        CenterHomeBean centerHomeBean = response.getData();
        if (!TextUtils.isEmpty(centerHomeBean.id)) {
            // The alias built from the user id is compared with the one stored under
            // SAVE_USER_ALIAS. The set-alias message, with 1 as its second argument, is sent only
            // when the stored value is empty or different, so repeated loads for the same user do
            // not resend it.
            String lastAlias = (String) SharedPrefsUtils.get(getContext(), "SAVE_USER_ALIAS", "");
            String alias = AliasUtils.toAlias(centerHomeBean.id);
            if (TextUtils.isEmpty(lastAlias) || !alias.equals(lastAlias)) {
                PushManager.PushMessage pushMessage = new PushManager.PushMessage();
                pushMessage.type = PushManager.TYPE_SET_ALIAS;
                pushMessage.alias = alias;
                pushMessage.enabled = true;
                PushManager.getInstance().send(getContext(), 1, pushMessage);
            }
        }
        mRealNameStatus = centerHomeBean.isRealName;
        mDraratraId = centerHomeBean.draratraId;
        mUserId = centerHomeBean.id;

        // Publishes the ids app-wide, and the EDIT_LOGIN branch overwrites both with empty
        // strings.
        APP.getInstance().saveUserId(mUserId);
        APP.getInstance().saveDraratraId(mDraratraId);

        mInvitationCode = centerHomeBean.invitationCode;
        mInviteCode = centerHomeBean.lnvitationUserid;
        // An empty referrer id leaves the row clickable, with its arrow and the prompt to enter a
        // code. Any other value locks the row and shows that id. For example, "" gives the
        // clickable prompt, while "A12" gives a locked row reading A12. inviteCodeUpdate produces
        // the same locked state.
        if (TextUtils.isEmpty(centerHomeBean.lnvitationUserid)) {
            cv_invite_code.setRightImageShow(View.VISIBLE);
            cv_invite_code.setLeftText("填写邀请码");
            cv_invite_code.setClickable(true);
        } else {
            cv_invite_code.setClickable(false);
            cv_invite_code.setRightImageShow(View.GONE);
            cv_invite_code.setLeftText("推荐人邀请码");
            cv_invite_code.setRightText(centerHomeBean.lnvitationUserid);
        }

        mMobile = centerHomeBean.mobile;
        // Stored under SAVE_USER_MOBILE, and the EDIT_LOGIN branch removes it again.
        SharedPrefsUtils.put(getContext(), "SAVE_USER_MOBILE", mMobile);

        // Only "1" and "0" change the flag. Any other value, including null, keeps whatever the
        // flag held before.
        if ("1".equals(centerHomeBean.hasPassWord)) {
            mIsHasPassword = true;
        } else if ("0".equals(centerHomeBean.hasPassWord)) {
            mIsHasPassword = false;
        }

        //会员等级
        if (TextUtils.isEmpty(centerHomeBean.level)) {
            iv_lv.setVisibility(View.GONE);
        } else {
            iv_lv.setVisibility(View.VISIBLE);
            // Levels "1" to "5" map to ic_lv1 to ic_lv5. Any other non-empty value, such as "0" or
            // "6", hides the badge just as an empty level does.
            switch (centerHomeBean.level) {
                case "1":
                    iv_lv.setImageResource(R.drawable.ic_lv1);
                    break;
                case "2":
                    iv_lv.setImageResource(R.drawable.ic_lv2);
                    break;
                case "3":
                    iv_lv.setImageResource(R.drawable.ic_lv3);
                    break;
                case "4":
                    iv_lv.setImageResource(R.drawable.ic_lv4);
                    break;
                case "5":
                    iv_lv.setImageResource(R.drawable.ic_lv5);
                    break;
                default:
                    iv_lv.setVisibility(View.GONE);
                    break;
            }
        }

        mUserNickName = centerHomeBean.nickname;
        mUserImage = centerHomeBean.headUrl;
        mUserSign = centerHomeBean.userSign;
        mSex = centerHomeBean.sex;
        // Birth is cached in the day form produced by DateUtils, and that form is what the
        // edit-profile screen receives.
        mBirth = DateUtils.formatDayFromDateTime(centerHomeBean.birth);
        mResident = centerHomeBean.resident;
        mEmail = centerHomeBean.email;

        SharedPrefsUtils.put(getContext(), "SAVE_USER_NICKNAME", centerHomeBean.nickname);
        SharedPrefsUtils.put(getContext(), "SAVE_USER_HEADURL", centerHomeBean.headUrl);

        // The red dot shows only when isNews is exactly "1".
        ViewUtils.setVisible(redPointTv, "1".equals(centerHomeBean.isNews));
        nickNameTv.setText(centerHomeBean.nickname);
        ImageUtils.loadImage(profileImage, mUserImage);

        // An empty or null signature shows a prompt text in its place, and userInfoUpdate applies
        // the same rule.
        if (!TextUtils.isEmpty(mUserSign)) {
            tv_sign.setText(mUserSign);
        } else {
            tv_sign.setText("请添加个性签名");
        }

        fansCount.setText(centerHomeBean.fans);
        // A null draratraId is shown as the text "null" by string concatenation.
        tv_mine_id.setText("芽芽ID:" + mDraratraId);
        flowCount.setText(centerHomeBean.attentions);
        starCount.setText(centerHomeBean.collections);

        // These labels are prefixed to the raw server values. The logged-out state resets them to
        // 0 in updateLoginState.
        tv_czb.setText("芽芽：" + centerHomeBean.draratra);
        tv_vip_jf.setText("积分：" + centerHomeBean.draratraCount);

        // Stops the spinner on the success path.
        refreshLayout.setRefreshing(false);
    }

    private void onLoadError(Throwable e) throws Exception {
        // ButterKnife's unbind sets bound fields to null, so an error that arrives after the view
        // is gone would otherwise fail here.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void adjustStatusBarHeight() {
        // From API 23 on, the header grows by the status bar height. For example, a 72px status
        // bar with dpToPx(188) = 564px at 3x density makes the header 636px tall, and the
        // statusBar spacer gets 72px. Below API 23 the XML heights are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rl_head.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(188);
            statusBar.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getContext());
        }
    }

    /**
     * The logged-out branch resets the invite row, points, level badge and red dot to their
     * defaults. The logged-in branch only changes visibility, because the values come from
     * bindCenterHome.
     */
    private void updateLoginState() {
        if (!LoginUtils.isLoggedIn()) {
            loginTv.setVisibility(View.VISIBLE);
            tl_tab.setVisibility(View.GONE);
            tv_mine_id.setVisibility(View.GONE);
            cv_invite_code.setRightImageShow(View.VISIBLE);
            cv_invite_code.setLeftText("填写邀请码");
            cv_invite_code.setRightText("");
            cv_invite_code.setClickable(true);
            redPointTv.setVisibility(View.GONE);
            tv_czb.setText("芽芽：0");
            tv_vip_jf.setText("积分：0");
            iv_lv.setVisibility(View.GONE);
        } else {
            loginTv.setVisibility(View.GONE);
            tl_tab.setVisibility(View.VISIBLE);
            tv_mine_id.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings created in onCreateView.
        unbinder.unbind();
    }

    @OnClick({2131297149, 2131296751, 2131296785, 2131296615, 2131297286, 2131297616, 2131297916, 2131297252,
            2131297139, 2131297754, 2131296675, 2131296976, 2131296972, 2131297109, 2131296679, 2131297106, 2131297093,
            2131296674, 2131297668, 2131297865, 2131296943})
    public void onViewClicked(View view) {
        // Most branches open a screen only when requireLogin returns true. The tv_login branch
        // calls requireLogin only for its effect and ignores the result.
        switch (view.getId()) {
            case R.id.ll_xs_order:
                if (LoginUtils.requireLogin(getContext())) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                }
                break;
            case R.id.ll_wl_order:
                if (LoginUtils.requireLogin(getContext())) {
                    startActivity(new Intent(getContext(), MyWLOrderActivity.class));
                }
                break;
            case R.id.tv_login:
                LoginUtils.requireLogin(getContext());
                break;
            case R.id.ll_shopping_cart://购物车
                if (LoginUtils.requireLogin(getContext())) {
                    startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                }
                break;
            // The dialog is anchored to the tapped icon. Picking an item closes the dialog and
            // opens MyMessageActivity with that item's position.
            case R.id.messageIv:
                if (LoginUtils.requireLogin(getContext())) {
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.showAt(view);
                    messageDialog.setOnItemClickListener(position -> {
                        messageDialog.dismiss();
                        MyMessageActivity.start(getContext(), position);
                    });
                }
                break;
            case R.id.modifyIv:
                // Not gated by login. It passes the cached profile fields, which are null before
                // the first successful load.
                Intent intent = new Intent(getContext(), SetUserInfoActivity.class);
                intent.putExtra("USER_IMAGE_URL", mUserImage);
                intent.putExtra("USER_NICK_NAME", mUserNickName);
                intent.putExtra("USER_SIGN", mUserSign);
                intent.putExtra("USER_SEX", mSex);
                intent.putExtra("USER_BIRTH", mBirth);
                intent.putExtra("USER_RESIDENT", mResident);
                intent.putExtra("USER_EMAIL", mEmail);
                startActivity(intent);
                break;
            case R.id.fansLayout:
                if (LoginUtils.requireLogin(getContext())) {
                    // The second argument is 1 for the fans row and 2 for the follow row.
                    FansActivity.start(getContext(), 1);
                }
                break;
            case R.id.followLayout:
                if (LoginUtils.requireLogin(getContext())) {
                    FansActivity.start(getContext(), 2);
                }
                break;
            case R.id.qaLayout:
                // mDraratraId is set only by a successful center-home load, so until then these taps
                // do nothing. The last argument is 0, 1 and 2 for the qa, travels and video rows.
                if (LoginUtils.requireLogin(getContext()) && !TextUtils.isEmpty(mDraratraId)) {
                    ProfileActivity.start(getContext(), mUserId, mDraratraId, 0);
                }
                break;
            case R.id.travelsLayout:
                if (LoginUtils.requireLogin(getContext()) && !TextUtils.isEmpty(mDraratraId)) {
                    ProfileActivity.start(getContext(), mUserId, mDraratraId, 1);
                }
                break;
            case R.id.videoLayout:
                if (LoginUtils.requireLogin(getContext()) && !TextUtils.isEmpty(mDraratraId)) {
                    ProfileActivity.start(getContext(), mUserId, mDraratraId, 2);
                }
                break;
            case R.id.collectLayout:
                if (LoginUtils.requireLogin(getContext())) {
                    CollectActivity.start(getContext());
                }
                break;
            case R.id.cv_invite_friends:
                if (LoginUtils.requireLogin(getContext())) {
                    // With an invitation code, this opens the invite screen. Without a code and
                    // without a mobile number, it opens mobile binding. Without a code but with a
                    // mobile number, the tap does nothing.
                    if (!TextUtils.isEmpty(mInvitationCode)) {
                        Intent intent1 = new Intent(getContext(), InviteFriendsActivity.class);
                        intent1.putExtra("USER_INVITE_ID", mInvitationCode);
                        intent1.putExtra("USER_IMAGE_URL", mUserImage);
                        intent1.putExtra("USER_NICK_NAME", mUserNickName);
                        startActivity(intent1);
                    } else if (TextUtils.isEmpty(mMobile)) {
                        //还未绑定手机号
                        Intent intent2 = new Intent(getContext(), BindingMobileActivity.class);
                        intent2.putExtra("WX_NICK_NAME", mUserNickName);
                        intent2.putExtra("WX_IMAGE_URL", mUserImage);
                        startActivity(intent2);
                    }

                }
                break;
            case R.id.cv_ywhz:
                // Opens a fixed web page with this title, and no login is required.
                WebViewActivity.start(getContext(), "业务合作", "https://www.partner-site.example/app/join/info", "", "");
                break;
            case R.id.cv_invite_code:
                if (LoginUtils.requireLogin(getContext())) {
                    startActivity(new Intent(getContext(), SetInviteCodeActivity.class));
                }
                break;
            case R.id.iv_setting:
                // Not gated by login. The password flag and real-name status are sent with their
                // current cached values, which are false and 0 before any load.
                Intent settingIntent = new Intent(getContext(), SettingActivity.class);
                settingIntent.putExtra("USER_MOBILE", mMobile);
                settingIntent.putExtra("WX_NICK_NAME", mUserNickName);
                settingIntent.putExtra("WX_IMAGE_URL", mUserImage);
                settingIntent.putExtra("IS_HAS_PASSWORD", mIsHasPassword);
                settingIntent.putExtra("IS_REAL_NAME", mRealNameStatus);
                startActivity(settingIntent);
                break;
            case R.id.iv_search_friends:
                if (LoginUtils.requireLogin(getContext())) {
                    startActivity(new Intent(getContext(), SearchFriendsActivity.class));
                }
                break;
            // All three views open the same post detail with a fixed id.
            case R.id.iv_lv:
            case R.id.tv_vip_jf:
            case R.id.tv_czb:
                PostDetailActivity.start(getContext(), "3279");
                break;
        }
    }

    /**
     * EventBus delivers plain String events here, and each branch matches one exact type string.
     * LOGIN_SUCCESS shows the logged-in layout and then loads the user's data.
     */
    @Subscribe
    public void loginSuccess(String type) {
        if ("LOGIN_SUCCESS".equals(type)) {
            updateLoginState();
            loadCenterHome();
        } else if ("EDIT_LOGIN".equals(type)) {
            updateLoginState();

            // Sends the delete-alias message, with 2 as its second argument, which pairs with the
            // set-alias message in bindCenterHome.
            PushManager.PushMessage pushMessage = new PushManager.PushMessage();
            pushMessage.type = PushManager.TYPE_DELETE_ALIAS;
            pushMessage.enabled = true;
            PushManager.getInstance().send(getContext(), 2, pushMessage);

            // Removing SAVE_USER_ALIAS means the next login's bindCenterHome finds no stored alias
            // and sets it again.
            SharedPrefsUtils.remove(getContext(), "SAVE_USER_MOBILE");
            SharedPrefsUtils.remove(getContext(), "SAVE_USER_HEADURL");
            SharedPrefsUtils.remove(getContext(), "SAVE_USER_NICKNAME");
            SharedPrefsUtils.remove(getContext(), "SAVE_USER_ALIAS");
            APP.getInstance().saveUserId("");
            APP.getInstance().saveDraratraId("");

            // Clearing the cache stops the settings and edit-profile taps from passing the
            // previous user's data on.
            mUserId = null;
            mInvitationCode = null;
            mDraratraId = null;
            mUserImage = null;
            mMobile = null;
            mUserNickName = null;
            mIsHasPassword = false;
            mInviteCode = null;
            mUserSign = null;
            mSex = null;
            mResident = null;
            mBirth = null;
            mEmail = null;

            fansCount.setText("0");
            flowCount.setText("0");
            starCount.setText("0");
            // The nickname, avatar and signature views are not reset here and keep their last text
            // until the next load.
            mRealNameStatus = 0;
        } else if ("SET_PASSWORD_SUCCESS".equals(type)) {
            mIsHasPassword = true;
        }
        // This is a separate if rather than part of the chain above, and it marks the user as
        // verified only while logged in.
        if ("identity_card_verification_success".equals(type)) {
            if (LoginUtils.isLoggedIn()) {
                mRealNameStatus = 1;
            }
        }
    }

    @Subscribe
    public void inviteCodeUpdate(InviteCodeEvent inviteCodeEvent) {
        // After a referrer code is set elsewhere, the row is locked the same way as in
        // bindCenterHome's non-empty branch.
        if (null != inviteCodeEvent) {
            mInviteCode = inviteCodeEvent.inviteCode;
            cv_invite_code.setClickable(false);
            cv_invite_code.setRightImageShow(View.GONE);
            cv_invite_code.setLeftText("推荐人邀请码");
            cv_invite_code.setRightText(mInviteCode);
        }
    }

    @Subscribe
    public void bindingMobileSuccess(BindingMobileEvent bindingMobileEvent) {
        if (null != bindingMobileEvent) {
            // Only the in-memory mobile number changes. SAVE_USER_MOBILE is updated on the next
            // successful load.
            mMobile = bindingMobileEvent.mobile;
        }
    }

    @Subscribe
    public void ModifyMobileSuccess(ModifyMobileEvent modifyMobileEvent) {
        if (null != modifyMobileEvent) {
            // As with binding, the new number is cached in memory only, and it decides which
            // branch the invite-friends tap takes.
            mMobile = modifyMobileEvent.mobile;
        }
    }

    @Subscribe
    public void userInfoUpdate(UserInfoEvent userInfoEvent) {
        if (null != userInfoEvent) {
            // Copies every profile field from the event and refreshes the name, avatar and
            // signature views. Birth is taken as it arrives, without the DateUtils reformatting
            // that bindCenterHome applies.
            mUserImage = userInfoEvent.userImage;
            mUserSign = userInfoEvent.sign;
            mUserNickName = userInfoEvent.nickName;
            mSex = userInfoEvent.sex;
            mBirth = userInfoEvent.birth;
            mResident = userInfoEvent.resident;
            mEmail = userInfoEvent.email;
            nickNameTv.setText(mUserNickName);
            ImageUtils.loadImage(profileImage, mUserImage);
            if (!TextUtils.isEmpty(mUserSign)) {
                tv_sign.setText(mUserSign);
            } else {
                tv_sign.setText("请添加个性签名");
            }
        }
    }

    @Override
    public void refresh() {
        if (LoginUtils.isLoggedIn()) {
            loadCenterHome();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the edit, settings or invite screens shows
        // fresh server data.
        if (LoginUtils.isLoggedIn()) {
            loadCenterHome();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
