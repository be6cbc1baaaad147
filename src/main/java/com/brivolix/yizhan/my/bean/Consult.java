package com.brivolix.yizhan.my.bean;

/**
 * 我的咨询
 */
public class Consult {
    private Long dialogueId;
    private String title;
    private String desc;
    private String time;
    private Long isRead;

    public Long getDialogueId() {
        return dialogueId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public Long getIsRead() {
        return isRead;
    }

    public void setIsRead(Long isRead) {
        this.isRead = isRead;
    }
}
