package com.draratra.app.net.bean;

/**
 * postquestiontext标签
 */
public class PostDetailBeanPostAndQuestionDtoLabeLs {

    public String grassLabel;

    public String labelColor;

    public String id;
}
