/*
 * Serializable summary of a goods item: an image string, paired minimum and maximum values for
 * original price, present price and postage, effective start and end time strings, and a total
 * stock count. Each field has a plain getter and setter with no checks, so the object only
 * reflects what the caller last assigned. Any field added later must itself be serializable for
 * the object to stay serializable.
 */
package com.draratra.app.bean.commodity;

import java.io.Serializable;

/**
 * 描述：商品信息实体类
 */

public class GoodsInformationBean implements Serializable {

    /**
     * imgSrc : 图片
     * minOriginalPrice : 最小原价
     * maxOriginalPrice : 最大原价
     * minPresentPrice : 最小现价
     * maxPresentPrice : 最大现价
     * effectiveStarttime : 效期开始
     * effectiveEndtime : 效期结束
     */

    private String imgSrc;                  //图片
    /**
     * Each min/max pair is stored independently, and nothing keeps min at or below max. Both
     * values read 0.0 until set, so a pair left unset looks like a range of 0 to 0.
     */
    private double minOriginalPrice;       //最小原价
    private double maxOriginalPrice;      //最大原价
    private double minPresentPrice;        //最小现价
    private double maxPresentPrice;       //最大现价
    /**
     * Times are raw strings with no parsing or format check.
     */
    private String effectiveStarttime;    //效期开始
    private String effectiveEndtime;     //效期结束
    /**
     * Postage is a double like the prices, so totals built from price plus postage can carry
     * binary rounding error and should be rounded before display.
     */
    private double minPostage;             //最小邮费
    private double maxPostage;            //最大邮费
    /**
     * stockSum reads 0 when never set, which cannot be told apart from a real stock of zero.
     */
    private int stockSum;                  //总库存

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public double getMinOriginalPrice() {
        return minOriginalPrice;
    }

    public void setMinOriginalPrice(double minOriginalPrice) {
        this.minOriginalPrice = minOriginalPrice;
    }

    public double getMaxOriginalPrice() {
        return maxOriginalPrice;
    }

    public void setMaxOriginalPrice(double maxOriginalPrice) {
        this.maxOriginalPrice = maxOriginalPrice;
    }

    public double getMinPresentPrice() {
        return minPresentPrice;
    }

    public void setMinPresentPrice(double minPresentPrice) {
        this.minPresentPrice = minPresentPrice;
    }

    public double getMaxPresentPrice() {
        return maxPresentPrice;
    }

    public void setMaxPresentPrice(double maxPresentPrice) {
        this.maxPresentPrice = maxPresentPrice;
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

    public double getMinPostage() {
        return minPostage;
    }

    public void setMinPostage(double minPostage) {
        this.minPostage = minPostage;
    }

    public double getMaxPostage() {
        return maxPostage;
    }

    public void setMaxPostage(double maxPostage) {
        this.maxPostage = maxPostage;
    }

    public int getStockSum() {
        return stockSum;
    }

    public void setStockSum(int stockSum) {
        this.stockSum = stockSum;
    }
}
