/*
 * Fetches one page of feed items over Retrofit and hands it to the PageCallback given at
 * construction. loadPage picks one of three requests from the current NewsType: the recommendation
 * list filtered by the keyword field, or a user's posts or questions keyed by userId. Each request
 * subscribes with a handler that unwraps the HttpBean payload as an HttpPage and forwards it to
 * the callback. Errors only print a stack trace, so the callback is not called when a request
 * fails.
 */
package com.draratra.app.ui.home.present;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.UserHomeServer;

public class NewsPresent {

    /**
     * Chooses which endpoint loadPage queries; NONE selects the recommendation feed.
     */
    public enum NewsType {
        USER_HOME_POST, //用户主页－帖子
        USER_HOME_QA, //用户主页－问答
        NONE //推荐列表
    }

    public interface PageCallback {

        void onPageLoaded(HttpPage<NewsBean> page);

    }

    private PageCallback listener;
    private NewsType type = NewsType.NONE;
    private String userId; //目标用户id
    private String keyword;

    public NewsPresent(PageCallback listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Dispatches on type; the request runs asynchronously, so the page arrives later through the
     * callback, not as a return value.
     */
    public void loadPage(int pageNo, int pageSize){

        switch (type){
            case NONE: loadRecommendPosts(pageNo,pageSize);break;
            case USER_HOME_POST: loadUserPosts(pageNo, pageSize);break;
            case USER_HOME_QA: loadUserQuestions(pageNo, pageSize);break;
        }

    }

    private void loadRecommendPosts(int pageNo, int pageSize){
        // Reads the field once, so the request uses the keyword set at the time of the call.
        String keyword = this.keyword;
        RetrofitHelper.create(GrassServer.class)
                .recommendPostPage(keyword, pageNo, pageSize)
                .subscribe(this::onRecommendLoaded, Throwable::printStackTrace);
    }

    private void onRecommendLoaded(HttpBean data) throws Exception {
        // Unchecked cast: the payload is taken to be an HttpPage of NewsBean.
        listener.onPageLoaded((HttpPage) data.getData());
    }

    private void loadUserQuestions(int pageNo, int pageSize){
        RetrofitHelper.create(UserHomeServer.class)
                .selectUserHomeDetailQuestion(userId, pageNo, pageSize)
                .subscribe(this::onQuestionsLoaded, Throwable::printStackTrace);
    }

    private void onQuestionsLoaded(HttpBean data) throws Exception {
        listener.onPageLoaded((HttpPage) data.getData());
    }

    private void loadUserPosts(int pageNo, int pageSize){
        RetrofitHelper.create(UserHomeServer.class)
                .selectUserHomeDetailPost(userId, pageNo, pageSize)
                .subscribe(this::onPostsLoaded, Throwable::printStackTrace);
    }

    private void onPostsLoaded(HttpBean data) throws Exception {
        listener.onPageLoaded((HttpPage) data.getData());
    }
}
