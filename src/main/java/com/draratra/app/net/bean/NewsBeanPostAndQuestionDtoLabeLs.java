package com.draratra.app.net.bean;

/** postquestiontext标签*/
public class NewsBeanPostAndQuestionDtoLabeLs {

    public String grassLabel;

    public String labelColor;

    public String id;
}
