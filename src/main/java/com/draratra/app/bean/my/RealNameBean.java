/*
 * Holds one identity record together with one local selection flag. Because it travels through an
 * Intent as a Serializable, every field must itself be serializable; the fields here are strings,
 * an int and a boolean, which all are.
 */
package com.draratra.app.bean.my;

import java.io.Serializable;

/**
 * A real-name record: the user's own (with ID photos) or a contact; select marks a ticked
 * contact. Passed in an Intent, so Serializable.
 */
public class RealNameBean implements Serializable {

    private int id;
    private String userName;
    private String idNumber;
    private String phone;
    private String headUrl;
    private String positiveImg;
    private String backImg;
    /**
     * Defaults to false on every new record and, being an ordinary field, travels with the object
     * when it is serialized into an Intent.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPositiveImg() {
        return positiveImg;
    }

    public void setPositiveImg(String positiveImg) {
        this.positiveImg = positiveImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
