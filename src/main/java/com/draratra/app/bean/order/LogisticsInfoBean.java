/*
 * Groups courier number, company and phone strings with a shopLogisticsEntity object whose type is
 * nested in OrderDetailBean.
 */
package com.draratra.app.bean.order;

/**
 * 描述：物流信息实体类
 */

public class LogisticsInfoBean {

    public String courierNumber;                          //物流单号
    public String logisticsCompany;                      //物流公司
    public String logisticsMobile;                       //物流电话

    public OrderDetailBean.ShopLogisticsEntity shopLogisticsEntity;       //物流信息

}
