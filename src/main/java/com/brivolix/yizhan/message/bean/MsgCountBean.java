/*
 * Carries unread-message counters for each category plus a total, read and written through plain
 * getters and setters.
 */
package com.brivolix.yizhan.message.bean;

public class MsgCountBean {
    //对话消息条数
    private int dialogMsgCount;
    //总消息条数
    private int totalCount;
    //系统消息个数
    private int sysMsgCount;
    //点赞 评论数量
    private int commentMsgCount;
    //专家回复数量
    private int expertMsgCount;

    public int getDialogMsgCount() {
        return dialogMsgCount;
    }

    public void setDialogMsgCount(int dialogMsgCount) {
        this.dialogMsgCount = dialogMsgCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public int getCommentMsgCount() {
        return commentMsgCount;
    }

    public void setCommentMsgCount(int commentMsgCount) {
        this.commentMsgCount = commentMsgCount;
    }

    public int getExpertMsgCount() {
        return expertMsgCount;
    }

    public void setExpertMsgCount(int expertMsgCount) {
        this.expertMsgCount = expertMsgCount;
    }

    /**
     * Sets four of the five counters; dialogMsgCount stays at its default 0 until
     * setDialogMsgCount is called. The total is stored as given and is never derived from the
     * others, so (10, 3, 4, 2) keeps totalCount at 10 even though 3 + 4 + 2 is 9.
     */
    public MsgCountBean(int totalCount, int sysMsgCount, int commentMsgCount, int expertMsgCount) {
        this.totalCount = totalCount;
        this.sysMsgCount = sysMsgCount;
        this.commentMsgCount = commentMsgCount;
        this.expertMsgCount = expertMsgCount;
    }
}
