package com.draratra.app.bean;

public class VersionBean {

    /**
     * id
     * text : 更新说明
     * num : 版本号
     */

    public String id;
    public String text;
    /**
     * num is a String, so text order puts "10" before "9". Parse it before comparing versions.
     */
    public String num;
}
