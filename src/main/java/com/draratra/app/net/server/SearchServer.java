package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.SearchTagBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *@Description 搜索相关
 */
public interface SearchServer {

    /**
     *  搜索
     * @param current
     * @param size
     * @param content
     * @param searchType
     * @return
     */
    @POST("user/usersearch/selectSearch")
    Observable<HttpBean<HttpPage<NewsBean>>> selectSearch(@Query("current") int current
            , @Query("size") int size
            , @Query("content") String content
            , @Query("searchType") int searchType);

    /**
     *  搜索历史
     * @param searchType
     * @return
     */
    @POST("user/usersearch/searchHistory")
    Observable<HttpBean<List<SearchTagBean>>> searchHistory(@Query("searchType") int searchType);


    /**
     *  热门搜索
     * @param searchType
     * @return
     */
    @POST("user/usersearch/searchHot")
    Observable<HttpBean<List<SearchTagBean>>> searchHot(@Query("searchType") int searchType);


    /**
     * 清除历史
     * @param searchType
     * @return
     */
    @POST("user/usersearch/cleanHistory")
    Observable<HttpBean> cleanHistory(@Query("searchType") int searchType);


}
