// Stand-in for the Aliyun little-video demo module's LittleMineVideoInfo (module source not here).
package com.aliyun.apsara.alivclittlevideo.net.data;

public class LittleMineVideoInfo {

    /**
     * One video of the player's list, parsed from the app's video JSON (the same keys as
     * VedioBean). Counts are strings; isPraise is 1 when liked, isCollect and isFocus are "1" when
     * collected or followed.
     */
    public static class VideoListBean {
        private String id;
        private String title;
        private String nickName;
        private String userHeadUrl;
        private String publishUserid;
        private String city;
        private String county;
        private String address;
        private double latitude;
        private double longitude;
        private String comment;
        private String praise;
        private int isPraise;
        private String collection;
        private String isCollect;
        private String isFocus;
        private String censorStatus;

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

        public String getPublishUserid() {
            return publishUserid;
        }

        public void setPublishUserid(String publishUserid) {
            this.publishUserid = publishUserid;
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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        public String getCensorStatus() {
            return censorStatus;
        }

        public void setCensorStatus(String censorStatus) {
            this.censorStatus = censorStatus;
        }
    }
}
