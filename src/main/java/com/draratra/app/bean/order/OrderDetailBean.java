/*
 * Plain data whose public fields are read directly, without getters. It groups an order's payment
 * figures, dates, refund state, delivery and tracking data, item lists and invoice block. Fields
 * that do not apply to an order are left unset: absent numbers read 0, and absent strings and
 * lists read null.
 */
package com.draratra.app.bean.order;

import java.util.List;

/**
 * 描述：订单详情（普通订单与物流订单共用）
 */

public class OrderDetailBean {

    public String id;                          //支付用的订单id
    public String oedersId;                    //订单号
    /**
     * state is a String while refundState, refundType, isParent, isHomestay and
     * isInsuranceOrder are ints.
     */
    public String state;
    public String createTime;
    public String paymentMethod;               //1 微信
    /**
     * The three prices are stored separately, and nothing here ties sumPrice to goodsPrice and
     * draratraPrice, so each must be read as sent.
     */
    public double sumPrice;                    //支付价格
    public double goodsPrice;                  //商品总价
    public double draratraPrice;               //草籽折扣
    public int goodsSumNum;
    public int isParent;
    public int isHomestay;                     //1 民宿订单
    public int isInsuranceOrder;               //2 报名（套票）订单
    public int twoDimensionalNum;              //电子券数量
    public String startTime;                   //入住时间
    public String endTime;                     //离店时间
    public String effectiveStarttime;
    public String effectiveEndtime;
    public String examineTime;

    /**
     * refundType and refundState read 0 when there is no refund, a value outside both listed
     * ranges.
     */
    public int refundType;                     //1 退款退货 2 仅退款 3 投诉建议 4 其他
    public int refundState;                    //1 申请中 2 驳回 3 成功
    public double refundAmount;
    public String rejectContent;

    public String consignee;
    public String receivingTelephone;
    public String receivingAddress;
    public String logisticsCompany;
    public String logisticsMobile;
    public String courierNumber;
    public ShopLogisticsEntity shopLogisticsEntity;

    /**
     * Goods items and homestay items share GoodsDetailedBean; either list may be null when the
     * data has no such items.
     */
    public List<GoodsDetailedBean> goodsDetailedList;
    public List<GoodsDetailedBean> homestayList;
    public InvoiceDto invoiceDto;

    /**
     * Public fields, like the outer class; goodNum is an int count that reads 0 when absent.
     */
    public static class GoodsDetailedBean {
        public String goodsId;
        public String goodsName;
        public String topPicture;
        public String goodsDescribe;
        public double presentPrice;
        public int goodNum;
    }

    /**
     * The policyholder (or participant) and invoice details of the order.
     */
    public static class InvoiceDto {
        public String userName;
        /**
         * These are the invoice block's own dates, separate from the order's startTime and
         * endTime.
         */
        public String startTime;
        public String endTime;
        public String mailbox;
    }

    /**
     * The carrier's tracking steps, as a JSON array of LogisticsDetailEntity held in data.
     */
    public static class ShopLogisticsEntity {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public static class LogisticsDetailEntity {

        /**
         * All four tracking fields are strings exactly as the parsed data gives them; time is not
         * parsed here.
         */
        private String time;
        private String status;
        private String areaName;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
