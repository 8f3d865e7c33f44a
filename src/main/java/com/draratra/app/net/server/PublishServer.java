/*
 * Retrofit service that publishes a Q&A entry from a body map, returning a String data field, and
 * pages through the travel posts of one user.
 */
package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.NewsBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PublishServer {
    // 发布问答
    @POST("api/grass/question/publish")
    Observable<HttpBean<String>> publishQa(@Body HashMap<String,Object> map);

    /**
     * userId selects whose posts are listed; current and size select the page.
     */
    @GET("progect/grass/grasspost/select_post_page")
    Observable<HttpBean<HttpPage<NewsBean>>> getPublishTravelsList(@Query("userId") String userId,
                                                          @Query("current") int current, @Query("size") int size);
}
