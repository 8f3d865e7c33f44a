/*
 * Shop home, goods list and cart-count calls declared as a Retrofit interface, each reply parsed
 * into HttpBean, paged lists as HttpPage of ShopMallBean. The three goods-list calls take a
 * criteria map that becomes the request body. launchPage has no fixed path: its @Url argument
 * names the target for each call.
 */
package com.draratra.app.net.server;

import com.draratra.app.bean.shoppingmall.ShopHomeTopBean;
import com.draratra.app.bean.shoppingmall.ShopMallBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 *@Description 商城
 */
public interface ShoppingMallServer {

    /**
     * A GET with no arguments, so the request carries no query and no body.
     */
    @GET("Orders/ShopHome/getShopTop")
    Observable<HttpBean<ShopHomeTopBean>> getShopTop();

    /**
     *
     * @param userInfoCriteria
     * @return
     */
    @POST("Orders/ShopHome/homeGoodsPage")
    Observable<HttpBean<HttpPage<ShopMallBean>>> getGoodsPage(@Body HashMap<String ,Object> userInfoCriteria);

    /**
     *
     * @param userInfoCriteria
     * @return
     */
    @POST("Orders/ShopHome/goodsSearchPage")
    Observable<HttpBean<HttpPage<ShopMallBean>>> goodsSearchPage(@Body HashMap<String ,Object> userInfoCriteria);


    /**
     *
     * @param userInfoCriteria
     * @return
     */
    @POST("Orders/ShopHome/goodsTypePage")
    Observable<HttpBean<HttpPage<ShopMallBean>>> goodsTypePage(@Body HashMap<String ,Object> userInfoCriteria);


    /**
     * The path sits under the shopping-cart routes, and the count comes back as an Integer inside
     * HttpBean with no request data sent.
     */
    @POST("Orders/ShoppingCart/myShoppingCount")
    Observable<HttpBean<Integer>> myShoppingCount();


    /**
     * 启播抢购接口
     * @param userInfoCriteria
     * @return
     */
    @POST
    Observable<HttpBean<HttpPage<ShopMallBean>>> launchPage(@Url String url , @Body HashMap<String ,Object> userInfoCriteria);

}
