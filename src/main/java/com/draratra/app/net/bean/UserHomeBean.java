/*
 * Plain data holder for a user's home page header: every field is a String that starts null, and
 * each getter returns exactly what its setter last stored, with no parsing or checks. Readers must
 * cope with null or non-numeric values themselves.
 */
package com.draratra.app.net.bean;

/**
 * The head of a user's home page; the counts come as text, isSelf "Y" on one's own page.
 */
public class UserHomeBean {

    private String id;
    private String draratraId;
    private String nickname;
    private String headUrl;
    private String userSign;
    /**
     * The counts are kept as text, so any arithmetic needs a parse first: Integer.parseInt("12")
     * gives 12, while a null or empty count throws NumberFormatException rather than reading as
     * zero.
     */
    private String attentionCount;
    private String fansCount;
    private String questionCount;
    private String postCount;
    private String videoCount;
    /**
     * The flags are strings too, so test them with the literal first, as "Y".equals(isSelf), which
     * stays false when the field was never set instead of throwing.
     */
    private String isAttention;
    private String isSelf;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDraratraId() {
        return draratraId;
    }

    public void setDraratraId(String draratraId) {
        this.draratraId = draratraId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }
}
