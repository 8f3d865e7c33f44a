package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *@Description 设置相关
 */
public interface SettingServer {

    /**
     *  意见反馈
     * @param feedbackContent
     * @return
     */
    @POST("api/grass/sysfeedback/insertSysFeedback")
    Observable<HttpBean> insertSysFeedback(@Query("feedbackContent") String feedbackContent);

}
