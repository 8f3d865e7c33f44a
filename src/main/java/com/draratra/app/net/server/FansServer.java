/*
 * Retrofit service with one paged POST that lists either fans or followed users, as selected by
 * the type query parameter.
 */
package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.NewsBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FansServer {
    // 查询粉丝、关注用户
    @POST("api/user/userfans/selectFansAttention")
    Observable<HttpBean<HttpPage<NewsBean>>> selectFansAttention(@Query("current") int current,@Query("size") int size,@Query("type") int type);
}
