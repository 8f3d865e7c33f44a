/*
 * Holds one cart line. The fields from the answer describe the goods, the chosen specification,
 * the price and the quantity, while select, edit and delete are screen flags changed only through
 * setters. Price and quantity are kept apart, so a line's cost is worked out by the reader:
 * goodsPrice 20.0 and goodsNum 3 give 60.0.
 */
package com.draratra.app.net.bean;

/**
 * A line of the shopping cart; select, edit and delete are the screen's ticks.
 */
public class ShoppingCartBean {

    /**
     * This is an int id for the cart line itself, separate from the String goodsId.
     */
    private int id;
    private String goodsId;
    private String goodsName;
    private String imgSrc;
    private double goodsPrice;
    /**
     * The quantity is stored as set, and no bound is checked here.
     */
    private int goodsNum;
    /**
     * specificationsId and specificationsName are set independently, so changing the chosen
     * specification means setting both.
     */
    private String specificationsId;
    private String specificationsName;
    private String isUsecaozi;
    private String deliveryTime;
    // Lines load selected, as the cart screen's 全选 starts.
    private boolean select = true;
    /**
     * edit and delete start false, unlike select, so a freshly loaded line is neither being edited
     * nor marked for removal.
     */
    private boolean edit;
    private boolean delete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getSpecificationsId() {
        return specificationsId;
    }

    public void setSpecificationsId(String specificationsId) {
        this.specificationsId = specificationsId;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public void setSpecificationsName(String specificationsName) {
        this.specificationsName = specificationsName;
    }

    public String getIsUsecaozi() {
        return isUsecaozi;
    }

    public void setIsUsecaozi(String isUsecaozi) {
        this.isUsecaozi = isUsecaozi;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
