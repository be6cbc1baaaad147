/*
 * Describes one comment on a post with its author, time, like count and like state. Replies are
 * nested as more CommentBean objects in children. The setters cover the fields a client changes
 * locally or sends: post, parent, content, likes and like state.
 */
package com.brivolix.yizhan.ai.bean;

import java.util.List;

/**
 * 帖子评论；children 为回复。
 */
public class CommentBean {
    private Long commentId;
    private Long postId;
    private Long parentId;
    private String content;
    /**
     * A primitive, so an absent value reads as 0; getCreateId boxes it into a Long.
     */
    private long createId;
    private String userName;
    private String userAvatar;
    private String createTime;
    private Long likeCount;
    /**
     * Also a primitive: an absent value reads back as 0 through getIsLike, which boxes it into an
     * Integer.
     */
    private int isLike;
    /**
     * Replies use the same type, so the nesting can go as deep as the data does; the list may be
     * null when there are no replies.
     */
    private List<CommentBean> children;

    public Long getCommentId() {
        return commentId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateId() {
        return createId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public List<CommentBean> getChildren() {
        return children;
    }

    public void setChildren(List<CommentBean> children) {
        this.children = children;
    }
}
