package com.draratra.app.net.bean;

import com.draratra.app.net.HttpPage;

public class ChatImPage {
    private HttpPage<ChatImBean> messageInfoPage;
    private int otherId;
    private String otherNickName;

    public HttpPage<ChatImBean> getMessageInfoPage() {
        return messageInfoPage;
    }

    public void setMessageInfoPage(HttpPage<ChatImBean> messageInfoPage) {
        this.messageInfoPage = messageInfoPage;
    }

    public int getOtherId() {
        return otherId;
    }

    public void setOtherId(int otherId) {
        this.otherId = otherId;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public static class ChatImBean {
        private String content;
        /**
         * 0.我 1.你 2,时间戳
         */
        private int isOther;
        //是否已读 1.已读 0 未读
        private int isRead;

        private String otherHeadUrl;
        private String otherId;
        private String otherDraratraId;
        private String readTime;
        private String selfHeadUrl;
        private String selfId;
        private String sendTime;

        public String getOtherDraratraId() {
            return otherDraratraId;
        }

        public void setOtherDraratraId(String otherDraratraId) {
            this.otherDraratraId = otherDraratraId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsOther() {
            return isOther;
        }

        public void setIsOther(int isOther) {
            this.isOther = isOther;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getOtherHeadUrl() {
            return otherHeadUrl;
        }

        public void setOtherHeadUrl(String otherHeadUrl) {
            this.otherHeadUrl = otherHeadUrl;
        }

        public String getReadTime() {
            return readTime;
        }

        public void setReadTime(String readTime) {
            this.readTime = readTime;
        }

        public String getSelfHeadUrl() {
            return selfHeadUrl;
        }

        public void setSelfHeadUrl(String selfHeadUrl) {
            this.selfHeadUrl = selfHeadUrl;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getOtherId() {
            return otherId;
        }

        public void setOtherId(String otherId) {
            this.otherId = otherId;
        }

        public String getSelfId() {
            return selfId;
        }

        public void setSelfId(String selfId) {
            this.selfId = selfId;
        }
    }
}
