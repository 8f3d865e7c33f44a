/*
 * Shows the comments for one commentId in a paged list with two sort orders, and lets the user
 * post a comment or a reply from an input box. The start method passes commentId and commentType
 * as extras, and onCreate reads them, builds the tabs and adapter, and then wires the listeners.
 * The list view asks for pages through loadComments, and each result fills the adapter and the
 * total-count header. Tapping an item stores it in replyTarget so the next send becomes a reply, a
 * scroll that stops clears it, and a successful send refreshes the list.
 */
package com.draratra.app.ui.grass;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.LogUtils;
import android.com.codbking.views.custom.CustomEditText;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.com.codbking.views.listview.morepage.BaseMorePageListView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.bean.TabEntity;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.server.CommentServer;
import com.draratra.app.ui.grass.adapter.CommentAllAdapter;
import com.draratra.app.utils.KeyboardUtils2;
import com.draratra.app.utils.ToastUtils2;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentAllActivity extends BaseActivity {

    /**
     * Header text, rewritten with the server's total every time a page loads.
     */
    @BindView(R.id.commentCountTv)
    TextView commentCountTv;
    /**
     * Paged list whose load listener is loadComments.
     */
    @BindView(R.id.list)
    MorePageRecyclerView list;
    @BindView(R.id.inputEt)
    CustomEditText inputEt;
    @BindView(R.id.tl_tab)
    CommonTabLayout tl_tab;

    // "1": by popularity, "2": by time
    private String sortType = "1";
    /**
     * Labels for the two sort tabs; tab index 0 maps to sortType "1" and any other index to "2" in
     * onTabSelect.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CommentAllAdapter adapter;
    /**
     * Comment that the next send replies to; null means a plain comment on commentId. An item
     * click sets it and an idle scroll clears it, but sending leaves it as it is.
     */
    private CommentBean replyTarget;
    private String commentId;
    /**
     * Read from the intent with default 0; it is sent with every list and send request and also
     * picks the adapter argument.
     */
    private int commentType;

    /**
     * Launches the screen; the extra keys must match the ones read in readIntentExtras.
     */
    public static void start(Context context, String commentId, int commentType) {
        final Intent intent = new Intent(context, CommentAllActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("commentType", commentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_all_activity);
        ButterKnife.bind(this);
        // Must run after bind and before initTabsAndList, which reads commentType to choose the
        // adapter.
        readIntentExtras();
        initTabsAndList();
        bindListeners();
        onSetupComplete();
    }

    private void readIntentExtras() {
        commentId = getIntent().getStringExtra("commentId");
        commentType = getIntent().getIntExtra("commentType", 0);
    }

    /**
     * Posts content as a new comment on commentId. When replyTarget is set, the request also
     * carries the target's id, user id and nickname as the parent fields. Errors are only printed.
     */
    private void sendComment(String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("commentContent", content);
        map.put("commentType", commentType);
        if (replyTarget != null) {
            map.put("commentPid", replyTarget.getId());
            map.put("commentPuserid", replyTarget.getUserId());
            map.put("commentPnickName", replyTarget.getUserNickname());
        }
        addDisposable(RetrofitHelper.create(this, CommentServer.class)
                .commentReply(map)
                .subscribe(
                        httpBean -> onCommentSent(httpBean),
                        Throwable::printStackTrace
                )
        );
    }

    /**
     * Shows a success toast and then refreshes the list; replyTarget and the input text are left
     * untouched.
     */
    private void onCommentSent(HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("发表成功");
        reloadList();
    }

    private void initTabsAndList() {

        tabEntities.add(new TabEntity("按热度"));
        tabEntities.add(new TabEntity("按时间"));
        tl_tab.setTabData(tabEntities);

        list.getListView().setLayoutManager(new LinearLayoutManager(this));
        // A commentType of 2 gives the adapter 6; any other value, including the default 0 for a
        // missing extra, gives 2.
        if (commentType == 2) {
            adapter = new CommentAllAdapter(6);
        } else {
            adapter = new CommentAllAdapter(2);
        }
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((view, item, position) -> onCommentItemClick(view, item, position), false);
    }

    /**
     * Makes the tapped comment the reply target and opens the keyboard, so the next send goes out
     * with its parent fields.
     */
    private void onCommentItemClick(View view, CommentBean item, int position) {
        replyTarget = item;
        KeyboardUtils2.showKeyboard(this);
    }

    private void reloadList() {
        list.refresh();
    }

    private void bindListeners() {
        inputEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        tl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // sortType must be set before refresh, because loadComments reads the field each
                // time it builds a request.
                if (position == 0) {
                    sortType = "1";
                } else {
                    sortType = "2";
                }
                list.reset();
                list.refresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        list.setOnLoadListerner((page, pageSize, listener) -> loadComments(page, pageSize, listener));


        list.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // once scrolling stops, drop the reply target and hide the keyboard
                if (newState == 0) {
                    replyTarget = null;
                    KeyboardUtils2.hideKeyboard(CommentAllActivity.this);
                }
                LogUtils.logObjects("CommentAllActivity", "onScrollStateChanged", newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Sends the box text only for the IME send action. It returns false for every action, so the
     * event is never reported as handled.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment(v.getText().toString());
        }
        return false;
    }

    /**
     * Called by the list for each page. It requests that page for commentId, commentType and the
     * current sortType; for example, after the second tab is chosen, every page request carries
     * "2".
     */
    private void loadComments(final int index, final int pageSize, final BaseMorePageListView.LoadCallback listener) {
        RetrofitHelper.create(CommentServer.class)
                .commentListAll(commentId, commentType, sortType, index, pageSize)
                .subscribe(
                        httpBean -> onCommentsLoaded(index, listener, httpBean),
                        throwable -> onCommentsLoadFailed(listener, throwable)
                );
    }

    /**
     * Formats the total into the header through %s, hands the page's records to the adapter at
     * that page index, and then reports the same total to the list callback.
     */
    private void onCommentsLoaded(int index, BaseMorePageListView.LoadCallback listener, HttpBean<HttpPage<CommentBean>> httpBean) throws Exception {
        commentCountTv.setText(String.format("共%s条评论", httpBean.getData().total));
        adapter.updateItems(index, httpBean.getData().records);
        listener.onLoadSuccess(httpBean.getData().total);
    }

    /**
     * Any load error only tells the callback the load finished with false; the user sees no
     * message.
     */
    private static void onCommentsLoadFailed(BaseMorePageListView.LoadCallback listener, Throwable throwable) throws Exception {
        listener.onLoadFinished(false);
    }

    private void onSetupComplete() {

    }
}
