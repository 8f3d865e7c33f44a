/*
 * Holds one entry of a fan or following list. Every field, including the time and the mutual flag,
 * is a String stored as sent, so nothing is parsed or checked here.
 */
package com.draratra.app.net.bean;

/**
 * A fan or a followed user; isAllAttention "1" when both follow each other.
 */
public class FansBean {

    private String id;
    /**
     * id and draratraId are two separate String identifiers, and neither is derived from the
     * other.
     */
    private String draratraId;
    private String nickname;
    private String headUrl;
    /**
     * This is kept as the answer's text, and no date parsing happens here.
     */
    private String attentionTime;
    /**
     * As a String it is compared as text, for example "1".equals(getIsAllAttention()); any other
     * value, null included, fails that test.
     */
    private String isAllAttention;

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

    public String getAttentionTime() {
        return attentionTime;
    }

    public void setAttentionTime(String attentionTime) {
        this.attentionTime = attentionTime;
    }

    public String getIsAllAttention() {
        return isAllAttention;
    }

    public void setIsAllAttention(String isAllAttention) {
        this.isAllAttention = isAllAttention;
    }
}
