package com.draratra.app.net.bean;

import com.draratra.app.net.HttpPage;

public class MessagePage {
    //    未读私信的消息总数
    private int totalUnReadMessages;

    public int getTotalUnReadMessages() {
        return totalUnReadMessages;
    }

    public void setTotalUnReadMessages(int totalUnReadMessages) {
        this.totalUnReadMessages = totalUnReadMessages;
    }

    //    未读评论的消息总数
    private int totalUnReadComments;
    //    未读点赞的消息总数
    private int totalUnReadPraises;
    //    未读公告的消息总数
    private int     totalUnReadNotices;
    private HttpPage<ChatBean> messagePage;
    private HttpPage<MessageCommentBean> commentPage;
    private HttpPage<PraiseBean> praisePage;
    private HttpPage<NoticeBean> noticePage;   // 通知数据;

    public int getTotalUnReadComments() {
        return totalUnReadComments;
    }

    public void setTotalUnReadComments(int totalUnReadComments) {
        this.totalUnReadComments = totalUnReadComments;
    }

    public int getTotalUnReadPraises() {
        return totalUnReadPraises;
    }

    public void setTotalUnReadPraises(int totalUnReadPraises) {
        this.totalUnReadPraises = totalUnReadPraises;
    }

    public int getTotalUnReadNotices() {
        return totalUnReadNotices;
    }

    public void setTotalUnReadNotices(int totalUnReadNotices) {
        this.totalUnReadNotices = totalUnReadNotices;
    }

    public HttpPage<ChatBean> getMessagePage() {
        return messagePage;
    }

    public void setMessagePage(HttpPage<ChatBean> messagePage) {
        this.messagePage = messagePage;
    }

    public HttpPage<MessageCommentBean> getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(HttpPage<MessageCommentBean> commentPage) {
        this.commentPage = commentPage;
    }

    public HttpPage<PraiseBean> getPraisePage() {
        return praisePage;
    }

    public void setPraisePage(HttpPage<PraiseBean> praisePage) {
        this.praisePage = praisePage;
    }

    public HttpPage<NoticeBean> getNoticePage() {
        return noticePage;
    }

    public void setNoticePage(HttpPage<NoticeBean> noticePage) {
        this.noticePage = noticePage;
    }
}
