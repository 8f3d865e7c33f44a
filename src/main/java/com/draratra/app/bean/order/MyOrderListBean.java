package com.draratra.app.bean.order;

/**
 * 描述：我的订单列表
 */

public class MyOrderListBean {
    /**
     * oedersId
     * goodNum
     * effectiveStarttime
     * effectiveEndtime
     * state
     * paymentPrice
     * goodsId
     * goodsDescribe
     * id
     * title
     * topPicture
     * createTime
     * refundAmount
     * refundState
     * severalNights 间数
     *
     *
     * startTime  开始时间
     * endTime  结束时间
     */

    public String oedersId;
    public int goodNum;
    public String effectiveStarttime;
    public String effectiveEndtime;
    /**
     * state is a String while refundState and refundType are ints, so compare each by its own
     * type.
     */
    public String state;
    public double paymentPrice;
    public String goodsId;
    public String goodsDescribe;
    public String id;
    public String title;
    public String topPicture;
    public String createTime;
    public String endTime;
    public String startTime;
    public double refundAmount;
    public int refundState;
    public int refundType;

    public int severalNights;

    /**
     * isHomestay and isInsuranceOrder are int flags that read 0 when never set.
     */
    public int isHomestay;
    public int isInsuranceOrder;
}
