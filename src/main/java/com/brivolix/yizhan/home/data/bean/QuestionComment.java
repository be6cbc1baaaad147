/*
 * Comment subtype that adds two write-only ids, postId and parentId, to the shared comment fields.
 */
package com.brivolix.yizhan.home.data.bean;

/**
 * 问答评论；发表评论时也作请求体（postId 为问答 id）。
 */
public class QuestionComment extends BaseCommentBean {
    private Long postId;
    private Long parentId;

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
