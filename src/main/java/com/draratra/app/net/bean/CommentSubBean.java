/*
 * Holds one reply as display strings only: the avatar, two nicknames, the text and two author
 * markers. The markers are Strings, not booleans or ints, so a reader tests them as text, for
 * example "1".equals(getIsAuthor()). Nothing here parses, defaults or checks any field.
 */
package com.draratra.app.net.bean;

/**
 * A reply to a comment; isAuthor / isOtherAuthor "1" when the replier / the replied-to is
 * the author of the post.
 */
public class CommentSubBean {

    private String headUrl;
    private String commentNickName;
    private String puserNickName;
    private String commentContent;
    /**
     * isAuthor and isOtherAuthor are independent, so both can be "1" in one reply.
     */
    private String isAuthor;
    private String isOtherAuthor;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    public String getPuserNickName() {
        return puserNickName;
    }

    public void setPuserNickName(String puserNickName) {
        this.puserNickName = puserNickName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getIsOtherAuthor() {
        return isOtherAuthor;
    }

    public void setIsOtherAuthor(String isOtherAuthor) {
        this.isOtherAuthor = isOtherAuthor;
    }
}
