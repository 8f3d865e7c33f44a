package com.draratra.app.bean.commodity;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so adding or removing a field changes the computed one
 * and stops older serialized copies from being read.
 */
public class GoodsBean implements Serializable {

    /**
     * id
     * postId
     * goodsName : 商品名称
     * topPicture : 头图
     * deliveryTime
     * isRebate : 是否配送返利 0 否；1 是
     * goodsType : 商品类型 0实物商品(配送)，1虚拟商品(需预约)
     * originalPrice : 原价
     * presentPrice : 现价
     * effectiveStarttime : 效期开始
     * effectiveEndtime : 效期结束
     * stock : 库存
     * sold : 销量
     * isUsecaozi : 是否使用返利 0 否；1 是
     * orderNum : 预约数
     */

    public String id;
    public String postId;
    public String goodsName;
    public String topPicture;
    public String deliveryTime;
    public String isRebate;
    public String goodsType;
    public double originalPrice;
    public double presentPrice;
    public String effectiveStarttime;
    public String effectiveEndtime;
    public int stock;
    public int sold;
    public String isUsecaozi;
    public int orderNum;
}
