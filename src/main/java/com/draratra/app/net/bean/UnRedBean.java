package com.draratra.app.net.bean;

public class UnRedBean {

    /**
     * 未读私信的消息总数
     */
    private int unReadMessages;
    /**
     * 未读点赞
     */
    private int unReadPraises;
    /**
     * 未读评论
     */
    private int unReadComments;
    /**
     * 未读公告现在没用
     */
    private int unReadNotices;


    public int getUnReadMessages() {
        return unReadMessages;
    }

    public void setUnReadMessages(int unReadMessages) {
        this.unReadMessages = unReadMessages;
    }

    public int getUnReadPraises() {
        return unReadPraises;
    }

    public void setUnReadPraises(int unReadPraises) {
        this.unReadPraises = unReadPraises;
    }

    public int getUnReadComments() {
        return unReadComments;
    }

    public void setUnReadComments(int unReadComments) {
        this.unReadComments = unReadComments;
    }

    public int getUnReadNotices() {
        return unReadNotices;
    }

    public void setUnReadNotices(int unReadNotices) {
        this.unReadNotices = unReadNotices;
    }
}
