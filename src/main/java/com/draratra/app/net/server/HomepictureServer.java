/*
 * Retrofit service for home page data: three top-section calls that share the GetTopData shape but
 * use separate paths, and a paged destination list.
 */
package com.draratra.app.net.server;

import com.draratra.app.bean.home.DestinationBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.GetTopData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomepictureServer {

    // 获得顶部碳咨等示例接口
    @GET("api/grass/homepicture/getTop")
    Observable<HttpBean<GetTopData>> getTop();

    // 获得顶部碳咨等示例接口
    @GET("api/grass/homepicture/getTop2")
    Observable<HttpBean<GetTopData>> getTop2();

    // 获得顶部碳咨等示例接口
    @GET("api/grass/homepicture/getTop3")
    Observable<HttpBean<GetTopData>> getTop3();

    //目的地列表
    @GET("destination/grassdestination/getDestination")
    Observable<HttpBean<HttpPage<DestinationBean>>> getDestination(@Query("current") int current,@Query("size") int size);

}
