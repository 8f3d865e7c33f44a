/*
 * Holds one top-level comment as a mutable bean, with its replies as nested CommentSubBean
 * entries. Counts and flags are plain ints taken from the answer. So when the screen shows a new
 * like or reply, it must update them through the setters, because nothing recomputes them. fold is
 * the only field that records view state rather than data.
 */
package com.draratra.app.net.bean;

import java.util.List;

/**
 * A comment with its replies (pcomment); isPraise 1 when the user liked it, fold when its
 * replies are folded.
 */
public class CommentBean {

    private String id;
    private String userId;
    private String draratraId;
    private String headUrl;
    private String userNickname;
    private String commentTime;
    private String commentContent;
    /**
     * This count is stored apart from the pcomment list, and nothing here keeps the two in step.
     */
    private int commentCount;
    /**
     * isPraise and praiseCount are set separately, so toggling a like changes both: for example, 0
     * and 4 become 1 and 5, and back again on unlike.
     */
    private int isPraise;
    private int praiseCount;
    /**
     * This stays null until set, so readers check for null before they iterate.
     */
    private List<CommentSubBean> pcomment;
    /**
     * This starts false, so replies show unfolded until the screen sets it.
     */
    private boolean fold;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDraratraId() {
        return draratraId;
    }

    public void setDraratraId(String draratraId) {
        this.draratraId = draratraId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public List<CommentSubBean> getPcomment() {
        return pcomment;
    }

    public void setPcomment(List<CommentSubBean> pcomment) {
        this.pcomment = pcomment;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }
}
