/*
 * Runs the launch screen: it shows the app version, records launch times in shared preferences and
 * then takes one of two paths depending on the persisted APP_FIRST_START flag. While the flag is
 * unset, onCreate shows a non-dismissable terms dialog and onResume fills a four-page guide
 * ViewPager; reaching the last page reveals goTv, whose click sets the flag. Once the flag is set,
 * onResume instead schedules a delayed jump to MainActivity. Both paths start MainActivity, then
 * call handleDeepLink to forward any ACTION_VIEW link as a sticky EventBus event, then finish this
 * activity.
 */
package com.draratra.app.ui;

import android.com.codbking.util.AppUtils;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.viewpager.BasePagerAdapter;
import android.com.codbking.views.viewpager.Pageindicator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.R;
import com.draratra.app.bean.OpenActivityEvent;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.LinkSpan;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.SpCache;
import com.draratra.app.views.dialog.SureCancelDialog;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.textTv)
    CustomTextView textTv;
    @BindView(R.id.guideViewPager)
    ViewPager guideViewPager;
    @BindView(R.id.pageindicator)
    Pageindicator pageindicator;
    @BindView(R.id.guideLayout)
    FrameLayout guideLayout;
    @BindView(R.id.goTv)
    TextView goTv;
    /**
     * Kept in a field so the sure listener can dismiss it. It is only created when the first-start
     * flag is unset, so it stays null on later launches.
     */
    SureCancelDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);

        // Shows the version name with a "V" prefix, for example "V1.2.0".
        textTv.setText("V" + AppUtils.getVersionName(this));
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // The listener is registered here, before onResume sets the adapter, so onPageSelected can
        // toggle goTv from the first page change.
        guideViewPager.addOnPageChangeListener(this);
        //统计是否弹位置权限
        SharedPrefsUtils.put(this, "IS_LOCATION_NOTICE", false);
        // IS_LOCATION_NOTICE is reset to false on every launch and set to true only when the
        // previous stored start time is more than DateUtils.ONE_DAY_MILLIS old. Example: a
        // previous start 25 hours ago gives true, and one 2 hours ago gives false. The stored time
        // is then overwritten, so the gap is always measured between consecutive launches.
        long current = System.currentTimeMillis();
        long startTime = (long) SharedPrefsUtils.get(this, "APP_START_TIME", 0l);
        // The first recorded launch never sets the flag.
        if(startTime != 0 && current-startTime > DateUtils.ONE_DAY_MILLIS){
            SharedPrefsUtils.put(this, "IS_LOCATION_NOTICE", true);
        }
        SharedPrefsUtils.put(this, "APP_START_TIME", System.currentTimeMillis());
        // The dialog cannot be cancelled by back or outside touch, so only its two buttons close
        // it.
        if (!SpCache.getBoolean("APP_FIRST_START")) {
            agreementDialog = new SureCancelDialog(this);
            agreementDialog.setCanceledOnTouchOutside(false);
            agreementDialog.setCancelable(false);
            agreementDialog.getTitleText().setVisibility(View.VISIBLE);
            agreementDialog.setTitleText("服务条款和隐私协议");
            agreementDialog.setContentText("请你务必审慎阅读，充分理解“服务条款”和“隐私政策”各条款包括但不限于：为了向你提供地址定位，内容分享等服务，我们需要收集你的设备信息，操作日志等个人信息。你可以在“设置”中管理你的授权。");
            String text = "你可阅读《服务条款》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
            SpannableString contentStr = new SpannableString(text);
            // The end offsets are exclusive, so 4..10 covers the six characters of the first
            // bracketed title and 11..17 covers the second. Changing the text means recomputing
            // these offsets, or the colour, link and underline will land on the wrong characters.
            contentStr.setSpan(new ForegroundColorSpan(Color.parseColor("#1dcd9b")), 4, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentStr.setSpan(new LinkSpan(this, "https://www.travel.example/app/file/private/service.html"), 4, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentStr.setSpan(new UnderlineSpan(), 4, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentStr.setSpan(new ForegroundColorSpan(Color.parseColor("#1dcd9b")), 11, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentStr.setSpan(new LinkSpan(this, "https://www.travel.example/app/file/private/peivacy.html"), 11, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentStr.setSpan(new UnderlineSpan(), 11, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementDialog.getContentText2().setText(contentStr);
            // Without LinkMovementMethod, the clickable LinkSpans would not receive touch events.
            agreementDialog.getContentText2().setMovementMethod(LinkMovementMethod.getInstance());
            agreementDialog.setCancelText("暂不使用");
            agreementDialog.setSureText("同意");
            agreementDialog.getSureText().setTextColor(getResources().getColor(R.color.colorPrimary));
            agreementDialog.getTitleText().setTextColor(getResources().getColor(R.color.textPrimary));
            // Declining closes the splash screen without starting MainActivity.
            agreementDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Agreeing only dismisses the dialog. APP_FIRST_START is written later, by the goTv
            // click at the end of the guide.
            agreementDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementDialog.dismiss();
                }
            });

            agreementDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-checks the flag. On a first launch it installs a fresh adapter and
        // re-links the page indicator. On later launches it posts another delayed navigation.
        if (!SpCache.getBoolean("APP_FIRST_START")) {
            guideViewPager.setAdapter(new BasePagerAdapter() {
                @Override
                public int getCount() {
                    // Four guide pages. Each one loads the drawable named guide_bg_0 plus position
                    // + 1, so positions 0..3 map to suffixes 1..4.
                    return 4;
                }

                @Override
                public View createView(ViewGroup container, int position) {
                    View view = LayoutInflater.from(APP.getInstance()).inflate(R.layout.splash_guide_item, null);
                    ((ImageView) view.findViewById(R.id.imgeIv)).setImageResource(ViewUtils.getDrawableId("guide_bg_0" + (position + 1)));
                    return view;
                }
            });
            pageindicator.setViewPager(guideViewPager);
        } else {
            // Waits 1500 ms on the splash before leaving. The method reference keeps this activity
            // referenced until the post runs.
            new Handler().postDelayed(this::openMainAndFinish, 1500);
        }
    }

    /**
     * Starts MainActivity before posting the deep-link event and finishing. The event is posted
     * sticky, so it still reaches a subscriber that registers after this call.
     */
    private void openMainAndFinish() {
        MainActivity.start(SplashActivity.this);
        handleDeepLink();
        finish();
    }

    /**
     * Persisting the flag here makes later launches skip both the dialog and the guide and take
     * the delayed path in onResume.
     */
    @OnClick(R.id.goTv)
    public void onViewClicked() {
        SpCache.putBoolean("APP_FIRST_START", true);
        MainActivity.start(SplashActivity.this);
        handleDeepLink();
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 3 is the last of the four pages, so goTv is visible only there and is hidden
        // again when the user swipes back.
        ViewUtils.setVisible(goTv, position == 3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads type, shareId, postId and ishomestay from the launch Intent's data URI. It only acts
     * when the action is ACTION_VIEW and a URI is present.
     */
    private void handleDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String shareId = uri.getQueryParameter("shareId");
                String postId = uri.getQueryParameter("postId");
                String isHomestayStr = uri.getQueryParameter("ishomestay");
                // isHomestay stays 0 when the parameter is absent, empty or not an integer. For
                // example "abc" is logged and gives 0.
                int isHomestay = 0;
                if(!TextUtils.isEmpty(isHomestayStr)){
                    try {
                        isHomestay = Integer.parseInt(isHomestayStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // An event is posted only when both postId and type are non-empty. shareId may
                // still be null.
                if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(type)) {
                    OpenActivityEvent event = new OpenActivityEvent();
                    event.postId = postId;
                    event.shareId = shareId;
                    event.type = type;
                    event.isHomestay = isHomestay;
                    // postSticky keeps the last event in EventBus, so a subscriber created after
                    // this activity finishes can still receive it on registration.
                    EventBus.getDefault().postSticky(event);
                }
            }
        }
    }
}
