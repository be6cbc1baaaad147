/*
 * Question list item: text, image, audio and stream addresses, expert name and avatar, publish
 * time, four counters and tags. In multi-type lists its item type is questionType, so each value
 * maps to its own row layout.
 */
package com.brivolix.yizhan.home.data.bean;

import com.brivolix.yizhan.register.bean.TagBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 问答。item type 即 questionType：1 图文，2 视频。
 */
public class Question implements MultiItemEntity {
    private Long questionId;
    private String title;
    private String content;
    private Integer questionType;
    private String questionImg;
    private String audioUrl;
    /**
     * A stream address kept apart from audioUrl; either one may be null.
     */
    private String hlsUrl;
    private String expertName;
    private String expertAvatar;
    private String publicTime;
    /**
     * The four counters are boxed Longs, and each is null when absent. Display code must not unbox
     * them without a check.
     */
    private Long lookCount;
    private Long commentCount;
    private Long collectCount;
    private Long shareCount;
    private List<TagBean> questionTags;

    public Long getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getQuestionImg() {
        return questionImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertAvatar() {
        return expertAvatar;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public Long getLookCount() {
        return lookCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public Long getCollectCount() {
        return collectCount;
    }

    public Long getShareCount() {
        return shareCount;
    }

    public List<TagBean> getQuestionTags() {
        return questionTags;
    }

    @Override
    public int getItemType() {
        // Unboxes questionType, so a question with a null questionType throws NullPointerException
        // here.
        return questionType;
    }
}
