package com.draratra.app.net.bean;

public class LabelBean {
    public int activityId;
    /**
     * 描述
     */
    public String describe;
    /**
     * 草字标签（草子标签说明）
     */
    public String grassLabel;
    public int id;
    /**
     * 图片
     */
    public String imgUrl;
    /**
     * 标签颜色
     */
    public String labelColor;
    /**
     * 标签名称
     */
    public String labelName;
    /**
     * 标签类型（标签分类说明）
     */
    public int type;

    public boolean select = false;

}
