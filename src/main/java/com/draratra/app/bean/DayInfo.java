/*
 * A plain holder for one calendar day. The fields read from data (id, date, bookability, price and
 * stock) sit beside status, enable and select, which the date pickers set. No method checks or
 * converts any value.
 */
package com.draratra.app.bean;

/**
 * One day of the booking calendar: goodsDescribe is the date (yyyy-MM-dd), isReserve "1" when
 * it can be booked; status, enable and select are set by the date pickers.
 */
public class DayInfo {

    private String id;
    private String goodsDescribe;
    /**
     * Stored as a String; comparing with "1".equals(...) gives false for null instead of throwing.
     */
    private String isReserve;
    /**
     * A double that stays 0.0 until it is set.
     */
    private double presentPrice;
    /**
     * An int that stays 0 until it is set; nothing here ties it to isReserve.
     */
    private int stock;
    private int status;
    /**
     * enable and select start false, so a new day is neither enabled nor selected until a picker
     * sets them.
     */
    private boolean enable;
    private boolean select;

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

    public String getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(String isReserve) {
        this.isReserve = isReserve;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
