package com.draratra.app.bean.order;

import java.io.Serializable;

/**
 * 描述：预订的票券二维码页面
 */

public class CouponQRCodeBean implements Serializable{
    /**
     * id
     * title
     * consumptionCode
     * goodNum
     * goodsDescribe
     * twoDimensional
     * effectiveStarttime
     * effectiveEndtime
     * useTime
     * sumPrice
     * state : 0：未使用，1：已使用，2：已过期
     * isHomestay : 是否是民宿商品 0：否，1：是
     * startTime : 开始时间
     * endTime : 结束时间
     */

    public String id;
    public String title;
    public String consumptionCode;
    public int goodNum;
    public String goodsDescribe;
    public String twoDimensional;
    public String effectiveStarttime;
    public String effectiveEndtime;
    public String useTime;
    public double sumPrice;
    /**
     * state is a String code: 0 unused, 1 used, 2 expired, per the notes above.
     */
    public String state;
    public String startTime;
    public String endTime;

    /**
     * isHomestay is 1 for homestay goods and 0 otherwise, and defaults to 0 when unset.
     */
    public int isHomestay;
}
