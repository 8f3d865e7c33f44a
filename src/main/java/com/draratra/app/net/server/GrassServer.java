/*
 * Retrofit service for posts and related content: season and rental-car lists, post lists and
 * recommendations, post detail, labels and air data. It also holds the write calls for praise,
 * collection, delete and publish that OptServer and GrassBiz use. Paged calls take current and
 * size, and several POST calls send them as query strings rather than a body. Most responses are
 * wrapped in HttpBean, but getAirData returns EMBean directly.
 */
package com.draratra.app.net.server;

import com.draratra.app.bean.EMBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.LabelBean;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.PostDetailBean;
import com.draratra.app.net.bean.RentCarBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GrassServer {
    // 空气质量
    @GET("air/getData")
    Observable<EMBean> getAirData(@Query("scenicName") String name);

    // 每季游记列表
    @POST("api/grass/grasspost/select_post_page")
    Observable<HttpBean<HttpPage<NewsBean>>> getSeasonList(@Query("current") int current, @Query("size") int size);

    //租车列表
    @POST("grass/grassrentcar/selectRentCarPage")
    Observable<HttpBean<HttpPage<RentCarBean>>> getRentCarList(@Query("current") int current, @Query("size") int size);

    // 问答列表
    @GET("api/grass/question/list")
    Observable<HttpBean<NewsBean>> getQuestionList(@Query("current") int current, @Query("size") int size);

    // 详情推荐列表
    @GET("progect/grass/grasspost/detailRecommend")
    Observable<HttpBean<List<NewsBean>>> getDetailRecommendList(@Query("postId") String postId);

    /**
     * collectionType tells the server which kind of item collectionId names; OptServer.collect
     * forwards its type here and discards the response.
     */
    @POST("api/user/usercollection/collection")
    Observable<HttpBean<HttpPage<NewsBean>>> collection(@Query("collectionId") String collectionId, @Query("collectionType") int collectionType);

    /**
     * OptServer.praise passes null for praiseUserId, which Retrofit leaves out of the query;
     * PraiseServer declares the same path without this parameter.
     */
    @POST("api/grass/grasspraise/praise")
    Observable<HttpBean<HttpPage<NewsBean>>> praise(@Query("praiseId") String praiseId, @Query("praiseType") int praiseType, @Query("praiseUserId") String praiseUserId);

    /**
     * type 1 deletes a post and type 2 a Q&A entry, as GrassBiz sends; any non-null HttpBean
     * counts as success there.
     */
    @POST("progect/grass/grasspost/delete")
    Observable<HttpBean> delete(@Query("id") String id, @Query("type") int type);

    @POST("progect/grass/grasspost/publish")
    Observable<HttpBean> publish(@Body HashMap<String, Object> map);

    @POST
    Observable<HttpBean> publish(@Url String url, @Body HashMap<String, Object> map);

    // 标签列表
    @GET("grass/grassLabel/getSorts")
    Observable<HttpBean<List<LabelBean>>> getSorts();

    // 帖子分页列表
    @GET("progect/grass/grasspost/selectPostPage")
    Observable<HttpBean<HttpPage<NewsBean>>> selectPostPage(@Query("sortName") int sortName, @Query("postType") int postType,
                                                      @Query("current") int current, @Query("size") int size);

    // 帖子分页列表
    @GET("progect/grass/grasspost/selectSpecialDto")
    Observable<HttpBean<NewsBean>> selectSpecialDto(@Query("postType") int postType,
                                           @Query("current") int current, @Query("size") int size);

    // 帖子详情
    @GET("progect/grass/grasspost/postDetail")
    Observable<HttpBean<PostDetailBean>> postDetail( @Query("postId") String postId);

    // 分类列表
    @GET("progect/grass/grasspost/recommend_post_page")
    Observable<HttpBean<HttpPage<NewsBean>>> recommendPostPage(@Query("labelId") String labelId, @Query("current") int current,
                                                      @Query("size") int size);

    // 分类列表
    @GET("progect/grass/grasspost/recommend_post_page2")
    Observable<HttpBean<HttpPage<NewsBean>>> recommendPostPage2(@Query("labelId") String labelId, @Query("current") int current,
                                                       @Query("size") int size, @Query("type") int type);
}
