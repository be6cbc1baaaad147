/*
 * Read-only story content record; StoryInfoFragment splits pictures on commas, plays videos when
 * contentType equals the video constant, and treats a null isLike or isFollow as 0.
 */
package com.brivolix.yizhan.story.bean;

/**
 * 故事内容；pictures 为逗号分隔的图片地址，videos 为视频地址。
 */
public class StoriesContent {
    private Long contentId;
    private Long contentType;
    private Long storiesId;
    private String storiesName;
    private String title;
    /**
     * Comma-separated urls, e.g. "a.jpg,b.jpg" splits into two entries; null or empty means no
     * pictures.
     */
    private String pictures;
    private String videos;
    private String createTime;
    private Integer isLike;
    private Integer isFollow;

    public Long getContentId() {
        return contentId;
    }

    public Long getContentType() {
        return contentType;
    }

    public Long getStoriesId() {
        return storiesId;
    }

    public String getStoriesName() {
        return storiesName;
    }

    public String getTitle() {
        return title;
    }

    public String getPictures() {
        return pictures;
    }

    public String getVideos() {
        return videos;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public Integer getIsFollow() {
        return isFollow;
    }
}
