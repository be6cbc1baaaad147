/*
 * Holds one video of a course: its playback and cover URLs, its counters, and its own charge,
 * price and bought flags.
 */
package com.brivolix.yizhan.ai.bean;

import java.math.BigDecimal;

/**
 * 课程里的一节视频
 */
public class CourseVideo {
    private Long videoId;
    private Long courseId;
    private String title;
    private String describe;
    private String videoUrl;
    private String videoCover;
    private Long playerCount;
    private Long collectCount;
    /**
     * These three fields are read by CourseInfoFragment.canLook(CourseVideo) with the same rule as
     * for a whole course: null or NO charge, null or zero price, or isBuy 1 lets the video play.
     */
    private Long isCharge;
    private BigDecimal price;
    private Integer isBuy;

    public Long getVideoId() {
        return videoId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public Long getPlayerCount() {
        return playerCount;
    }

    public Long getCollectCount() {
        return collectCount;
    }

    public Long getIsCharge() {
        return isCharge;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getIsBuy() {
        return isBuy;
    }
}
