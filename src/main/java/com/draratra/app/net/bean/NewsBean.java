package com.draratra.app.net.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsBean implements MultiItemEntity {

    //标题
    public String specialName;

    public String postAndQuestionid;

    public String showType;
    //帖子问题对象
    public NewsBeanPostAndQuestionDto postAndQuestionDto;

    public List<NewsBeanPostAndQuestionDto> list;

    @Override
    public int getItemType() {

        int itemType = -1;

        if (!TextUtils.isEmpty(showType)) {
            try {
                itemType = Integer.parseInt(showType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // types above 7 are not supported
        if (itemType > 7) {
            return -1;
        }
        return itemType;
    }

}
