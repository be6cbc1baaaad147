/*
 * Read-only question-and-answer dialogue between a user and an expert: title, description, time,
 * open and favourite flags, and the asker's and expert's names and images.
 */
package com.brivolix.yizhan.expert.bean;

/**
 * 专家问答（对话）
 */
public class ExpertQuestion {
    private Long dialogueId;
    private String title;
    private String desc;
    /**
     * The time comes as a ready-made string; nothing here parses dates.
     */
    private String time;
    /**
     * isOpen and isFav are boxed, so a missing value reads as null, not 0.
     */
    private Integer isOpen;
    private Integer isFav;
    private Long fromUserId;
    private String fromUserName;
    private String fromUserCover;
    private String expertName;
    private String expertAvatar;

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

    public Integer getIsOpen() {
        return isOpen;
    }

    public Integer getIsFav() {
        return isFav;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserCover() {
        return fromUserCover;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertAvatar() {
        return expertAvatar;
    }
}
