/*
 * Holds one expert message as a plain mutable value: message id, expert name, avatar and the
 * latest reply text. The constructor sets all four, and setters can change them later.
 */
package com.brivolix.yizhan.message.bean;

public class ExpertMessage {

    /**
     * 消息id
     */
    private Long msgId;

    /**
     * 专家名称
     */
    private String expertName;

    /**
     * 专家头像
     */
    private String expertAvatar;

    /**
     * 专家最近回复
     */
    private String content;

    /**
     * Takes the fields in declaration order and checks none of them; msgId is a boxed Long, so it
     * may be null.
     */
    public ExpertMessage(Long msgId, String expertName, String expertAvatar, String content) {
        this.msgId = msgId;
        this.expertName = expertName;
        this.expertAvatar = expertAvatar;
        this.content = content;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertAvatar() {
        return expertAvatar;
    }

    public void setExpertAvatar(String expertAvatar) {
        this.expertAvatar = expertAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
