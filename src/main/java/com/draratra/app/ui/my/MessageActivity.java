package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.utils.UI;
import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.bean.MessagePage;
import com.draratra.app.ui.my.fragment.MessageChatFragment;
import com.draratra.app.ui.my.fragment.MessageCommentFragment;
import com.draratra.app.ui.my.fragment.MessageNotifyFragment;
import com.draratra.app.ui.my.fragment.MessageStarFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    LPageLayout tabLayout;
    @BindView(R.id.pager)
    LViewPager pager;
    @BindView(R.id.chatCountTv)
    CustomTextView chatCountTv;
    @BindView(R.id.commentCountTv)
    CustomTextView commentCountTv;
    @BindView(R.id.starCountTv)
    CustomTextView starCountTv;
    @BindView(R.id.notifyCountTv)
    CustomTextView notifyCountTv;
    private int postion;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int postion) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("postion", postion);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        postion = getIntent().getIntExtra("postion", 0);
        initView();
    }

    @Subscribe
    public void onMessageChange(MessagePage messagePag) {
        int chatCount = messagePag.getTotalUnReadMessages();
        int commonetCount = messagePag.getTotalUnReadComments();
        int starCount = messagePag.getTotalUnReadPraises();
        int notifyCount = messagePag.getTotalUnReadNotices();

        UI.setVisibility(chatCountTv, chatCount != 0);
        UI.setVisibility(commentCountTv, commonetCount != 0);
        UI.setVisibility(starCountTv, starCount != 0);
        UI.setVisibility(notifyCountTv, notifyCount != 0);

        chatCountTv.setText(chatCount + "");
        commentCountTv.setText(commonetCount + "");
        starCountTv.setText(starCount + "");
        notifyCountTv.setText(notifyCount + "");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tabLayout.setViewPager(pager);
        pager.setOffscreenPageLimit(4);
        pager.addFragment(MessageChatFragment.newInstance());
        pager.addFragment(MessageCommentFragment.newInstance());
        pager.addFragment(MessageStarFragment.newInstance());
        pager.addFragment(MessageNotifyFragment.newInstance());
        pager.commit();
        pager.setCurrentItem(postion);

    }
}
