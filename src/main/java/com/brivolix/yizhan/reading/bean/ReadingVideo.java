/*
 * Read-only holder for one reading video: title, description, two video addresses (videoUrl and
 * videoHls), a cover image, its width and height and a play count. Width, height and play count
 * are boxed and may be null, so check them before unboxing.
 */
package com.brivolix.yizhan.reading.bean;

/**
 * 微阅读视频
 */
public class ReadingVideo {
    private Long id;
    private String title;
    private String videoDesc;
    private String videoUrl;
    private String videoHls;
    private String videoImg;
    private Integer videoWidth;
    private Integer videoHeight;
    private Long playCount;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoHls() {
        return videoHls;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public Integer getVideoWidth() {
        return videoWidth;
    }

    public Integer getVideoHeight() {
        return videoHeight;
    }

    public Long getPlayCount() {
        return playCount;
    }
}
