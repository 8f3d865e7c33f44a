/*
 * Retrofit service for listing and posting comments on posts and Q&A entries. commentType tells
 * the server which kind of item commentId refers to, matching the 1 for posts and 2 for Q&A that
 * OptServer sends. current and size select a page.
 */
package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.CommentDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentServer {
    // 新评论接口
    @GET("api/grass/grasscomment/commentList")
    Observable<HttpBean<HttpPage<CommentBean>>> commentList(@Query("commentId") String commentId, @Query("commentType") int commentType, @Query("current") int current, @Query("size") int size);

    /**
     * Returns a single CommentDetailBean rather than an HttpPage, although it still takes current
     * and size.
     */
    @GET("api/grass/grasscomment/pcommentList")
    Observable<HttpBean<CommentDetailBean>> pcommentList(@Query("commentId") String commentId, @Query("commentType") int commentType, @Query("current") int current, @Query("size") int size);

    // 新二级评论接口
    @GET("api/grass/grasscomment/commentList")
    Observable<HttpBean<HttpPage<CommentBean>>> commentListAll(@Query("commentId") String commentId, @Query("commentType") int commentType,
                                                    @Query("sortName") String sortName, @Query("current") int current, @Query("size") int size);

    // 评论
    @POST("api/grass/grasscomment/comment")
    Observable<HttpBean> commentReply(@Body HashMap<String, Object> map);

    /**
     * Sends every field as a URL query parameter on the api/grass/comment path, unlike
     * commentReply, which takes a body map.
     */
    @POST("api/grass/comment/replyComment")
    Observable<HttpBean<HashMap<String,String>>> replyComment(@Query("commentPid")String commentPid,@Query("commentContent")String commentContent,@Query("typeId")String typeId,
                                   @Query("typeType")String typeType,@Query("otherId")String otherId,@Query("type")int type);
}
