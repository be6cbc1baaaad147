package com.brivolix.yizhan.message.bean;

public class SysMessage {
    private Long messageId;
    private Long noticeId;
    private String noticeTitle;
    private String noticeContent;
    private String createTime;
    private Integer isReady;

    public Long getMessageId() {
        return messageId;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIsReady() {
        return isReady;
    }

    public void setIsReady(Integer isReady) {
        this.isReady = isReady;
    }
}
