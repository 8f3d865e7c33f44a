/*
 * One saved delivery address, split into province, city, county and street line, with the
 * recipient's name and phone and an optional label. Every field is a String with a getter and
 * setter, the default flag and the ids included. Comparisons must therefore be string comparisons:
 * isDefault is tested against "1", not against the number 1.
 */
package com.draratra.app.bean.order;

/**
 * A delivery address; isDefault "1" for the default one.
 */
public class UserAddressBean {

    private String id;
    private String consigneeName;
    private String mobile;
    /**
     * The address parts are kept apart rather than joined, so whoever shows the full address must
     * put them together in order.
     */
    private String province;
    private String city;
    private String county;
    private String address;
    private String isDefault;
    /**
     * The label is kept as both an id and a display name with independent setters, so changing one
     * without the other leaves them out of step.
     */
    private String labelId;
    private String labelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
