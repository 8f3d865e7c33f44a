/*
 * Describes goods attached to a post: id, title, picture, image list, flag strings, post id, type,
 * price and isHomestay int.
 */
package com.draratra.app.bean.order;

import java.util.List;

public class PostGoodsBean {
    public String goodsId;//商品
    public String title;//商品标题
    public String pic;//图片
    public List<String> imgSrc;
    public String isUsecaozi;
    public int postId;
    public String goodsType;
    public double price;//现价
    //    0：日历，1：选项
    public int isHomestay;

}
