package com.draratra.app.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GrassPostTextBean implements MultiItemEntity {
    public String id;
    public String postId;
    /**
     * 内容
     */
    public String paragraph;
    /**
     * 顺序
     */
    public String number;
    /**
     * 内容类型
     * 1.text
     * 2.img
     * 3.video
     */
    public String paragraphType;
    public String createTime;

    @Override
    public int getItemType() {
        int type = 0;
        try {
            type = Integer.parseInt(paragraphType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return type;
    }
}
