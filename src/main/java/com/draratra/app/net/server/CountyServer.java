/*
 * Retrofit service for county data: the county list, locating by coordinates or by county name,
 * visit history, and fuzzy search by name. location, locationName and history return a raw
 * HttpBean, so they carry no typed data field.
 */
package com.draratra.app.net.server;

import android.com.codbking.net.bean.CityBean;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.bean.CountyListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CountyServer {
    //获取县列表
    @GET("api/grass/county/getCounty")
    Observable<HttpBean<List<CountyListBean>>> getCounty();
    //定位 信息
    @POST("api/grass/county/location")
    Observable<HttpBean>  location(@Query("longitude")double longitude, @Query("longitude") double latitude);
    // 根据县名定位
    @POST("api/grass/county/locationbyname")
    Observable<HttpBean> locationName(@Query("countyName")String countyName);
    // 历史县记录
    @GET("api/grass/county/history")
    Observable<HttpBean> history();
    //模糊搜索
    @GET("api/grass/county/search")
    Observable<HttpBean<List<CityBean>>> search(@Query("countyName")String countyName);
}
