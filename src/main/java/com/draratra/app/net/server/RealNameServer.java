/*
 * Real-name verification calls declared as a Retrofit interface; each method sends one request to
 * its relative path, and the reply is parsed into HttpBean carrying the stated payload.
 */
package com.draratra.app.net.server;

import com.draratra.app.bean.my.RealNameBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *@Description 实名认证相关
 */
public interface RealNameServer {

    @GET("user/userrealname/getUserrealName")
    Observable<HttpBean<RealNameBean>> getUserrealName();

    @POST("user/userrealname/getContacts")
    Observable<HttpBean<HttpPage<RealNameBean>>> getContacts(@Body HashMap<String , Object> hashMap);

    /**
     * The id goes in the URL query string even though this is a POST, so the request carries no
     * body.
     */
    @POST("user/userrealname/deleteUserrealName")
    Observable<HttpBean<HashMap<String ,String>>> deleteUserrealName(@Query("id") String id);

    @POST("user/userrealname/insertOrUpdateUserrealName")
    Observable<HttpBean<HashMap<String ,String>>> insertOrUpdateUserrealName(@Body HashMap<String , Object> hashMap);

}
