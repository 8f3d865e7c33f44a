package com.draratra.app.net.bean;

public class ChatBean {
    //接收方id
    private String acceptUserid;
    //发送方
    private String sendUserid;

    /**
     * 最后私信对象
     */
    private ChatMessageBean lastMessageDto;

    private String headUrl;
    private String nickname;
    private String sendDraratraId;

    public String getSendDraratraId() {
        return sendDraratraId;
    }

    public void setSendDraratraId(String sendDraratraId) {
        this.sendDraratraId = sendDraratraId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public ChatMessageBean getLastMessageDto() {
        return lastMessageDto;
    }

    public void setLastMessageDto(ChatMessageBean lastMessageDto) {
        this.lastMessageDto = lastMessageDto;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAcceptUserid() {
        return acceptUserid;
    }

    public void setAcceptUserid(String acceptUserid) {
        this.acceptUserid = acceptUserid;
    }

    public String getSendUserid() {
        return sendUserid;
    }

    public void setSendUserid(String sendUserid) {
        this.sendUserid = sendUserid;
    }

    public static class ChatMessageBean {
        private String theLastMessage;
        private String theLastTime;
        private String theLastTimeStr;
        //未读数量
        private int unReads;

        public String getTheLastMessage() {
            return theLastMessage;
        }

        public void setTheLastMessage(String theLastMessage) {
            this.theLastMessage = theLastMessage;
        }

        public String getTheLastTime() {
            return theLastTime;
        }

        public void setTheLastTime(String theLastTime) {
            this.theLastTime = theLastTime;
        }

        public String getTheLastTimeStr() {
            return theLastTimeStr;
        }

        public void setTheLastTimeStr(String theLastTimeStr) {
            this.theLastTimeStr = theLastTimeStr;
        }

        public int getUnReads() {
            return unReads;
        }

        public void setUnReads(int unReads) {
            this.unReads = unReads;
        }
    }
}
