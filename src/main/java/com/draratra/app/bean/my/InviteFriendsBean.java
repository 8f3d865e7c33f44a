package com.draratra.app.bean.my;

/**
 * createTime is kept as a String, and no date parsing or format is applied here.
 */
public class InviteFriendsBean {

    /**
     * id : 好友id
     * nickname
     * headUrl
     * createTime
     */

    public String id;
    public String nickname;
    public String headUrl;
    public String createTime;
}
