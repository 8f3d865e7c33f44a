/*
 * Retrofit service for the message centre: chat conversations, comment and praise notifications,
 * and system notices. Each kind has a paged read and a matching update call that marks it as read.
 * The conversation list and the notification reads return MessagePage, while a single
 * conversation's messages come back as an HttpPage of NewsBean. The delete and read-marking calls
 * return a string map as data.
 */
package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.CommentBean;
import com.draratra.app.net.bean.MessagePage;
import com.draratra.app.net.bean.NewsBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * pcommentList uses the same path as CommentServer.pcommentList but sends no page parameters and
 * parses the data as a CommentBean. The type value in selectComment and selectPraise is passed
 * through unchanged as a query parameter.
 */
public interface MessageServer {
    // 查询消息人信息接口
    @POST("user/usermessage/selectMessageInfo")
    Observable<HttpBean<HttpPage<NewsBean>>> selectMessageInfo(@Query("otherId") int otherId, @Query("current") int current,
                                                      @Query("size") int size);

    //用户消息列表接口
    @POST("user/usermessage/messagePage")
    Observable<HttpBean<MessagePage>> messagePage(@Query("current") int current, @Query("size") int size);

    // 一键删除用户聊天接口
    @POST("user/usermessage/deleteBathMessage")
    Observable<HttpBean<HashMap<String, String>>> deleteBathMessage(@Query("otherId") String otherId);

    // 评论二级回复查询接口（自动清除标记）
    @GET("api/grass/grasscomment/pcommentList")
    Observable<HttpBean<CommentBean>> pcommentList(@Query("commentId") String commentId, @Query("commentType") int commentType);

    // 查询评论用户节点
    @POST("api/grass/comment/selectComment")
    Observable<HttpBean<MessagePage>> selectComment(@Query("type")int type,@Query("current") int current, @Query("size") int size);

    // 点赞用户查询
    @POST("api/grass/grasspraise/selectPraise")
    Observable<HttpBean<MessagePage>> selectPraise(@Query("type")int type,@Query("current") int current, @Query("size") int size);

    //用户系统消息查询
    @POST("user/usernotice/selectUserNotice")
    Observable<HttpBean<MessagePage>> selectUserNotice(@Query("current") int current, @Query("size") int size);

    //批量更新系统消息已读接口
    @POST("user/usermessage/updateAllMessageRead")
    Observable<HttpBean<HashMap<String,String>>> updateAllMessageRead();

    // 一键已读聊天接口
    @POST("user/usermessage/updateBathMessageRead")
    Observable<HttpBean<HashMap<String,String>>> updateBathMessageRead(@Query("otherId")String otherId);

    // 更新评论读取接口
    @POST("api/grass/comment/updateCommentRead")
    Observable<HttpBean<HashMap<String,String>>> updateCommentRead();

    // 更新点赞读取接口
    @POST("api/grass/grasspraise/updatePraiseRead")
    Observable<HttpBean<HashMap<String,String>>> updatePraiseRead();

    // 更新系统消息读取接口
    @POST("user/usernotice/updateUserNoticeReadAll")
    Observable<HttpBean<HashMap<String,String>>> updateUserNoticeReadAll();
}
