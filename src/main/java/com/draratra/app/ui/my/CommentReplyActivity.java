/*
 * Shows one comment with its replies, and lets the user praise or unpraise it and post a reply to
 * it. start packs the comment id, type and post id into the Intent, and onCreate binds the views
 * and reads those values back. initViews then sets up the list and fires the first load. Each load
 * response goes through showComment, which fills the header, the praise state and the shared
 * replies list that the adapter renders. The praise handlers toggle the locally held praiseState
 * and praiseCount, and a sent reply triggers a full reload rather than an append.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.custom.CustomEditText;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.CommentSubBean;
import com.draratra.app.net.server.CommentServer;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.MessageServer;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.my.adapter.CommentReplyAdapter;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.SelectImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyActivity extends BaseActivity {
    private String commentId;
    private int commentType;
    private String postId;
    private String userId;
    private String draratraId;
    /**
     * praiseState 0 means not praised and any other value means praised. praiseCount mirrors the
     * shown count, so the praise handlers can adjust it without a reload.
     */
    int praiseState;
    int praiseCount;

    @BindView(R.id.headerTv)
    CircleImageView headerTv;
    @BindView(R.id.headerNameTv)
    TextView headerNameTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.starLayout)
    LinearLayout starLayout;
    @BindView(R.id.startCountTv)
    CustomTextView startCountTv;
    @BindView(R.id.siv_image)
    SelectImageView siv_image;
    @BindView(R.id.contentTv)
    TextView contentTv;
    //回复
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;
    @BindView(R.id.rv_reply_list)
    RecyclerView rv_reply_list;
    @BindView(R.id.tv_go_post)
    TextView tv_go_post;
    @BindView(R.id.inputEt)
    CustomEditText inputEt;

    /**
     * The adapter shares this list, and showComment changes it in place before notifying, so it
     * must not be swapped for a new list.
     */
    List<CommentSubBean> replies = new ArrayList<>();

    CommentReplyAdapter adapter;

    /**
     * The post id travels under the key postquestionvideoid, which readIntentExtras reads back. A
     * null or empty post id hides the go-to-post link.
     */
    public static void start(Context context, String commentId, int commentType, String postId) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("commentType", commentType);
        intent.putExtra("postquestionvideoid", postId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        // Binding must come before initViews, which uses rv_reply_list, tv_go_post and inputEt.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        commentId = getIntent().getStringExtra("commentId");
        // If the extra is missing, commentType defaults to 0.
        commentType = getIntent().getIntExtra("commentType", 0);
        postId = getIntent().getStringExtra("postquestionvideoid");
    }

    private void initViews() {
        adapter = new CommentReplyAdapter(R.layout.item_comment_reply, replies);
        rv_reply_list.setLayoutManager(new LinearLayoutManager(this));
        rv_reply_list.setAdapter(adapter);
        if (TextUtils.isEmpty(postId)) {
            tv_go_post.setVisibility(View.GONE);
        } else {
            tv_go_post.setVisibility(View.VISIBLE);
        }
        // The load is asynchronous. Until it returns, userId is null, so sendReply refuses any
        // reply sent earlier.
        loadComments();
        inputEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action posts a reply, and the text stays in the field until the reply
        // succeeds. Returning false leaves the event unconsumed, so the editor's default action
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendReply(v.getText().toString());
        }
        return false;
    }

    private void loadComments() {
        // Errors are only printed, and the screen keeps whatever it showed before.
        addDisposable(RetrofitHelper.create(MessageServer.class).pcommentList(commentId, commentType)
                .subscribe(bean -> showComment(bean), Throwable::printStackTrace));
    }

    /**
     * Replaces the header and the whole reply list, so calling this again after a reply refreshes
     * the screen rather than appending. userId and draratraId are first set here. Until a load
     * succeeds, replies are refused and the avatar click does nothing.
     */
    private void showComment(HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            CommentBean comment = (CommentBean) bean.getData();
            // Any nonzero isPraise counts as praised; for example, 1 selects the star layout.
            boolean praise = comment.getIsPraise() != 0;
            userId = comment.getUserId();
            draratraId = comment.getDraratraId();
            ImageUtils.loadImage(headerTv, comment.getHeadUrl());
            headerNameTv.setText(comment.getUserNickname());
            dateTv.setText(comment.getCommentTime());
            // Concatenating with an empty string passes text, because setText with a bare int
            // would be read as a string resource id.
            startCountTv.setText("" + comment.getPraiseCount());
            contentTv.setText(comment.getCommentContent());
            starLayout.setSelected(praise);
            praiseState = comment.getIsPraise();
            praiseCount = comment.getPraiseCount();
            //回复列表
            List<CommentSubBean> subBeans = ((CommentBean) bean.getData()).getPcomment();
            // Because the list is cleared before the check, a null or empty reply list empties the
            // adapter and hides the reply section.
            replies.clear();
            if (subBeans != null && subBeans.size() > 0) {
                ll_reply.setVisibility(View.VISIBLE);
                replies.addAll(subBeans);
            } else {
                ll_reply.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.headerTv, R.id.starLayout, R.id.tv_go_post})
    public void setOnClickView(View view) {
        switch (view.getId()) {
            case R.id.headerTv:
                if (!TextUtils.isEmpty(draratraId)) {
                    ProfileActivity.start(this, userId, draratraId, 0);
                }
                break;
            case R.id.starLayout:
                // The same request is sent whether praising or unpraising. Which one happened is
                // worked out from praiseState when the response arrives.
                addDisposable(RetrofitHelper.create(GrassServer.class).praise(commentId, 2, APP.getInstance().getSavedUserId())
                        .subscribe(bean -> onPraiseResult(bean),  e -> onPraiseError(e)));
                break;
            case R.id.tv_go_post:
                // This is reachable only when postId was non-empty, since tv_go_post is hidden
                // otherwise.
                PostDetailActivity.start(this, postId);
                break;
        }
    }

    /**
     * Runs on any successful response without inspecting bean. Example: with praiseState 0 and
     * praiseCount 4, it shows 5, sets praiseState to 1 and selects the star; a second click shows
     * 4 and sets praiseState back to 0. A nonzero server value such as 2 also counts as praised
     * and becomes 0.
     */
    private void onPraiseResult(HttpBean bean) throws Exception {
        boolean praise = false;
        if (praiseState == 0) {
            ToastUtils2.showToast("点赞成功");
            praiseCount++;
            startCountTv.setText("" + praiseCount);
        } else {
            ToastUtils2.showToast("取消点赞成功");
            praiseCount--;
            startCountTv.setText("" + praiseCount);
        }
        if (praiseState == 0) {
            praiseState = 1;
            praise = true;
        } else {
            praiseState = 0;
            praise = false;
        }
        starLayout.setSelected(praise);
    }

    /********************************* 回复 ******************************************/

    private void sendReply(String str) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils2.showToast("回复内容为空");
            return;
        }
        // userId is null until showComment has run, so a reply sent before the first successful
        // load is refused.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils2.showToast("回复失败，请重试");
            return;
        }
        // commentType is passed twice, once as a string and once as an int, and this request uses
        // the create overload that takes the activity.
        addDisposable(RetrofitHelper.create(this, CommentServer.class)
                .replyComment(commentId, str, postId, "" + commentType, userId, commentType)
                .subscribe(bean -> onReplySuccess(bean), e -> e.printStackTrace()));
    }

    private void onReplySuccess(HttpBean bean) throws Exception {
        ToastUtils2.showToast("回复成功");
        inputEt.setText("");
        // Reloads the whole comment, so the new reply appears through showComment's replace-all
        // logic.
        loadComments();
    }


    /**
     * Restores the star selection to match the unchanged praiseState: 0 leaves it unselected, and
     * anything else leaves it selected. praiseCount and praiseState are left as they were.
     */
    private void onPraiseError(Throwable e) throws Exception {
        boolean praise = false;
        if (praiseState == 0) {
            ToastUtils2.showToast("点赞失败");
            praise = false;
        } else {
            ToastUtils2.showToast("取消点赞失败");
            praise = true;
        }
        starLayout.setSelected(praise);
        e.printStackTrace();
    }
}
