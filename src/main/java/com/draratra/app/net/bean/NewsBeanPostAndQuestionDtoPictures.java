package com.draratra.app.net.bean;

/**
 * postquestionpicture图片：
 * */
public class NewsBeanPostAndQuestionDtoPictures {
    public String pictureType;
    public String url;
}
