package com.draratra.app.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PraiseBean  implements MultiItemEntity {

    public static final int STAR_ME = 1; //被人赞
    public static final int ME_STAR = 2; //点赞

    private int itemType;

    private String id;
    private String userId;
    private String nickName;
    private String headUrl;
    private String praiseTime;
    private String praiseTimeStr;
    private String postquestionvideoid;
    public String getUserDraratraId() {
        return userDraratraId;
    }

    public void setUserDraratraId(String userDraratraId) {
        this.userDraratraId = userDraratraId;
    }

    private String userDraratraId;
    //点赞类型    有四种帖子点赞 视频点赞 评论点赞 问题点赞
    private String praiseType;
    //对应的评论内容或者标题
    // 点赞内容是帖子标题
    //点赞内容是问题点赞或者评论点赞的内容可能是帖子内容或是视频评论点
    private String postTitle;
    //点赞内容是视频评论或者视频数  设计为两个值不知是否有用先做标记
    private String videoUrl;

    private String postCommentContent;
    private String videoCommentContent;
    private String questionCommentContent;
    private String questionTitle;

    public String getPostquestionvideoid() {
        return postquestionvideoid;
    }

    public void setPostquestionvideoid(String postquestionvideoid) {
        this.postquestionvideoid = postquestionvideoid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPostCommentContent() {
        return postCommentContent;
    }

    public void setPostCommentContent(String postCommentContent) {
        this.postCommentContent = postCommentContent;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(String praiseTime) {
        this.praiseTime = praiseTime;
    }

    public String getPraiseTimeStr() {
        return praiseTimeStr;
    }

    public void setPraiseTimeStr(String praiseTimeStr) {
        this.praiseTimeStr = praiseTimeStr;
    }

    public String getPraiseType() {
        return praiseType;
    }

    public void setPraiseType(String praiseType) {
        this.praiseType = praiseType;
    }

    public String getQuestionCommentContent() {
        return questionCommentContent;
    }

    public void setQuestionCommentContent(String questionCommentContent) {
        this.questionCommentContent = questionCommentContent;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoCommentContent() {
        return videoCommentContent;
    }

    public void setVideoCommentContent(String videoCommentContent) {
        this.videoCommentContent = videoCommentContent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
