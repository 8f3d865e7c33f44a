/*
 * Serializable value object for one goods item chosen for use: goods id, title, price, days,
 * stock, quantity, effective start and end times, attribute, picture and contact mobile. Each
 * field is reached only through a plain getter and setter pair, and none of the setters validate
 * their input. Because the class is Serializable, every non-transient field travels with the
 * object when it is serialized, so adding a field whose type is not serializable would make
 * serialization fail.
 */
package com.draratra.app.bean.commodity;

import java.io.Serializable;

/**
 * 描述：商品使用实体类
 */

public class CommdityUseBean implements Serializable {

    /**
     * goodsId
     * days
     * price
     * title
     * stock
     * effectiveEndtime
     * effectiveStarttime
     * num
     * attributeId
     * isUsecaozi
     * cPicture
     * mobile
     * attributeName : 单人间
     */

    private int goodsId;
    /**
     * days, stock and num are ints that read 0 when never set, and nothing here checks that they
     * are positive or that num stays within stock.
     */
    private int days;
    /**
     * Price is a binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
     * showing or comparing totals.
     */
    private double price;
    private String title;
    private int stock;
    /**
     * Start and end times are kept as unparsed strings, so no format is enforced and no ordering
     * between them is checked.
     */
    private String effectiveEndtime;
    private String effectiveStarttime;
    private int num;
    /**
     * attributeId is a String while goodsId is an int, so callers passing ids between them must
     * convert.
     */
    private String attributeId;
    /**
     * isUsecaozi is a String rather than a boolean, so whatever value the caller sets is stored as
     * given.
     */
    private String isUsecaozi;
    private String cPicture;
    private String mobile;
    private String attributeName;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getIsUsecaozi() {
        return isUsecaozi;
    }

    public void setIsUsecaozi(String isUsecaozi) {
        this.isUsecaozi = isUsecaozi;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getcPicture() {
        return cPicture;
    }

    public void setcPicture(String cPicture) {
        this.cPicture = cPicture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }
}
