package com.draratra.app.net.server;

import com.draratra.app.bean.find.PhotoAlbumBean;
import com.draratra.app.bean.find.PicDayBean;
import com.draratra.app.bean.find.VideoLabelTabEntity;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.BaseVedioBean;
import com.draratra.app.net.bean.PhotoBean;
import com.draratra.app.net.bean.VrBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *@Description 视频相关
 */
public interface VideoServer {

    /**
     * 视频点播列表
     */
    @POST("vod/list")
    Observable<BaseVedioBean> getVodList(@Query("userId") String id ,
                                             @Query("keyword") String keyword ,
                                             @Query("videoType") String videoType ,
                                             @Query("current") int current , @Query("size") int size);

    /**
     * 图片列表
     */
    @GET("find/pic")
    Observable<HttpBean<HttpPage<PhotoBean>>> findPic();

    /**
     * 图集列表
     */
    @GET("find/pic2")
    Observable<HttpBean<List<PhotoAlbumBean>>> findPic2();




    /**
     * 获取图集详情
     * @return
     */
    @GET("find/selectPicDetail")
    Observable<HttpBean<PicDayBean>> selectPicDetail(@Query("date") String date , @Query("postId") String postId);

    /**
     * 获取某天的图集
     * @return
     */
    @GET("find/selectPicDay")
    Observable<HttpBean<PicDayBean>> selectPicDay(@Query("date") String date , @Query("postId") String postId);

    /**
     * 某天保存的图集
     */
    @GET("find/selectPicDayList")
    Observable<HttpBean<List<PicDayBean>>> selectPicDayList(@Query("date") String date , @Query("postId") String postId);




    /**
     * 视频点播标签
     */
    @GET("vod/getLabel")
    Observable<HttpBean<List<VideoLabelTabEntity>>> getVideoLabels();

    /**
     * VR列表
     * @param hashMap
     * @return
     */
    @POST("vr/virtualreality/search")
    Observable<HttpBean<HttpPage<VrBean>>> vrList(@Body HashMap<String ,Object> hashMap);

}
