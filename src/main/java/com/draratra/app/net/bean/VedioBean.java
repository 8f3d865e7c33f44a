/*
 * Plain data holder for one short video and its publisher: fields start at Java defaults, and each
 * getter returns what its setter stored with no conversion. The mix of types below therefore
 * decides how callers must test and read each value.
 */
package com.draratra.app.net.bean;

/**
 * A short video; isPraise 1 when the user liked it, isCollect and isFocus "1" when collected or followed.
 */
public class VedioBean {

    private String id;
    private String coverUrl;
    private String publishUserid;
    private String draratraId;
    private String nickName;
    private String userHeadUrl;
    /**
     * praise is text, so turning it into a number needs a parse, and a null or empty value throws
     * NumberFormatException instead of reading as zero.
     */
    private String praise;
    /**
     * Unlike the string flags below, isPraise is an int, so an unset value reads as 0 (not liked)
     * and is compared with == rather than equals.
     */
    private int isPraise;
    private String city;
    private String county;
    private String address;
    private String title;
    private String comment;
    private String collection;
    /**
     * isCollect and isFocus start null when unset, so test them as "1".equals(isCollect);
     * isCollect.equals("1") would throw on a video whose flag was never set.
     */
    private String isCollect;
    private String isFocus;
    /**
     * Unset coordinates read as 0.0, the same as a real point at latitude 0 and longitude 0, so
     * these fields alone cannot show that a video has no location.
     */
    private double latitude;
    private double longitude;
    private String censorStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPublishUserid() {
        return publishUserid;
    }

    public void setPublishUserid(String publishUserid) {
        this.publishUserid = publishUserid;
    }

    public String getDraratraId() {
        return draratraId;
    }

    public void setDraratraId(String draratraId) {
        this.draratraId = draratraId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCensorStatus() {
        return censorStatus;
    }

    public void setCensorStatus(String censorStatus) {
        this.censorStatus = censorStatus;
    }
}
