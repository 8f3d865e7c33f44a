package com.draratra.app.bean.my;

public class UserFriendsBean {

    /**
     * id
     * nickname
     * headUrl
     * draratraId
     * userSign
     * fcNum
     * postNum
     * isFollow : 是否被关注 1 是；0否
     */

    public String id;
    public String nickname;
    public String headUrl;
    public String draratraId;
    public String userSign;
    public int fcNum;
    public int postNum;
    /**
     * isFollow is a String code, 1 for followed and 0 otherwise, not a boolean.
     */
    public String isFollow;
}
