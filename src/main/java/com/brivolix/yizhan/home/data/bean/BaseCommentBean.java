/*
 * Comment record with author, text, time, like count and like flag. It also holds child comments
 * of the same type, which forms a tree of replies.
 */
package com.brivolix.yizhan.home.data.bean;

import java.util.List;

/**
 * 评论列表共用的评论；问答、视频、故事的评论都按它显示。字段为 protected，子类可直接赋值。
 */
public class BaseCommentBean {
    protected Long commentId;
    protected Long userId;
    protected String userName;
    protected String userAvatar;
    protected String content;
    protected String time;
    protected Long likeCount;
    protected Integer isLike;
    /**
     * Children are BaseCommentBean themselves, so replies can nest to any depth. The list stays
     * null unless filled.
     */
    protected List<BaseCommentBean> children;

    public Long getCommentId() {
        return commentId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only content, likeCount and isLike have setters. They are the only fields that can change on
     * an existing comment object.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        // Boxed Long, so code that adds to the count must handle null before unboxing.
        this.likeCount = likeCount;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public List<BaseCommentBean> getChildren() {
        return children;
    }
}
