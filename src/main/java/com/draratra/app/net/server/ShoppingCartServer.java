package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.bean.JoinCartBean;
import com.draratra.app.net.bean.ShoppingCartBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *@Description 购物车接口
 */
public interface ShoppingCartServer {

    /**
     * 加入购物车
     * @return
     */
    @POST("Orders/ShoppingCart/addShoppingCart2")
    Observable<JoinCartBean> addShoppingCart(@Body HashMap<String ,Object> hashMap);


    /**
     * 我的购物车
     * @return
     */
    @POST("Orders/ShoppingCart/myShoppingList")
    Observable<HttpBean<HttpPage<ShoppingCartBean>>> myShoppingList(@Body HashMap<String ,Object> hashMap);


    /**
     * 商品数量增减
     * @return
     */
    @POST("Orders/ShoppingCart/plusGoodsNumber")
    Observable<HashMap<String ,String>> plusGoodsNumber(@Body HashMap<String ,Object> hashMap);


    /**
     * 购物车删除
     * @return
     */
    @POST("Orders/ShoppingCart/deleteShoppingCartGoods")
    Observable<HashMap<String ,String>> deleteShoppingCartGoods(@Body HashMap<String ,Object> hashMap);

}
