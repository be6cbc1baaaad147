/*
 * Data holder for one post: content, author, time, flags, counters and an embedded comment list.
 * It implements MultiItemEntity with item type 1, which a multi-type list adapter uses to choose a
 * layout; HomePageFragment tests for Post with instanceof instead. Only classifyId, isLike,
 * isFollow, likeCount, commentCount, postComments and messageType have setters, so the other
 * fields can only be read through this class.
 */
package com.brivolix.yizhan.post.bean;

import com.brivolix.yizhan.ai.bean.CommentBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 帖子。messageType 只在本地用来区分发帖(1)、详情变化(2)等事件。
 */
public class Post implements MultiItemEntity {
    private Long postId;
    private Long classifyId;
    private String title;
    private String content;
    private String imageUrl;
    private String tags;
    private Long createId;
    private String createBy;
    private String createName;
    private String createAvatar;
    private String createTime;
    /**
     * isExpert, isLike, isFav and isFollow are boxed Integer flags and may be null, so compare
     * them with equals or check for null before unboxing.
     */
    private Integer isExpert;
    private Integer isLike;
    private Integer isFav;
    private Integer isFollow;
    /**
     * Counts are boxed Long; unboxing a missing count throws NullPointerException.
     */
    private Long likeCount;
    private Long commentCount;
    private Long shareCount;
    private List<CommentBean> postComments;
    private int messageType;

    public Long getPostId() {
        return postId;
    }

    public Long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Long classifyId) {
        this.classifyId = classifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTags() {
        return tags;
    }

    public Long getCreateId() {
        return createId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateAvatar() {
        return createAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIsExpert() {
        return isExpert;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public Integer getIsFav() {
        return isFav;
    }

    public Integer getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public Long getShareCount() {
        return shareCount;
    }

    public List<CommentBean> getPostComments() {
        // Returns the stored list itself, so changes a caller makes to it show up in this post.
        return postComments;
    }

    public void setPostComments(List<CommentBean> postComments) {
        this.postComments = postComments;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
