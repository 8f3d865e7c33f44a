package com.draratra.app.net.server;

import com.draratra.app.bean.VersionBean;
import com.draratra.app.bean.my.InviteFriendsBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.UserHomeBean;
import com.draratra.app.net.bean.VedioBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *@Description 用户信息
 */
public interface UserHomeServer {

    /**
     * 视频
     * @param current
     * @param size
     * @return
     */
    @POST("api/user/userhome/selectUserHomeDetailVideo2")
    Observable<HttpBean<HttpPage<VedioBean>>> selectUserHomeDetailVideo(@Query("draratraId") String draratraId , @Query("current") int current , @Query("size") int size);

    /**
     * 帖子
     * @param current
     * @param size
     * @param caoziid
     * @return
     */
    @POST("api/user/userhome/selectUserHomeDetailPost2")
    Observable<HttpBean<HttpPage<NewsBean>>> selectUserHomeDetailPost(@Query("draratraId") String caoziid , @Query("current") int current , @Query("size") int size);

    /**
     * 回答
     * @param current
     * @param size
     * @param caoziid
     * @return
     */
    @POST("api/user/userhome/selectUserHomeDetailQuestion2")
    Observable<HttpBean<HttpPage<NewsBean>>> selectUserHomeDetailQuestion(@Query("draratraId") String caoziid , @Query("current") int current , @Query("size") int size);

    /**
     * 用户信息
     * @param current
     * @param size
     * @param caoziid
     * @return
     */
    @POST("api/user/userhome/selectUserHomeHead2")
    Observable<HttpBean<UserHomeBean>> selectUserHomeHead(@Query("draratraId") String caoziid , @Query("current") int current , @Query("size") int size);


    /**
     * 邀请好友列表
     * @param current
     * @param size
     * @param type
     * @return
     */
    @POST("api/user/userhome/selectUserHomeLnvitation2")
    Observable<HttpBean<HttpPage<InviteFriendsBean>>> selectUserHomeLnvitation(@Query("invitationCode") String invitationCode , @Query("current") int current , @Query("size") int size , @Query("type") int type);


    /**
     * 版本信息获取
     * @return
     */
    @GET("api/grass/syshtml/version")
    Observable<HttpBean<VersionBean>> getVersion();

}
