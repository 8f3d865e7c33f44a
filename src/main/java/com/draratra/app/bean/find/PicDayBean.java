/*
 * Flat record for one day's photo: the image, its date and its post id, plus the author's avatar,
 * nickname and the place, all as strings.
 */
package com.draratra.app.bean.find;

/**
 * A photo of a day with its post's author (find/selectPicDay, selectPicDayList, selectPicDetail).
 */
public class PicDayBean {

    /**
     * The date is kept as a raw string; nothing here parses or validates it.
     */
    private String date;
    private String pic;
    private String postId;
    private String headUrl;
    private String nickName;
    private String address;
    /**
     * The only numeric field, so it reads 0 when the data leaves it out, while the string fields
     * read null.
     */
    private int count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
