package com.draratra.app.net.bean;

//热评
public class PostDetailBeanPostAndQuestionDtoHotComment {
    public String userId;

    //评论内容
    public String commentContent;
    //评论时间

    public String commentTime;

    //点赞个数
    public String praiseCount;

    //评论个数
    public String commentCount;

    //主键id：

    public String id;

    //业务id：

    public String pcomment;

    //头像：
    public String headUrl;

    //用户昵称(草子id)：
    public String userNickName;
    //是否点赞(0:否、1：是)：
    public String isPraise;
}
