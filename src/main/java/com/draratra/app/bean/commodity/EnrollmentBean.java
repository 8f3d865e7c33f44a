/*
 * Two display strings for each signed-up person, an avatar URL and a nickname, with plain getters
 * and setters for data mapping; either may be null.
 */
package com.draratra.app.bean.commodity;

/**
 * A person on a commodity's sign-up list.
 */
public class EnrollmentBean {

    private String headUrl;
    private String nickName;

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
}
