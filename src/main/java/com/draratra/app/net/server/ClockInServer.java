/*
 * Retrofit service for map check-in records under grassMapRegister, returning RxJava Observables.
 * Most calls send their filters or form fields as a HashMap request body, while delete and
 * toPraise send only an id query parameter. list and mapList post to the same path and differ only
 * in how the data field is parsed: list expects a paged HttpPage, and mapList expects a plain
 * List. save and save2 return SaveMapInfoBean directly, without the HttpBean wrapper.
 */
package com.draratra.app.net.server;

import com.draratra.app.bean.SaveMapInfoBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.ClockInLabelBean;
import com.draratra.app.net.bean.ClockInTypeBean;
import com.draratra.app.net.bean.MapClockInBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getMapLabel is the only GET here; every other call is a POST, including reads such as info and
 * getActivity.
 */
public interface ClockInServer {
    // 打卡详情
    @POST("grassMapRegister/info")
    Observable<HttpBean<MapClockInBean>> info(@Body HashMap<String, Object> map);

    // 地图打卡列表
    @POST("grassMapRegister/list")
    Observable<HttpBean<HttpPage<MapClockInBean>>> list(@Body HashMap<String, Object> map);

    // 地图打卡列表
    @POST("grassMapRegister/activityList")
    Observable<HttpBean<HttpPage<MapClockInBean>>> activityList(@Body HashMap<String, Object> map);

    // 地图打卡列表
    @POST("grassMapRegister/list")
    Observable<HttpBean<List<MapClockInBean>>> mapList(@Body HashMap<String, Object> map);

    // 移动地图列表
    @POST("grassMapRegister/listModel")
    Observable<HttpBean<HttpPage<MapClockInBean>>> listModel(@Body HashMap<String, Object> map);

    // 移动地图
    @POST("grassMapRegister/mapModel")
    Observable<HttpBean<List<MapClockInBean>>> mapModel(@Body HashMap<String, Object> map);

    // 打卡
    @POST("grassMapRegister/save")
    Observable<SaveMapInfoBean> save(@Body HashMap<String, Object> map);

    // 打卡
    @POST("grassMapRegister/save2")
    Observable<SaveMapInfoBean> save2(@Body HashMap<String, Object> map);

    // 删除
    @POST("grassMapRegister/delete")
    Observable<HttpBean<HashMap<String,String>>> delete(@Query("id") String id);

    // 获得当前活动
    @POST("grassMapRegister/getActivity")
    Observable<HttpBean<ClockInTypeBean>> getActivity();

    // 点赞
    @POST("grassMapRegister/toPraise")
    Observable<HttpBean> toPraise(@Query("id") String id);

    // 获取标签
    @GET("grassMapRegister/getMapLabel")
    Observable<HttpBean<List<ClockInLabelBean>>> getMapLabel();
}
