package com.draratra.app.net.bean;

public class GetTopDataBannerList {
    public String url;
    public String html;

    public String jumpUrl;
    public String postType;

    public String postId;

    public String urlDescribe;

}
