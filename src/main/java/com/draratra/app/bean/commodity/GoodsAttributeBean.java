/*
 * Describes one purchasable specification: its id, description and picture, a present and an
 * original price, a stock count and a validity window. Each field has a getter and setter so a
 * list of specifications can be parsed straight from data. Nothing here checks values, so a zero
 * stock or a present price above the original passes through as given.
 */
package com.draratra.app.bean.commodity;

/**
 * A specification (SKU) of a commodity.
 */
public class GoodsAttributeBean {

    private String id;
    private String goodsDescribe;
    private String imgSrc;
    private double presentPrice;
    private double originalPrice;
    private int stock;
    /**
     * The validity window is kept as two raw strings, so any date parsing or comparison is left to
     * whoever reads them.
     */
    private String effectiveStarttime;
    private String effectiveEndtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getEffectiveStarttime() {
        return effectiveStarttime;
    }

    public void setEffectiveStarttime(String effectiveStarttime) {
        this.effectiveStarttime = effectiveStarttime;
    }

    public String getEffectiveEndtime() {
        return effectiveEndtime;
    }

    public void setEffectiveEndtime(String effectiveEndtime) {
        this.effectiveEndtime = effectiveEndtime;
    }
}
