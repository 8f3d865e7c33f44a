/*
 * Shows a paged list of comments for one comment id, sorted by heat or by time through two tabs,
 * with an input field for sending replies. onCreate reads the intent extras, builds the tabs and
 * adapter, then wires the listeners. The paging list calls loadComments for each page, and each
 * request reads the current sortType set by the tab listener. Tapping a comment stores it in
 * replyComment so the next send is a reply to it; an idle scroll clears it again. A successful
 * send refreshes the list.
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

public class SubCommentAllActivity extends BaseActivity {

    /**
     * Puts commentId and pageType under the keys "commentId" and "commentType", which
     * loadIntentExtras reads back.
     */
    public static void start(Context context, String commentId, int pageType){
        Intent intent=new Intent(context,SubCommentAllActivity.class);
        intent.putExtra("commentId",commentId);
        intent.putExtra("commentType",pageType);
        context.startActivity(intent);
    }

    @BindView(R.id.commentCountTv)
    TextView commentCountTv;
    @BindView(R.id.list)
    MorePageRecyclerView list;
    @BindView(R.id.inputEt)
    CustomEditText inputEt;
    @BindView(R.id.tl_tab)
    CommonTabLayout tl_tab;

    private CommentAllAdapter adapter;

    /**
     * Target of the next reply; while null, a send carries only commentId with no parent fields.
     */
    private CommentBean replyComment;
    /**
     * "1" for the heat tab (index 0) and "2" for the time tab; it is sent with every page request.
     */
    private String sortType = "1";
    private String commentId;
    /**
     * Defaults to 0 when the extra is missing; it picks the adapter's praise type and is sent with
     * replies and page loads.
     */
    private int commentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_all_activity);
        ButterKnife.bind(this);
        // Must run before initList, because the adapter is chosen from commentType.
        loadIntentExtras();
        initList();
        setListeners();
        initData();
    }

    private void loadIntentExtras() {
        commentId = getIntent().getStringExtra("commentId");
        commentType = getIntent().getIntExtra("commentType", 0);
    }

    private void sendReply(String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("commentContent",content);
        params.put("commentType", commentType);
        // The parent id, user id and nickname come from the tapped comment. replyComment is not
        // cleared after sending, so later sends keep the same target until an idle scroll resets
        // it.
        if(replyComment != null) {
            params.put("commentPid", replyComment.getId());
            params.put("commentPuserid", replyComment.getUserId());
            params.put("commentPnickName", replyComment.getUserNickname());
        }

        // Errors are only printed, so a failed send shows nothing to the user; the input text is
        // not cleared on either path.
        addDisposable(RetrofitHelper.create(this, CommentServer.class)
                .commentReply(params)
                .subscribe(this::onReplySuccess, Throwable::printStackTrace));
    }

    private void onReplySuccess(HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("发表成功");
        refreshList();
    }

    /**
     * Tab titles in display order; the tab listener maps index 0 to sortType "1" and any other
     * index to "2".
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private void initList() {

        tabEntities.add(new TabEntity("按热度"));
        tabEntities.add(new TabEntity("按时间"));
        tl_tab.setTabData(tabEntities);


        list.getListView().setLayoutManager(new LinearLayoutManager(this));

        // commentType 2 gives praise type 6, and every other value gives 2; the adapter sends this
        // number as the type in like requests.
        if (commentType == 2) {
            adapter = new CommentAllAdapter(6);
        } else {
            adapter = new CommentAllAdapter(2);
        }
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onCommentClick, false);
    }

    private void onCommentClick(View view, CommentBean o, int position) {
        replyComment = o;
        KeyboardUtils2.showKeyboard(this);
    }

    private void refreshList() {
        list.refresh();
    }

    private void setListeners() {
        inputEt.setOnEditorActionListener(this::onEditorAction);

        // reset comes before refresh so the list reloads from the start under the new sortType
        // rather than appending to the old order.
        tl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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

        list.setOnLoadListerner(this::loadComments);
        list.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any scroll that comes to rest drops the reply target and hides the keyboard, so
                // sending after scrolling posts a top-level reply.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    replyComment = null;
                    KeyboardUtils2.hideKeyboard(SubCommentAllActivity.this);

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
     * Only the IME send action triggers a reply. Returning false leaves the action unconsumed, so
     * the editor's default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEND) {
            sendReply(v.getText().toString());
        }

        return false;
    }

    /**
     * The paging list supplies the page and page size; commentId, commentType and the sortType at
     * call time complete the query, and the outcome is reported back through handler.
     */
    private void loadComments(int page, int pageCount, BaseMorePageListView.LoadCallback handler) {
        RetrofitHelper.create(CommentServer.class)
                .commentListAll(commentId, commentType, sortType, page, pageCount)
                .subscribe(postHttpBean -> onCommentsLoaded(page, handler, postHttpBean),
                        throwable -> onCommentsLoadError(handler, throwable));

    }

    /**
     * The same total fills the label (e.g. 37 gives "共37条评论") and goes to handler.onLoadSuccess;
     * this page's records go to the adapter along with the page number.
     */
    private void onCommentsLoaded(int page, BaseMorePageListView.LoadCallback handler, HttpBean<HttpPage<CommentBean>> httpBean) throws Exception {
        commentCountTv.setText(String.format("共%s条评论", httpBean.getData().total));
        adapter.updateItems(page, httpBean.getData().records);
        handler.onLoadSuccess(httpBean.getData().total);
    }

    /**
     * A failure only ends the load as unsuccessful; the throwable is dropped and no message is
     * shown.
     */
    private static void onCommentsLoadError(BaseMorePageListView.LoadCallback handler, Throwable throwable) throws Exception {
        handler.onLoadFinished(false);
    }


    /**
     * Empty, so onCreate itself sends no request and all data arrives through loadComments.
     */
    private void initData() {
    }
}
