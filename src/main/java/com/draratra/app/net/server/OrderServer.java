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

import io.reactivex.k;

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
    k<HttpBean<CreateOrderBean>> generateOrders(@Body HashMap<String, Object> map);

    //创建订单
    @POST
    k<HttpBean<CreateOrderBean>> generateOrders(@Url String url, @Body HashMap<String, Object> map);

    //地址标签列表
    @GET("userAdderssLabel/useradderssLabelList")
    k<HttpBean<List<AddressTagsBean>>> useradderssLabelList();

    //地址列表
    @POST("useradderss/useradderssList")
    k<HttpBean<HttpPage<UserAddressBean>>> useradderssList(@Body HashMap<String, Object> map);

    //地址详情
    @POST("useradderss/useradderssInfo")
    k<HttpBean<UserAddressBean>> useradderssInfo(@Query("adderssId") String adderssId);

    //添加地址详情
    @POST("useradderss/addUseradderss")
    k<HttpBean<HashMap<String, String>>> addUseradderss(@Body HashMap<String, Object> map);

    //删除地址
    @POST("useradderss/deleteUseradderss")
    k<HttpBean<HashMap<String, String>>> deleteUseradderss(@Query("adderssId") String adderssId);

    //我的订单列表
    @POST("Orders/MyOrders/myOrderList")
    k<HttpBean<HttpPage<MyOrderListBean>>> myOrderList(@Body HashMap<String, Object> map);

    //物流订单列表
    @POST("Orders/MyOrders/logisticsOrderList")
    k<HttpBean<HttpPage<MyWLOrderListBean>>> logisticsOrderList(@Body HashMap<String, Object> map);

    //订单/我的订单详情
    @FormUrlEncoded
    @POST("Orders/Detailed/myOrderDetailed")
    k<HttpBean<OrderDetailBean>> myOrderDetailed(@Field("ordersId") String id);

    //查看二维码
    @FormUrlEncoded
    @POST("Orders/TwoDimensional/seeTwoDimensional")
    k<HttpBean<List<CouponQRCodeBean>>> seeTwoDimensional(@Field("ordersId") String id);

    //物流查询
    @POST("Orders/MyOrders/checkLogisticsu")
    k<HttpBean<LogisticsInfoBean>> checkLogisticsu(@Query("orderId") String id);

    //确认收货
    @POST("Orders/MyOrders/sureOrder")
    k<HttpBean<String>> sureOrder(@Query("orderId") String id);

    //订单结算
    @POST("Orders/MyOrders/confirmOrder")
    k<HttpBean<OrderConfirmBean>> confirmOrder(@Query("goodsID") String id);

    //订单结算
    @POST("Orders/MyOrders/confirmOrder")
    k<HttpBean<OrderConfirmBean>> confirmOrder();

    //获取支付参数
    @POST("Orders/MyOrders/create")
    k<HttpBean<WeixinPayReq>> createPay(@Body HashMap<String, Object> map);

    //商品规格列表
    @POST("goods/goodsSpecificationsList")
    k<HttpBean<List<DateInfo>>> goodsSpecificationsList(@Query("goodsId") String id);

    //商品列表
    @GET("progect/grass/grasspost/goodsList")
    k<HttpBean<List<PostGoodsBean>>> goodsList(@Query("id") String postId);

    //取消订单
    @POST("Orders/MyOrders/setUnUseOrder")
    k<HttpBean<HashMap<String, String>>> cancelOrder(@Body HashMap<String, Object> map);

    //删除订单
    @POST("Orders/MyOrders/deleteOrder")
    k<HttpBean<HashMap<String, String>>> deleteOrder(@Body HashMap<String, Object> map);

    //获取验证码
    @FormUrlEncoded
    @POST("api/sys/sendcode/getBuyCode")
    k<HttpBean<HashMap<String, String>>> getBuyCode(@Field("newMobile") String newMobile,
                                                    @Field("type") String phoneType);
    /**
     * Returns a bare HttpBean, so any response data is untyped. The map body is free-form.
     */
    @POST("refund/grassrefund/insert")
    k<HttpBean> postSale(@Body HashMap<String, Object> map);

}
