/*
 * Holds one rental shop's display fields as plain Strings, with no parsing and no checks.
 */
package com.draratra.app.net.bean;

/**
 * A car rental shop.
 */
public class RentCarBean {

    private String name;
    /**
     * The phone number is text, so leading zeros and separators are kept as sent.
     */
    private String phone;
    private String address;
    /**
     * time is kept as the answer's text, and nothing here reads it as a date or a range.
     */
    private String time;
    /**
     * money is text, not a number, so it is shown as sent and must be parsed before any
     * arithmetic.
     */
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
