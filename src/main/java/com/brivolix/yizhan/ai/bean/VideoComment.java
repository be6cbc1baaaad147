/*
 * Extends the shared comment fields with the course, video and parent ids. Setters only, so these
 * ids are written when building a post and not read back here.
 */
package com.brivolix.yizhan.ai.bean;

import com.brivolix.yizhan.home.data.bean.BaseCommentBean;

/**
 * 视频评论；发表评论时也作请求体。
 */
public class VideoComment extends BaseCommentBean {
    private Long courseId;
    private Long videoId;
    private Long parentId;

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
