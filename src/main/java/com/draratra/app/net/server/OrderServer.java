/*
 * Retrofit service for the shop flow: address labels and addresses, order settlement and creation,
 * payment parameters, order lists and detail, QR codes, logistics, receipt confirmation, cancel,
 * delete, a purchase verification code and after-sale requests. Requests use three encodings: a
 * HashMap body for larger forms, query parameters for single ids, and form fields where
 * @FormUrlEncoded is set (order detail, QR codes and the verification code). The id key differs
 * from call to call, for example ordersId, orderId, goodsID and adderssId, so each value must be
 * sent under exactly the name declared.
 */
package com.draratra.app.net.server;

import com.draratra.app.bean.AddressTagsBean;
import com.draratra.app.bean.DateInfo;
import com.draratra.app.bean.WeixinPayReq;
import com.draratra.app.bean.order.CouponQRCodeBean;
import com.draratra.app.bean.order.CreateOrderBean;
import com.draratra.app.bean.order.LogisticsInfoBean;
import com.draratra.app.bean.order.MyOrderListBean;
import com.draratra.app.bean.order.MyWLOrderListBean;
import com.draratra.app.bean.order.OrderConfirmBean;
import com.draratra.app.bean.order.OrderDetailBean;
import com.draratra.app.bean.order.PostGoodsBean;
import com.draratra.app.bean.order.UserAddressBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderServer {
    //创建订单
    @POST("Orders/MyOrders/createOrders2")
    Observable<HttpBean<CreateOrderBean>> generateOrders(@Body HashMap<String, Object> map);

    //创建订单
    @POST
    Observable<HttpBean<CreateOrderBean>> generateOrders(@Url String url, @Body HashMap<String, Object> map);

    //地址标签列表
    @GET("userAdderssLabel/useradderssLabelList")
    Observable<HttpBean<List<AddressTagsBean>>> useradderssLabelList();

    //地址列表
    @POST("useradderss/useradderssList")
    Observable<HttpBean<HttpPage<UserAddressBean>>> useradderssList(@Body HashMap<String, Object> map);

    //地址详情
    @POST("useradderss/useradderssInfo")
    Observable<HttpBean<UserAddressBean>> useradderssInfo(@Query("adderssId") String adderssId);

    //添加地址详情
    @POST("useradderss/addUseradderss")
    Observable<HttpBean<HashMap<String, String>>> addUseradderss(@Body HashMap<String, Object> map);

    //删除地址
    @POST("useradderss/deleteUseradderss")
    Observable<HttpBean<HashMap<String, String>>> deleteUseradderss(@Query("adderssId") String adderssId);

    //我的订单列表
    @POST("Orders/MyOrders/myOrderList")
    Observable<HttpBean<HttpPage<MyOrderListBean>>> myOrderList(@Body HashMap<String, Object> map);

    //物流订单列表
    @POST("Orders/MyOrders/logisticsOrderList")
    Observable<HttpBean<HttpPage<MyWLOrderListBean>>> logisticsOrderList(@Body HashMap<String, Object> map);

    //订单/我的订单详情
    @FormUrlEncoded
    @POST("Orders/Detailed/myOrderDetailed")
    Observable<HttpBean<OrderDetailBean>> myOrderDetailed(@Field("ordersId") String id);

    //查看二维码
    @FormUrlEncoded
    @POST("Orders/TwoDimensional/seeTwoDimensional")
    Observable<HttpBean<List<CouponQRCodeBean>>> seeTwoDimensional(@Field("ordersId") String id);

    //物流查询
    @POST("Orders/MyOrders/checkLogisticsu")
    Observable<HttpBean<LogisticsInfoBean>> checkLogisticsu(@Query("orderId") String id);

    //确认收货
    @POST("Orders/MyOrders/sureOrder")
    Observable<HttpBean<String>> sureOrder(@Query("orderId") String id);

    //订单结算
    @POST("Orders/MyOrders/confirmOrder")
    Observable<HttpBean<OrderConfirmBean>> confirmOrder(@Query("goodsID") String id);

    //订单结算
    @POST("Orders/MyOrders/confirmOrder")
    Observable<HttpBean<OrderConfirmBean>> confirmOrder();

    //获取支付参数
    @POST("Orders/MyOrders/create")
    Observable<HttpBean<WeixinPayReq>> createPay(@Body HashMap<String, Object> map);

    //商品规格列表
    @POST("goods/goodsSpecificationsList")
    Observable<HttpBean<List<DateInfo>>> goodsSpecificationsList(@Query("goodsId") String id);

    //商品列表
    @GET("progect/grass/grasspost/goodsList")
    Observable<HttpBean<List<PostGoodsBean>>> goodsList(@Query("id") String postId);

    //取消订单
    @POST("Orders/MyOrders/setUnUseOrder")
    Observable<HttpBean<HashMap<String, String>>> cancelOrder(@Body HashMap<String, Object> map);

    //删除订单
    @POST("Orders/MyOrders/deleteOrder")
    Observable<HttpBean<HashMap<String, String>>> deleteOrder(@Body HashMap<String, Object> map);

    //获取验证码
    @FormUrlEncoded
    @POST("api/sys/sendcode/getBuyCode")
    Observable<HttpBean<HashMap<String, String>>> getBuyCode(@Field("newMobile") String newMobile,
                                                    @Field("type") String phoneType);
    /**
     * Posts the after-sale form as a body map and returns a raw HttpBean, so no typed data field
     * comes back, unlike sureOrder, whose data field is a String.
     */
    @POST("refund/grassrefund/insert")
    Observable<HttpBean> postSale(@Body HashMap<String, Object> map);

}
