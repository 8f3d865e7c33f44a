package com.draratra.app.bean.login;

/**
 * Every field is a String, including the hasAuthor flag. Any field not assigned stays null.
 */
public class LoginBean {

    /**
     * hasAuthor : 是否绑定微信登录
     * token
     * nickName
     * headUrl
     * openId
     * unionid
     * mobile
     */


    public String hasAuthor;
    public String token;
    public String nickName;
    public String headUrl;
    public String openId;
    public String unionid;
    public String mobile;
}
