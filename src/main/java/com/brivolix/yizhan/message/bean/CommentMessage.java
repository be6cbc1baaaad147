package com.brivolix.yizhan.message.bean;

/**
 * 评论回复消息；msgType 为 QUESTION、VIDEO 或 POST，id 为对应内容的 id。
 */
public class CommentMessage {
    private Long id;
    private String msgType;
    private String userName;
    private String avatar;
    private String content;
    private String toContent;
    private String time;

    public Long getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getToContent() {
        return toContent;
    }

    public String getTime() {
        return time;
    }
}
