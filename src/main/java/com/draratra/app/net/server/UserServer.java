/*
 * Account, login, verification-code, social and messaging calls declared as a Retrofit interface;
 * each method becomes one HTTP request whose reply is parsed into the declared type. Three request
 * styles are mixed: @Body maps serialized as the whole body, @FormUrlEncoded methods whose @Field
 * values build a form body, and @Query values appended to the URL even on POST. Moving a value
 * from one style to another changes where the server finds it, so each call must keep its own
 * style. bindingUserMobileInfo is the one method that supplies its own Authorization header per
 * call.
 */
package com.draratra.app.net.server;

import com.draratra.app.bean.login.LoginBean;
import com.draratra.app.bean.my.UserFriendsBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.CenterHomeBean;
import com.draratra.app.net.bean.ChatImPage;
import com.draratra.app.net.bean.CollectBean;
import com.draratra.app.net.bean.FansBean;
import com.draratra.app.net.bean.SearchTagBean;
import com.draratra.app.net.bean.UnRedBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *@Description 用户接口
 */
public interface UserServer {

    /**
     * Takes no arguments, so the POST sends no fields, no query and no body of its own; the
     * reply's payload is read as CenterHomeBean.
     */
    @POST("user/user/centerHome")
    Observable<HttpBean<CenterHomeBean>> centerHome();

    /**
     * 登录
     * @param userInfoCriteria
     * @return
     */
    @POST("user/userlogin/app")
    Observable<HttpBean<LoginBean>> login(@Body HashMap<String , Object> userInfoCriteria);

    /**
     * 登录
     * @param userInfoCriteria
     * @return
     */
    @POST("user/userlogin/password")
    Observable<HttpBean<LoginBean>> pwdLogin(@Body HashMap<String , Object> userInfoCriteria);

    /**
     * 忘记密码
     * @param userInfoCriteria
     * @return
     */
    @POST("user/userlogin/forgetPassword")
    Observable<HttpBean<HashMap<String , String>>> resetPwd(@Body HashMap<String , Object> userInfoCriteria);

    /**
     * 修改用户密码
     * @param oldPassword
     * @param newPassword
     * @return
     */
    @POST("user/user/updateUserPasswordInfo")
    @FormUrlEncoded
    Observable<HttpBean<HashMap<String , String>>> updateUserPasswordInfo(@Field("oldPassword") String oldPassword,@Field("newPassword") String newPassword);

    /**
     * 设置密码
     * @param newPassword
     * @return
     */
    @POST("user/user/setUserPasswordInfo")
    @FormUrlEncoded
    Observable<HttpBean<HashMap<String , String>>> setUserPasswordInfo(@Field("newPassword") String newPassword);

    /**
     * 更换手机号--保存
     * @param oldMobile
     * @param newMobile
     * @param type
     * @return
     */
    @POST("user/user/updateUserMobileInfo")
    @FormUrlEncoded
    Observable<HttpBean<HashMap<String , String>>> updateUserMobileInfo(@Field("oldMobile") String oldMobile,@Field("newMobile") String newMobile,@Field("code") String code,@Field("type") String type);

    /**
     * 用户修改信息
     * @param userInfoCriteria
     * @return
     */
    @POST("user/user/updateUserInfoAndroid")
    Observable<HttpBean> updateUserInfoApp(@Body HashMap<String ,Object> userInfoCriteria);


    /**
     * 搜索用户
     * @param idOrNickName
     * @param current
     * @param size
     * @return
     */
    @POST("user/user/searchUser")
    @FormUrlEncoded
    Observable<HttpBean<HttpPage<UserFriendsBean>>> searchUser(@Field("idOrNickName") String idOrNickName,
                                                      @Field("current") int current,
                                                      @Field("size") int size);


    /**
     * 搜索用户历史记录
     * @return
     */
    @POST("user/user/searchUserHistory")
    Observable<HttpBean<List<SearchTagBean>>> searchUserHistory();

    /**
     * 微信登录后，获取用户信息
     * @param code
     * @param resource
     * @return
     */
    @GET("api/grass/author/wxAPPlogin")
    Observable<HttpBean<LoginBean>> wxAPPlogin(@Query("code") String code,@Query("resource") String resource);


