/*
 * Holds one commodity of a mall list as a plain mutable bean. Every field is private and reachable
 * only through its getter and setter pair, so whatever fills or reads it works by property name.
 * Nothing here checks or derives a value: prices, stock and flags are kept exactly as set.
 */
package com.draratra.app.bean.shoppingmall;

/**
 * A commodity in a mall list; isHomestay 1 for a homestay.
 */
public class ShopMallBean {

    private String id;
    private String title;
    private String imgSrc;
    private int imgNum;
    /**
     * presentPrice and originalPrice are independent doubles with no rounding, and neither is
     * computed from the other, so showing both, or any discount between them, is left to the
     * reader.
     */
    private double presentPrice;
    private double originalPrice;
    private int stock;
    private String goodsType;
    /**
     * This is an int rather than a boolean, and it stays 0 until set, so an item reads as not a
     * homestay unless the value 1 is stored.
     */
    private int isHomestay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public int getIsHomestay() {
        return isHomestay;
    }

    public void setIsHomestay(int isHomestay) {
        this.isHomestay = isHomestay;
    }
}
