/*
 * Manages the reply list and the recommendation list on the question detail screen, using views
 * that belong to the activity passed in. The constructor binds those views, gives each
 * RecyclerView a linear layout, an adapter and a divider, and wires click listeners. refresh()
 * requests recommendations for questionId, and setReplies receives hot comments from the activity
 * after the detail loads. Star clicks on replies send praise requests.
 */
package com.draratra.app.ui.qa;

import android.app.Activity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.PraiseServer;
import com.draratra.app.net.server.QuestionServer;
import com.draratra.app.ui.home.NewsAdapter;
import com.draratra.app.ui.qa.adapter.QaDetailAdapter;
import com.draratra.app.utils.LoginUtils;

import java.util.List;

public class QaDetailHelper {

    @BindView(R.id.replyList)
    RecyclerView replyList;
    @BindView(R.id.recommendTitleLayout)
    LinearLayout recommendTitleLayout;
    @BindView(R.id.listRecommend)
    RecyclerView listRecommend;

    private QaDetailAdapter replyAdapter;
    private NewsAdapter recommendAdapter;
    /**
     * Set once in the constructor and used for every recommendation request.
     */
    private String questionId;

    /**
     * Called by the activity when it loads, and again after a question praise succeeds.
     */
    public void refresh() {
        reset();
        loadRecommend();
    }

    private void reset() {

    }

    private void loadRecommend() {
        RetrofitHelper.create(QuestionServer.class)
                .questionRecommend(questionId)
                .subscribe(bean -> this.showRecommend(bean), Throwable::printStackTrace);
    }

    private void showRecommend(HttpBean bean) throws Exception {
        // The payload is passed to the adapter as a raw List without checking element types.
        recommendAdapter.setItems((List) bean.getData());

    }


    public void setReplies(List<CommentBean> hotComment) {
        replyAdapter.setItems(hotComment);
    }


    public QaDetailHelper(Activity activity, String questionId) {
        this.questionId = questionId;

        // Looks up the views inside the activity's window; it must come before the list setup
        // below, which uses those fields.
        ButterKnife.bind(this, activity);
        replyList.setLayoutManager(new LinearLayoutManager(activity));
        replyAdapter = new QaDetailAdapter();
        replyList.setAdapter(replyAdapter);
        replyList.addItemDecoration(new DivideDecoration(activity, 0));

        replyAdapter.setOnStarClickListener(id -> this.praiseQuestion(activity, id));

        listRecommend.setLayoutManager(new LinearLayoutManager(activity));
        recommendAdapter = new NewsAdapter();
        listRecommend.setAdapter(recommendAdapter);
        listRecommend.addItemDecoration(new DivideDecoration(activity, 0));

        recommendAdapter.setOnItemClickListener((view, bean, i) -> onRecommendClick(view, bean, i));
        // A star click on a reply sends a praise for that reply's id.
        replyAdapter.setOnStarClickListener(id -> this.praiseComment(activity, questionId, id));
    }

    private static void onRecommendClick(View view, NewsBean bean, int i) {

    }

    /**
     * When requireLogin returns false, the method returns true without a request; otherwise it
     * sends the praise with the literal type 2 and returns false.
     */
    private boolean praiseQuestion(Activity activity, String id) {
        if (!LoginUtils.requireLogin(activity)) {
            return true;
        }
        RetrofitHelper.create(GrassServer.class)
                .praise(id, 2, APP.getInstance().getSavedUserId())
                .subscribe(bean -> this.onQuestionPraised(bean), Throwable::printStackTrace);
        return false;
    }

    private void onQuestionPraised(HttpBean bean) throws Exception {
        // A successful praise reloads the recommendations through refresh().
        refresh();
    }

    /**
     * Praises the comment by id with the QUESTION_COMMENT type; the result handler only calls
     * reset().
     */
    private boolean praiseComment(Activity activity, String questionId, String commentId) {
        if (!LoginUtils.requireLogin(activity)) {
            return true;
        }
        RetrofitHelper.create(PraiseServer.class)
                .praise(commentId, PraiseServer.PraiseEnum.QUESTION_COMMENT.getType())
                .subscribe(bean -> this.onCommentPraised(bean), Throwable::printStackTrace);
        return false;
    }

    private void onCommentPraised(HttpBean bean) throws Exception {
        reset();
    }
}
