/*
 * Shows one question: its title, the answer count, a publisher header with a follow button, and a
 * footer with comment, like and collect actions. Reply and recommendation lists are handled by
 * QaDetailHelper. onCreate binds views, registers with EventBus, reads questionId, builds the
 * helper and listeners, and then loads the detail. The helper and every request depend on
 * questionId, so it must be read first. The detail response fills publisherId and isFocused, which
 * the follow handler later uses. Each header or footer action checks login first and returns true
 * without a request when login is missing. The activity unregisters from EventBus in onDestroy.
 */
package com.draratra.app.ui.qa;

import android.com.codbking.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;
import com.draratra.app.net.biz.OptServer;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.PraiseServer;
import com.draratra.app.net.server.QuestionServer;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.base.DetailFooterView;
import com.draratra.app.ui.base.DetailHeaderView;
import com.draratra.app.ui.grass.CommentAllActivity;
import com.draratra.app.ui.grass.SubCommentAllActivity;
import com.draratra.app.utils.KeyboardUtils2;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QaDetailActivity extends BaseActivity {


    @BindView(R.id.headerView)
    DetailHeaderView headerView;
    @BindView(R.id.qaTitleTv)
    TextView qaTitleTv;
    @BindView(R.id.qaCountTv)
    TextView qaCountTv;
    @BindView(R.id.footerView)
    DetailFooterView footerView;

    private QaDetailHelper helper;

    private String questionId;
    /**
     * Starts false, is set from the detail's isFocus, and is flipped after each successful follow
     * request.
     */
    boolean isFocused;
    /**
     * Stays null until bindQuestionDetail fills it from the response; the follow request sends
     * this value.
     */
    private String publisherId;


    public static void start(Context context, String questionId) {
        Intent intent = new Intent(context, QaDetailActivity.class);
        // The key must match the one read in readQuestionId.
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_detail_activity);
        ButterKnife.bind(this);
        // Lets the @Subscribe methods below receive events; this is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

        // Must run before bindListeners, because the helper and the listeners capture questionId.
        readQuestionId();
        bindListeners();
        loadQuestionDetail();
    }

    private void bindListeners() {
        // The helper binds to this activity's views, so setContentView must already have run.
        helper = new QaDetailHelper(this, questionId);
        headerView.setOnItemClickListener(new DetailHeaderView.OnHeaderActionListener() {

            @Override
            public boolean onFlowClick() {
                // When requireLogin returns false, no request is sent and the handler returns
                // true; otherwise it sends the request and returns false.
                if (!LoginUtils.requireLogin(QaDetailActivity.this)) {
                    return true;
                }
                RetrofitHelper.create(QaDetailActivity.this, UserServer.class)
                        .focus(publisherId)
                        .subscribe(bean -> this.onFocusResult(bean), e -> onFocusError(e));
                return false;
            }

            private void onFocusResult(HttpBean bean) throws Exception {
                // Flips the local state instead of reading it from the reply. For example, false
                // becomes true and the header shows the followed state, with the server message
                // shown as a toast.
                isFocused = !isFocused;
                headerView.setFlow(isFocused);
                ToastUtils2.showToast(bean.getMsg());
            }

            private void onFocusError(Throwable e) throws Exception {
                ToastUtils2.showToast(e.getMessage());
            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {

            }

            @Override
            public void onUserClick() {

            }
        });

        footerView.setOnItemClickListener(new DetailFooterView.OnActionListener() {

            @Override
            public boolean onCollectClick(ViewGroup collectView) {
                if (!LoginUtils.requireLogin(QaDetailActivity.this)) {
                    return true;
                }
                // Sends questionId with the literal 2, the same value passed to the comment
                // screens here.
                RetrofitHelper.create(GrassServer.class)
                    .collection(questionId, 2)
                    .subscribe(bean -> onCollectResult(bean), Throwable::printStackTrace);
                return false;
            }

            private void onCollectResult(HttpBean bean) throws Exception {

            }

            @Override
            public boolean onCommentSubmit(String text) {
                if (!LoginUtils.requireLogin(QaDetailActivity.this)) {
                    return true;
                }
                // OptServer posts the comment and passes back a string that is shown as a toast.
                OptServer.commentQa(QaDetailActivity.this, questionId, text, result -> showCommentResult(
                    result));
                return false;
            }

            private void showCommentResult(String result) {
                ToastUtils2.showToast(result);
            }

            @Override
            public void onMessageClick(ViewGroup messageView) {
                CommentAllActivity.start(QaDetailActivity.this, questionId, 2);
            }

            @Override
            public boolean onLikeClick(ViewGroup praiseView) {
                if (!LoginUtils.requireLogin(QaDetailActivity.this)) {
                    return true;
                }
                // Sends the question id with the QUESTION praise type and the saved user id.
                RetrofitHelper.create(GrassServer.class)
                        .praise(questionId, PraiseServer.PraiseEnum.QUESTION.getType(), APP.getInstance().getSavedUserId())
                        .subscribe(bean -> this.onPraiseResult(bean), Throwable::printStackTrace);
                return false;
            }


            private void onPraiseResult(HttpBean bean) throws Exception {

            }
        });
    }

    @Subscribe
    public void hideSoft(KeyboardUtils2.KeyboardState state) {
        KeyboardUtils2.hideKeyboard(this);
    }

    @Subscribe
    public void onClickComent(CommentBean commentBean) {
        // Opens the sub-comment list for the clicked comment's id, with the literal 2.
        SubCommentAllActivity.start(this, commentBean.getId(),2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity.
        EventBus.getDefault().unregister(this);
    }

    private void readQuestionId() {
        questionId = getIntent().getStringExtra("questionId");

    }

    private void loadQuestionDetail() {
        // Starts the recommendation request in parallel with the detail request below.
        helper.refresh();
        // Unlike the other requests in this file, this subscription is handed to addDisposable.
        addDisposable(RetrofitHelper.create(QuestionServer.class)
                .questionDetail(questionId)
                .subscribe(bean -> this.bindQuestionDetail(bean), Throwable::printStackTrace));
    }

    private void bindQuestionDetail(HttpBean bean) throws Exception {
        NewsBeanPostAndQuestionDto detail = ((NewsBean) bean.getData()).postAndQuestionDto;
        publisherId = detail.publishUserid;
        qaTitleTv.setText(detail.title);
        // Puts answerCount into the label through %s.
        qaCountTv.setText(String.format("查看全部%s回答", detail.answerCount));

        // Any nonzero value counts as followed, so 0 gives false and 1 or 2 give true.
        int focus= detail.isFocus;
        if (focus==0){
            isFocused = false;
        }else{
            isFocused = true;
        }

        headerView.bindData(detail.publishHeadUrl, detail.publishNickname, isFocused);
        // isPraise and isCollect are compared as strings. Only "1" gives true; "0" or null gives
        // false, and "1".equals accepts null.
        footerView.setCounts(detail.comment, detail.praise, detail.collection,
                "1".equals(detail.isPraise),"1".equals(detail.isCollect));
        // Hot comments fill the reply list that the helper owns.
        helper.setReplies(detail.hotComment);
    }


    /**
     * Tapping the answer count opens the full comment list with the literal 2.
     */
    @OnClick(R.id.qaCountTv)
    public void onViewClicked() {
        CommentAllActivity.start(this, questionId,2);
    }
}