    /**
     * 绑定用户的手机号码相关信息
     * @param newMobile   手机号码
     * @param code   验证码
     * @param lnvitationUserid
     * @return
     */
    @POST("user/user/binDingUserMobileInfo")
    @FormUrlEncoded
    Observable<HttpBean<HashMap<String ,String>>> bindingUserMobileInfo(@Header("Authorization") String Authorization ,
                                                               @Field("newMobile") String newMobile,
                                                               @Field("code") String code,
                                                               @Field("lnvitationUserid") String lnvitationUserid);

    /**
     * 设置用户的邀请
     * @return
     */
    @POST("user/user/setUserLnvitationInfo")
    @FormUrlEncoded
    Observable<HttpBean<HashMap<String ,String>>> setUserLnvitationInfo(@Field("lnvitationUserid") String lnvitationUserid);


    /**
     * 获取验证码
     *
     * @param newMobile  手机号码
     * @param type
     * @return
     */
    @POST("api/sys/sendcode/getVerificationCode")
    @FormUrlEncoded
    Observable<HttpBean<String>> getVerificationCode(@Field("newMobile") String newMobile,
                                                                    @Field("type") String type);

    /**
     * 获取修改手机号验证码
     *
     * @param oldMobile   旧手机号码
     * @param newMobile   新手机号码
     * @param type
     * @return
     */
    @POST("api/sys/sendcode/getVerificationCodeModify")
    @FormUrlEncoded
    Observable<HttpBean<String>> getVerificationCodeModify(@Field("oldMobile") String oldMobile,
                                                                    @Field("newMobile") String newMobile,
                                                                    @Field("type") String type);

    /**
     * 获取忘记密码验证码
     *
     * @param newMobile   手机号码
     * @param type
     * @return
     */
    @POST("api/sys/sendcode/getForgetPasswordCode")
    @FormUrlEncoded
    Observable<HttpBean<String>> getForgetPasswordCode(@Field("newMobile") String newMobile,
                                                                     @Field("type") String type);

    /**
     * 获取APP下载信息码
     *
     * @param newMobile    手机号码
     * @return
     */
    @POST("api/sys/sendcode/getAppCode")
    @FormUrlEncoded
    Observable<HttpBean<String>> getAppCode(@Field("newMobile") String newMobile);

    /**
     * 获取用户未读信息
     * @return
     */
    @POST("user/user/selectUnReads")
    Observable<HttpBean<UnRedBean>> selectUnReads();


    /**
     * 清除用户历史记录
     * @return
     */
    @POST("user/user/cleanUserHistory")
    Observable<HttpBean> cleanHistory();

    /**
     * 获取粉丝或关注列表
     * @param current
     * @param size
     * @param type
     * @return
     */
    @POST("api/user/userfans/selectFansAttention")
    Observable<HttpBean<HttpPage<FansBean>>> selectFansAttention(@Query("current") int current,
                                                        @Query("size") int size,
                                                        @Query("type") int type);

    /**
     * 关注用户
     * @param fansId
     * @return
     */
    @POST("api/user/userfans/focus")
    Observable<HttpBean<String>> focus(@Query("fansId") String fansId);

    /**
     * 聊天记录
     * @param otherId
     * @param current
     * @param size
     * @return
     */
    @POST("user/usermessage/selectMessageInfo")
    Observable<HttpBean<ChatImPage>> selectMessageInfo(@Query("otherId") String otherId,@Query("current") int current,@Query("size") int size);

    /**
     * 发送消息
     * @param receiveId
     * @param content
     * @return
     */
    @POST("user/usermessage/sendMessage")
    Observable<HttpBean<ChatImPage>> sendMessage(@Query("acceptUserid") String receiveId,@Query("messageContent") String content);


    /**
     * 获取收藏列表
     * @param current
     * @param size
     * @param type 收藏类型
     * @return
     */
    @POST("api/user/usercollection/selectCollection")
    Observable<HttpBean<CollectBean>> selectCollection(@Query("current") int current , @Query("size") int size , @Query("type") int type);

}
