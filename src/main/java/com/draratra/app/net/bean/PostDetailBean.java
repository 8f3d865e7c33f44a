package com.draratra.app.net.bean;

/**
 * 帖子详情
 */
public class PostDetailBean {

    public String specialName;

    public String postAndQuestionid;

    public String showType;

    public String list;
    public PostDetailBeanPostAndQuestionDto postAndQuestionDto;

}
