package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomEditText;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.TabEntity;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.ChatBean;
import com.draratra.app.net.bean.MessageCommentBean;
import com.draratra.app.net.bean.MessagePage;
import com.draratra.app.net.bean.NoticeBean;
import com.draratra.app.net.bean.PraiseBean;
import com.draratra.app.net.server.CommentServer;
import com.draratra.app.net.server.MessageServer;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.my.adapter.MsgChatAdapter;
import com.draratra.app.ui.my.adapter.MsgCommentAdapter;
import com.draratra.app.ui.my.adapter.MsgNotifyAdapter;
import com.draratra.app.ui.my.adapter.MsgStarMeAdapter;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message center with four top tabs: private chats (0), comments (1), likes (2) and notices (3).
 * The comment and like tabs each have two sub-tabs, sent to the server as type 1 or 2. Each list
 * keeps its own page counter, starting from 1.
 */
public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.tl_tab)
    SegmentTabLayout tl_tab;
    @BindView(R.id.chatCountTv)
    CustomTextView chatCountTv;
    @BindView(R.id.ctl_tab)
    CommonTabLayout ctl_tab;
    @BindView(R.id.commentCountTv)
    CustomTextView commentCountTv;
    @BindView(R.id.starCountTv)
    CustomTextView starCountTv;
    @BindView(R.id.notifyCountTv)
    CustomTextView notifyCountTv;
    @BindView(R.id.rv_chat_list)
    SwipeRecyclerView rv_chat_list;
    @BindView(R.id.rv_notify_list)
    RecyclerView rv_notify_list;
    @BindView(R.id.rv_star_list)
    RecyclerView rv_star_list;
    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    @BindView(R.id.inputEt)
    CustomEditText inputEt;
    @BindView(R.id.ctl_c_tab)
    CommonTabLayout ctl_c_tab;
    @BindView(R.id.emptyLayout)
    FrameLayout emptyLayout;
    @BindView(R.id.srl_chat_refresh)
    SmartRefreshLayout srl_chat_refresh;
    @BindView(R.id.srl_notify_refresh)
    SmartRefreshLayout srl_notify_refresh;
    @BindView(R.id.srl_star_refresh)
    SmartRefreshLayout srl_star_refresh;
    @BindView(R.id.srl_comment_refresh)
    SmartRefreshLayout srl_comment_refresh;

    @BindView(R.id.ll_chat)
    RelativeLayout ll_chat;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_star)
    LinearLayout ll_star;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    private String[] messageTabTitles = {"私信", "评论", "点赞", "通知"};
    private String[] starTabTitles = {"点赞我的", "我的点赞"};
    private String[] commentTabTitles = {"评论我的", "我的评论"};
    int unreadChatCount;
    int unreadCommentCount;
    int unreadStarCount;
    int unreadNoticeCount;
    List<ChatBean> chatList = new ArrayList<>();
    List<NoticeBean> noticeList = new ArrayList<>();
    List<PraiseBean> starList = new ArrayList<>();
    List<MessageCommentBean> commentList = new ArrayList<>();

    private int initialTab;
    private MessageCommentBean replyTarget;
    int commentPage = 1;
    int chatPage;
    int noticePage;
    int starPage;
    int pageSize = 20;
    MsgChatAdapter chatAdapter;
    MsgNotifyAdapter notifyAdapter;
    MsgStarMeAdapter starAdapter;
    MsgCommentAdapter commentAdapter;

    /**
     * Without a "position" extra the screen opens on the chat tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The "position" extra picks the starting top tab. When it is absent, the default 0 opens
        // the chat tab.
        initialTab = getIntent().getIntExtra("position", 0);
        tl_tab.setTabData(messageTabTitles);
        tl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The starting tab's first page is requested here, before the list setup below has run.
        tl_tab.setCurrentTab(initialTab);
        switchTab(initialTab);

        initChatList();
        initNoticeList();
        initStarList();
        initCommentList();
    }

    private void initChatList() {
        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.swipeMenu);
            // The menu click switch below treats case 0 as mark-read and case 1 as delete. Keep
            // the order of these two additions in step with it.
            rightMenu.addMenuItem(new SwipeMenuItem(this)
                    .setImage(R.drawable.ic_oldyd)
                    .setWidth(width)
                    .setHeight(Color.WHITE));
            rightMenu.addMenuItem(new SwipeMenuItem(this)
                    .setImage(R.drawable.ic_del)
                    .setWidth(width)
                    .setHeight(Color.WHITE));
        };
        OnItemMenuClickListener mItemMenuClickListener = (bridge, position) -> {
            bridge.closeMenu(); // 关闭菜单
            switch (bridge.getPosition()) {
                case 0://标为已读
                    markChatRead(position);
                    break;
                case 1://删除
                    // Deleting works on the whole conversation with the sending user. The row and
                    // badge change only after the server accepts the delete.
                    addDisposable(RetrofitHelper.create(MessageServer.class)
                            .deleteBathMessage(chatList.get(position).getSendUserid())
                            .subscribe(
                                    httpBean -> {
                                        // The same subtraction as in markChatRead. It is read
                                        // before the row is removed, while position still points
                                        // at the deleted conversation.
                                        int unReads = chatList.get(position).getLastMessageDto().getUnReads();
                                        unreadChatCount = unreadChatCount - unReads;
                                        if (unreadChatCount < 0) {
                                            unreadChatCount = 0;
                                        }
                                        ViewUtils.setVisible(chatCountTv, unreadChatCount != 0);
                                        chatCountTv.setText(unreadChatCount + "");
                                        chatAdapter.remove(position);
                                        chatAdapter.notifyDataSetChanged();
                                        updateEmptyView();
                                    }, throwable -> throwable.printStackTrace()
                            ));
                    break;
            }
        };

        chatAdapter = new MsgChatAdapter(R.layout.message_chat_item, chatList);
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProfileActivity.start(this, chatList.get(position).getSendUserid(), chatList.get(position).getSendDraratraId(), 0);
        });
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            markChatRead(position);
            ChatActivity.start(this, chatList.get(position).getSendUserid(), chatList.get(position).getNickname());
        });
        rv_chat_list.setLayoutManager(new LinearLayoutManager(this));
        rv_chat_list.setSwipeMenuCreator(swipeMenuCreator);
        rv_chat_list.setOnItemMenuClickListener(mItemMenuClickListener);
        rv_chat_list.setAdapter(chatAdapter);

        setupRefreshLayout(srl_chat_refresh);
        srl_chat_refresh.setOnLoadMoreListener(refreshLayout -> loadMoreChats(refreshLayout));
    }

    private void loadMoreChats(RefreshLayout refreshLayout) {
        // The counter is raised before the request. loadChatPage rolls it back when the page is
        // empty or fails.
        chatPage++;
        loadChatPage(chatPage);
    }

    private void initCommentList() {
        commentAdapter = new MsgCommentAdapter(commentList);
        commentAdapter.setEmptyView(createEmptyView("亲，你还没有评论哦~"));
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_reply:
                    ll_input.setVisibility(View.VISIBLE);
                    inputEt.setHint("回复：" + commentList.get(position).getOtherNickName());
                    KeyboardUtils.showKeyboard(inputEt);
                    replyTarget = commentList.get(position);
                    break;
                case R.id.headerTv:
                    ProfileActivity.start(this, commentList.get(position).getOtherId(), commentList.get(position).getOtherDraratraId(), 0);
                    break;
            }
        });
        inputEt.setOnEditorActionListener((view, i, keyEvent) -> {
            // Only the IME send action triggers a reply. Returning false leaves the event
            // unconsumed.
            if (i == EditorInfo.IME_ACTION_SEND) {
                sendReply(view.getText().toString());
            }
            return false;
        });
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentReplyActivity.start(this, commentList.get(position).getCommentId(),
                    1, commentList.get(position).getTypeId());
        });
        rv_comment_list.setLayoutManager(new LinearLayoutManager(this));
        rv_comment_list.setAdapter(commentAdapter);

        setupRefreshLayout(srl_comment_refresh);
        srl_comment_refresh.setOnLoadMoreListener(refreshLayout -> loadMoreComments(refreshLayout));
        ArrayList<CustomTabEntity> commentMessageTabEntities = new ArrayList<>();
        for (String messageTabTitle : commentTabTitles) {
            commentMessageTabEntities.add(new TabEntity(messageTabTitle));
        }
        ctl_c_tab.setTabData(commentMessageTabEntities);
        ctl_c_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The reply box is hidden because replyTarget came from the list that is about to
                // be cleared. Sub-tab position 0 or 1 is sent as type 1 or 2, starting again from
                // page 1.
                ll_input.setVisibility(View.GONE);
                commentList.clear();
                commentPage = 1;
                loadCommentPage(commentPage, position + 1);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void loadMoreComments(RefreshLayout refreshLayout) {
        // The counter is raised before the request. loadCommentPage rolls it back when the page is
        // empty or fails.
        commentPage++;
        // Load-more follows the sub-tab currently selected, using the same position + 1 mapping as
        // tab selection.
        int currentTab = ctl_c_tab.getCurrentTab() + 1;
        loadCommentPage(commentPage, currentTab);
    }

    private void sendReply(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showToast("回复内容为空");
            return;
        }
        // replyTarget is set only when a reply button in the comment list is tapped. Before that,
        // sending a reply is refused.
        if (replyTarget == null) {
            ToastUtils2.showToast("回复失败，请重试");
            return;
        }
        addDisposable(RetrofitHelper.create(this, CommentServer.class)
                .replyComment(replyTarget.getCommentId(),
                        content,
                        replyTarget.getTypeId(),
                        replyTarget.getTypeType(),
                        replyTarget.getOtherId(),
                        1)
                .subscribe(
                        httpBean -> {
                            // After a successful reply, the input is emptied and page 1 of the
                            // current sub-tab is reloaded so the new reply shows. The reply box
                            // stays open.
                            ToastUtils2.showToast("回复成功");
                            inputEt.setText("");
                            commentList.clear();
                            commentPage = 1;
                            int currentTab = ctl_c_tab.getCurrentTab() + 1;
                            loadCommentPage(commentPage, currentTab);
                        },
                        throwable -> throwable.printStackTrace()
                )
        );
    }

    private void initStarList() {
        starAdapter = new MsgStarMeAdapter(starList);
        starAdapter.setEmptyView(createEmptyView("亲，你还没有点赞哦~"));
        starAdapter.setOnItemChildClickListener((adapter, view, position) -> ProfileActivity.start(this, starList.get(position).getUserId(), starList.get(position).getUserDraratraId(), 0));
        starAdapter.setOnItemClickListener((adapter, view, position) -> {

            // praiseType "1" opens the post itself and "2" opens the comment reply screen. Any
            // other value does nothing on tap.
            if ("1".equals(starList.get(position).getPraiseType())) {
                PostDetailActivity.start(this, starList.get(position).getId());
            } else if ("2".equals(starList.get(position).getPraiseType())) {
                CommentReplyActivity.start(this, starList.get(position).getId(), 1, starList.get(position).getPostquestionvideoid());
            }
        });
        rv_star_list.setLayoutManager(new LinearLayoutManager(this));
        rv_star_list.setAdapter(starAdapter);

        setupRefreshLayout(srl_star_refresh);
        srl_star_refresh.setOnLoadMoreListener(refreshLayout -> loadMoreStars(refreshLayout));
        ArrayList<CustomTabEntity> starMessageTabEntities = new ArrayList<>();
        for (String messageTabTitle : starTabTitles) {
            starMessageTabEntities.add(new TabEntity(messageTabTitle));
        }
        ctl_tab.setTabData(starMessageTabEntities);
        ctl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                starList.clear();
                starPage = 1;
                loadPraisePage(starPage, position + 1);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void loadMoreStars(RefreshLayout refreshLayout) {
        // The counter is raised before the request. loadPraisePage rolls it back when the page is
        // empty or fails.
        starPage++;
        int currentTab = ctl_tab.getCurrentTab() + 1;
        loadPraisePage(starPage, currentTab);
    }

    private void initNoticeList() {
        notifyAdapter = new MsgNotifyAdapter(R.layout.message_notify_item, noticeList);
        notifyAdapter.setEmptyView(createEmptyView("亲，你还没有通知哦~"));
        rv_notify_list.setLayoutManager(new LinearLayoutManager(this));
        rv_notify_list.setAdapter(notifyAdapter);
        setupRefreshLayout(srl_notify_refresh);
        srl_notify_refresh.setOnLoadMoreListener(refreshLayout -> loadMoreNotices(refreshLayout));
    }

    private void loadMoreNotices(RefreshLayout refreshLayout) {
        // The counter is raised before the request. loadNoticePage rolls it back when the page is
        // empty or fails.
        noticePage++;
        loadNoticePage(noticePage);
    }

    private void loadChatPage(int page) {
        addDisposable(RetrofitHelper.create(MessageServer.class)
                .messagePage(page, pageSize)
                .subscribe(
                        httpBean -> {
                            if (httpBean != null && httpBean.getData() != null) {
                                updateUnreadCounts(httpBean.getData());
                            }
                            if (httpBean != null && httpBean.getData() != null && httpBean.getData().getMessagePage() != null) {
                                List<ChatBean> records = httpBean.getData().getMessagePage().records;
                                if (records != null && records.size() > 0) {
                                    chatList.addAll(records);
                                    // chatAdapter was built on chatList, which has just received
                                    // these records, so its size is the count loaded so far. That
                                    // count is compared with the server total. With total 45 and
                                    // pageSize 20, the counts after pages 1, 2 and 3 are 20, 40
                                    // and 45, so only page 3 takes the else branch.
                                    if (chatAdapter.getData().size() < httpBean.getData().getMessagePage().total) {
                                        srl_chat_refresh.setEnableLoadMore(true);
                                    } else {
                                        srl_chat_refresh.setEnableLoadMore(false);
                                    }
                                }
                                chatAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                chatPage--;
                            }
                            srl_chat_refresh.finishLoadMore();
                            updateEmptyView();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            // On failure the counter is rolled back in the same way, so the failed
                            // page is retried on the next load-more rather than skipped.
                            if (page > 1) {
                                chatPage--;
                            }
                            srl_chat_refresh.finishLoadMore(false);
                            updateEmptyView();
                        }
                )
        );
    }

    private void updateEmptyView() {
        // Only the chat list drives emptyLayout. The other three lists show the empty views given
        // to their adapters.
        if (chatList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void loadNoticePage(int page) {
        addDisposable(RetrofitHelper.create(MessageServer.class)
                .selectUserNotice(page, pageSize)
                .subscribe(
                        httpBean -> {
                            if (httpBean != null && httpBean.getData() != null) {
                                updateUnreadCounts(httpBean.getData());
                            }
                            // Opening the first notice page marks every notice read on the server.
                            // updateUnreadCounts above has already shown the server's notice
                            // total. Only a successful mark-read clears that badge; if it fails,
                            // the server count stays.
                            if (page == 1) {
                                addDisposable(RetrofitHelper.create(MessageServer.class)
                                        .updateUserNoticeReadAll()
                                        .subscribe(
                                                getResponse -> {
                                                    unreadNoticeCount = 0;
                                                    notifyCountTv.setVisibility(View.GONE);
                                                },
                                                throwable -> {
                                                    throwable.printStackTrace();
                                                }
                                        ));
                            }
                            if (httpBean != null && httpBean.getData() != null && httpBean.getData().getNoticePage() != null) {
                                List<NoticeBean> records = httpBean.getData().getNoticePage().records;
                                if (records != null && records.size() > 0) {
                                    noticeList.addAll(records);
                                    if (notifyAdapter.getData().size() < httpBean.getData().getNoticePage().total) {
                                        srl_notify_refresh.setEnableLoadMore(true);
                                    } else {
                                        srl_notify_refresh.setEnableLoadMore(false);
                                    }
                                }
                                notifyAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                noticePage--;
                            }
                            srl_notify_refresh.finishLoadMore();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            if (page > 1) {
                                noticePage--;
                            }
                            srl_notify_refresh.finishLoadMore(false);
                        }
                )
        );
    }

    private void loadPraisePage(int page, int type) {
        addDisposable(RetrofitHelper.create(MessageServer.class)
                .selectPraise(type, page, pageSize)
                .subscribe(
                        httpBean -> {
                            if (httpBean != null && httpBean.getData() != null) {
                                updateUnreadCounts(httpBean.getData());
                            }
                            // The first page of either like sub-tab marks likes read. The call
                            // carries no type, so it runs whichever sub-tab is showing. The badge
                            // is cleared only after the server confirms.
                            if (page == 1) {
                                addDisposable(RetrofitHelper.create(MessageServer.class)
                                        .updatePraiseRead()
                                        .subscribe(
                                                getResponse -> {
                                                    unreadStarCount = 0;
                                                    starCountTv.setVisibility(View.GONE);
                                                },
                                                throwable -> {
                                                    throwable.printStackTrace();
                                                }
                                        ));
                            }
                            if (httpBean != null && httpBean.getData() != null && httpBean.getData().getPraisePage() != null) {
                                List<PraiseBean> records = httpBean.getData().getPraisePage().records;
                                if (records != null && records.size() > 0) {
                                    // Each record is stamped with the type (1 or 2) it was fetched
                                    // for, so rows from both sub-tabs can be told apart after they
                                    // land in the shared list.
                                    for (PraiseBean praiseBean : records) {
                                        praiseBean.setItemType(type);
                                    }
                                    starList.addAll(records);
                                    if (starAdapter.getData().size() < httpBean.getData().getPraisePage().total) {
                                        srl_star_refresh.setEnableLoadMore(true);
                                    } else {
                                        srl_star_refresh.setEnableLoadMore(false);
                                    }
                                }
                                starAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                starPage--;
                            }
                            srl_star_refresh.finishLoadMore();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            if (page > 1) {
                                starPage--;
                            }
                            srl_star_refresh.finishLoadMore(false);
                        }
                )
        );
    }

    private void loadCommentPage(int page, int type) {
        addDisposable(RetrofitHelper.create(MessageServer.class)
                .selectComment(type, page, pageSize)
                .subscribe(
                        httpBean -> {
                            if (httpBean != null && httpBean.getData() != null) {
                                updateUnreadCounts(httpBean.getData());
                            }
                            // The first page of either comment sub-tab marks comments read. As
                            // with likes, the call carries no type, and the badge is cleared only
                            // on success.
                            if (page == 1) {
                                addDisposable(RetrofitHelper.create(MessageServer.class)
                                        .updateCommentRead()
                                        .subscribe(
                                                getResponse -> {
                                                    unreadCommentCount = 0;
                                                    commentCountTv.setVisibility(View.GONE);
                                                },
                                                throwable -> {
                                                    throwable.printStackTrace();
                                                }
                                        ));
                            }
                            if (httpBean != null && httpBean.getData() != null && httpBean.getData().getCommentPage() != null) {
                                List<MessageCommentBean> records = httpBean.getData().getCommentPage().records;
                                if (records != null && records.size() > 0) {
                                    // Each record is stamped with the type (1 or 2) it was fetched
                                    // for.
                                    for (MessageCommentBean messageCommentBean : records) {
                                        messageCommentBean.setItemType(type);
                                    }
                                    commentList.addAll(records);
                                    if (commentAdapter.getData().size() < httpBean.getData().getCommentPage().total) {
                                        srl_comment_refresh.setEnableLoadMore(true);
                                    } else {
                                        srl_comment_refresh.setEnableLoadMore(false);
                                    }
                                }
                                commentAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                commentPage--;
                            }
                            srl_comment_refresh.finishLoadMore();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            if (page > 1) {
                                commentPage--;
                            }
                            srl_comment_refresh.finishLoadMore(false);
                        }
                )
        );
    }

    @OnClick(R.id.tv_all_read)
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_all_read:
                addDisposable(RetrofitHelper.create(MessageServer.class)
                        .updateAllMessageRead()
                        .subscribe(
                                getResponse -> {
                                    // The chat list is reloaded from page 1 only after the server
                                    // confirms all read. The reload also refreshes every badge
                                    // through updateUnreadCounts.
                                    chatList.clear();
                                    chatPage = 1;
                                    loadChatPage(chatPage);
                                },
                                throwable -> {
                                    throwable.printStackTrace();
                                }
                        ));
                break;
        }
    }

    /**
     * Every page response from any tab overwrites all four counters and badges with the server
     * totals. Local decrements from markChatRead or a chat delete last only until the next
     * response. A zero count hides its badge, but the text is still set.
     */
    public void updateUnreadCounts(MessagePage messagePageBean) {
        unreadChatCount = messagePageBean.getTotalUnReadMessages();
        unreadCommentCount = messagePageBean.getTotalUnReadComments();
        unreadStarCount = messagePageBean.getTotalUnReadPraises();
        unreadNoticeCount = messagePageBean.getTotalUnReadNotices();
        ViewUtils.setVisible(chatCountTv, unreadChatCount != 0);
        ViewUtils.setVisible(commentCountTv, unreadCommentCount != 0);
        ViewUtils.setVisible(starCountTv, unreadStarCount != 0);
        ViewUtils.setVisible(notifyCountTv, unreadNoticeCount != 0);
        chatCountTv.setText(unreadChatCount + "");
        commentCountTv.setText(unreadCommentCount + "");
        starCountTv.setText(unreadStarCount + "");
        notifyCountTv.setText(unreadNoticeCount + "");
    }

    /**
     * Shared setup for all four refresh layouts, including the footer. Each init method attaches
     * its own load-more listener afterwards.
     */
    private void setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshFooter(new CZDefaultFooter(this));
    }

    private void markChatRead(int position) {
        // Marks the whole conversation with this sender as read. The local counts change only on
        // success.
        addDisposable(RetrofitHelper.create(MessageServer.class)
                .updateBathMessageRead(chatList.get(position).getSendUserid())
                .subscribe(
                        httpBean -> {
                            // This conversation's unread count is subtracted from the total,
                            // clamped at zero so the badge never shows a negative number. Zeroing
                            // the row's count afterwards means marking the same row again
                            // subtracts nothing.
                            int unReads = chatList.get(position).getLastMessageDto().getUnReads();
                            unreadChatCount = unreadChatCount - unReads;
                            if (unreadChatCount < 0) {
                                unreadChatCount = 0;
                            }
                            ViewUtils.setVisible(chatCountTv, unreadChatCount != 0);
                            chatCountTv.setText(unreadChatCount + "");
                            chatList.get(position).getLastMessageDto().setUnReads(0);
                            chatAdapter.notifyItemChanged(position);
                        },
                        throwable -> throwable.printStackTrace()));
    }

    /**
     * Inflated with no parent, because the adapter attaches the returned view as its empty view.
     */
    private View createEmptyView(String tip) {
        View emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_empty_view, null);
        ImageView emptyIv = emptyView.findViewById(R.id.emptyIv);
        emptyIv.setImageResource(R.drawable.ic_no_msg);
        TextView tv_text = emptyView.findViewById(R.id.tv_text);
        tv_text.setText(tip);
        return emptyView;
    }

    /**
     * Each selection, including the starting one, clears that tab's list and reloads page 1.
     * Exactly one content container is left visible. A position outside 0..3 matches no case, so
     * nothing is shown or loaded.
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                srl_notify_refresh.setVisibility(View.GONE);
                ll_star.setVisibility(View.GONE);
                ll_chat.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                ll_input.setVisibility(View.GONE);
                chatList.clear();
                chatPage = 1;
                loadChatPage(chatPage);
                break;
            case 1:
                srl_notify_refresh.setVisibility(View.GONE);
                ll_input.setVisibility(View.GONE);
                ll_chat.setVisibility(View.GONE);
                ll_star.setVisibility(View.GONE);
                ll_comment.setVisibility(View.VISIBLE);
                commentList.clear();
                commentPage = 1;
                int currentTab = ctl_c_tab.getCurrentTab() + 1;
                loadCommentPage(commentPage, currentTab);
                break;
            case 2:
                srl_notify_refresh.setVisibility(View.GONE);
                ll_input.setVisibility(View.GONE);
                ll_chat.setVisibility(View.GONE);
                ll_star.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                starList.clear();
                starPage = 1;
                // currentTab is declared in case 1. A switch body is a single scope, so this case
                // only assigns it; declaring it again here would not compile.
                currentTab = ctl_tab.getCurrentTab() + 1;
                loadPraisePage(starPage, currentTab);
                break;
            case 3:
                srl_notify_refresh.setVisibility(View.VISIBLE);
                ll_input.setVisibility(View.GONE);
                ll_comment.setVisibility(View.GONE);
                ll_star.setVisibility(View.GONE);
                ll_chat.setVisibility(View.GONE);
                noticeList.clear();
                noticePage = 1;
                loadNoticePage(noticePage);
                break;
        }
    }
}
