/*
 * One message of a dialogue, read-only, used as an item in a multi-type list.
 */
package com.brivolix.yizhan.expert.bean;

import com.brivolix.yizhan.my.bean.UserInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 对话中的一条消息。fromType 为发送方：1 提问用户，2 专家，即列表的 item type。
 */
public class MessageRecord implements MultiItemEntity {
    private Integer fromType;
    private Long dialogueId;
    private Long msgType;
    private String content;
    private String time;
    private UserInfo yzUser;

    public Long getDialogueId() {
        return dialogueId;
    }

    public Long getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public UserInfo getYzUser() {
        return yzUser;
    }

    @Override
    public int getItemType() {
        // Unboxes fromType, so a record with no fromType throws NullPointerException when the list
        // asks for its type.
        return fromType;
    }
}
