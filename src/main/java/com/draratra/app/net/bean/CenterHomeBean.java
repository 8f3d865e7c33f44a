package com.draratra.app.net.bean;

/**
 * description 用户基本信息接口
 */
public class CenterHomeBean {

    public String id;
    public String nickname;
    public String birth;
    public String headUrl;
    public String collections;
    public String fans;
    public String level;
    public String attentions;

    /**
     * isPwd : 初始密码还是用户自己设置
     * <p>
     * 0、初始密码
     * <p>
     * 1、设置后密码
     */
    public String isPwd;
    public String draratraId;
    public String sex;
    public String mobile;
    /***
     * boolean
     */
    public String hasPassWord;
    /**
     * 邀请码
     */
    public String invitationCode;
    /**
     * 标识用户是否被邀请,和我邀请的是谁
     */
    public String lnvitationUserid;
    public String draratra;
    public String resident;
    public String userSign;
    public String email;
    public String isNews;
    /**
     * 用户实名认证类型1无2已认证(通过)3审核中(待审核)
     */
    public int isRealName;
    /**
     * 当前草字数量
     */
    public String draratraCount;
}
