/*
 * Holds one comment message for a list that mixes row types. Implementing MultiItemEntity lets a
 * BaseRecyclerViewAdapterHelper multi-item adapter pick the row layout from getItemType. Every
 * other field is a String from the answer: the comment, the other user, the text being replied to,
 * and the title and type of what the comment sits on. None is derived from another.
 */
package com.draratra.app.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A comment message; itemType is set by the screen (comments on me or mine).
 */
public class MessageCommentBean implements MultiItemEntity {

    /**
     * This is not part of the answer; it stays 0 until the screen sets it, so it must be set
     * before the adapter binds the row.
     */
    private int itemType;
    private String commentId;
    private String commentContent;
    private String commentTime;
    /**
     * The four other* fields describe one other user and are set separately, so a reader fills or
     * reads them as a group.
     */
    private String otherId;
    private String otherDraratraId;
    private String otherNickName;
    private String otherHeadUrl;
    /**
     * replyNickName and replyCommentContent stay null unless the answer sets them, so a row shows
     * them only after a null check.
     */
    private String replyNickName;
    private String replyCommentContent;
    private String title;
    /**
     * typeId and typeType are Strings, so any numeric type arrives as text and is compared as
     * text.
     */
    private String typeId;
    private String typeType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getOtherDraratraId() {
        return otherDraratraId;
    }

    public void setOtherDraratraId(String otherDraratraId) {
        this.otherDraratraId = otherDraratraId;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public String getOtherHeadUrl() {
        return otherHeadUrl;
    }

    public void setOtherHeadUrl(String otherHeadUrl) {
        this.otherHeadUrl = otherHeadUrl;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public String getReplyCommentContent() {
        return replyCommentContent;
    }

    public void setReplyCommentContent(String replyCommentContent) {
        this.replyCommentContent = replyCommentContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeType() {
        return typeType;
    }

    public void setTypeType(String typeType) {
        this.typeType = typeType;
    }
}
