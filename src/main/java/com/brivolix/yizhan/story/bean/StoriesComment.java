/*
 * One comment on a story, forming a tree through its children list of nested replies. The same
 * type works in both directions: getters expose fields for display, while the setters for text,
 * contentId and parentId are what StoryInfoFragment uses to build a new comment before sending it.
 */
package com.brivolix.yizhan.story.bean;

import java.util.List;

public class StoriesComment {
    private Long commentId;
    private Long commentUserId;
    private String commentUserName;
    private String commentUserAvatar;
    private String commentContent;
    private String createTime;
    private Long zanCount;
    private Integer isLike;
    /**
     * Nested replies to this comment; may be null when none were supplied, so iterate only after a
     * check.
     */
    private List<StoriesComment> children;
    private Long contentId;
    /**
     * Left null for a top-level comment; StoryInfoFragment sets it only when replying to an
     * existing comment.
     */
    private Long parentId;

    public Long getCommentId() {
        return commentId;
    }

    public Long getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getCommentUserAvatar() {
        return commentUserAvatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getZanCount() {
        return zanCount;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public List<StoriesComment> getChildren() {
        return children;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
