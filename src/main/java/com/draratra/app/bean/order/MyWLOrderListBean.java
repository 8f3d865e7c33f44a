/*
 * Describes one order row: ids, creation time, refund state, amount and type, payment price, state
 * and goods count, plus a list of the nested goods lines it contains.
 */
package com.draratra.app.bean.order;

import java.util.List;

public class MyWLOrderListBean {
    /**
     * id
     * createTime
     * refundState
     * refundAmount
     * paymentPrice
     * state
     * oedersId
     * goodsSum
     */

    public String id;
    public String createTime;
    public int refundState;
    public double refundAmount;
    public double paymentPrice;
    public String state;
    public String oedersId;
    /**
     * goodsSum is stored on its own and is never computed from list, so the two can disagree.
     */
    public int goodsSum;
    public int refundType;
    public List<GoodsBean> list;

    /**
     * Inside this file, the short name GoodsBean resolves to this nested class, not to the
     * commodity package class of the same name.
     */
    public static class GoodsBean {
        /**
         * topPicture
         * presentPrice
         * goodsName : 商品名称
         * goodNum
         * goodsDescribe
         * specificationsId
         * goodsId
         */

        public String topPicture;
        public double presentPrice;
        public String goodsName;
        public int goodNum;
        public String specificationsId;
        public String goodsDescribe;
        public String goodsId;
    }
}
