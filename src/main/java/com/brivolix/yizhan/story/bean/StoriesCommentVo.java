/*
 * Converts a StoriesComment into the BaseCommentBean shape used for display. Its fields are copied
 * across, with the zan count becoming likeCount, and child comments are converted recursively, so
 * nesting of any depth is kept.
 */
package com.brivolix.yizhan.story.bean;

import com.brivolix.yizhan.home.data.bean.BaseCommentBean;

import java.util.ArrayList;

public class StoriesCommentVo extends BaseCommentBean {

    public StoriesCommentVo(StoriesComment storiesComment) {
        this.commentId = storiesComment.getCommentId();
        this.likeCount = storiesComment.getZanCount();
        this.userName = storiesComment.getCommentUserName();
        this.content = storiesComment.getCommentContent();
        this.userAvatar = storiesComment.getCommentUserAvatar();
        this.userId = storiesComment.getCommentUserId();
        this.isLike = storiesComment.getIsLike();
        this.time = storiesComment.getCreateTime();
        //转换子评论
        if (storiesComment.getChildren() != null) {
            children = new ArrayList<>();
            for (StoriesComment child : storiesComment.getChildren()) {
                StoriesCommentVo childCommentVo = new StoriesCommentVo(child);
                children.add(childCommentVo);
            }
        }
    }
}
