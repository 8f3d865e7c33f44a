/*
 * Retrofit service for Q&A reads: a paged list filtered by questionType, a paged list for one
 * user, one question's detail, its recommendations, and a special list. questionPage and
 * questionRecommend both send their id under the key id, for a user and for a question
 * respectively. getSpecialList takes current and size but returns a plain List, not an HttpPage.
 */
package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.NewsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuestionServer {
    // 分页列表
    @GET("api/grass/question/list")
    Observable<HttpBean<HttpPage<NewsBean>>> getQuestionList(@Query("current") int current, @Query("size") int size, @Query("questionType") int questionType);

    // 问答分页列表
    @GET("api/grass/question/questionPage")
    Observable<HttpBean<HttpPage<NewsBean>>> questionPage(@Query("id")String userId, @Query("current") int current, @Query("size") int size);

    // 问答详情数据
    @GET("api/grass/question/questionDetail")
    Observable<HttpBean<NewsBean>> questionDetail(@Query("questionId") String questionId);

    // 问答推荐列表
    @GET("api/grass/question/questionRecommend")
    Observable<HttpBean<List<NewsBean>>> questionRecommend(@Query("id") String questionId);

    //专属欢游列表
    @GET("api/grass/question/specialList")
    Observable<HttpBean<List<NewsBean>>> getSpecialList(@Query("current") int current, @Query("size") int size);
}
