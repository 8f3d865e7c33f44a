/*
 * Holds one clock-in shown on a map: its author, place, images, labels and marker icons, as a
 * mutable bean filled from the answer. The coordinates are doubles kept as given, and the distance
 * is a whole number of metres. Likes are a flag plus a separate count. No field is derived from
 * another, so any change the screen makes, such as a like, must update every related field itself.
 */
package com.draratra.app.net.bean;

import java.util.List;

/**
 * A clock-in entry on the map; action tells an activity clock-in from a default one, id is
 * also its markers' period.
 */
public class MapClockInBean {

    /**
     * This is an int, while the author's userId and draratraId are Strings.
     */
    private int id;
    private String userId;
    private String draratraId;
    private String nickName;
    private String headUrl;
    private String title;
    private String content;
    private String place;
    /**
     * The coordinates are stored as received, with no range check and no conversion.
     */
    private double latitude;
    private double longitude;
    private String createTime;
    /**
     * This is a single String kept beside the list imgList; neither one is filled from the other.
     */
    private String imgSrc;
    private List<String> imgList;
    private List<String> labelList;
    /**
     * iconUrl and clickIcon are two separate icon strings, and nothing here chooses between them.
     */
    private String iconUrl;
    private String clickIcon;
    /**
     * Whole metres only, so 1.5 km arrives as 1500; any conversion to kilometres for display is
     * left to the reader.
     */
    private int distance; // metres
    /**
     * isLike and likeCount are set independently, so a like changes both: for example, 0 and 12
     * become 1 and 13.
     */
    private int isLike;
    private int likeCount;
    private int isShare;
    /**
     * This is a boolean, unlike the int flags above, and it is false until set.
     */
    private boolean action;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getClickIcon() {
        return clickIcon;
    }

    public void setClickIcon(String clickIcon) {
        this.clickIcon = clickIcon;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public boolean isAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }
}
