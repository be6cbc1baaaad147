/*
 * Holds one course as sent by the server. CourseInfoFragment reads price, charge, purchase,
 * favourite and address flags from it to choose between playing, buying and redeeming. It is
 * read-only.
 */
package com.brivolix.yizhan.ai.bean;

import java.math.BigDecimal;

/**
 * 课程（视频课或期刊）
 */
public class Course {
    private Long courseId;
    /**
     * A numeric kind of course, the same field CourseClassify carries.
     */
    private Long courseType;
    private String title;
    private String author;
    private String coverUrl;
    private String summary;
    private String tag;
    private String createTime;
    private Long lookCount;
    private Long collectCount;
    /**
     * Compared with StationConstant.IS_CHARGE values; null counts as free in
     * CourseInfoFragment.canLook.
     */
    private Long isCharge;
    /**
     * BigDecimal keeps the exact amount; a zero price also counts as free, whatever its scale.
     */
    private BigDecimal price;
    /**
     * 1 means bought; null or any other value means not bought.
     */
    private Integer isBuy;
    /**
     * Compared with StationConstant.SYS_ENABLED.YES to decide whether buying needs a delivery
     * address first.
     */
    private Long needAddress;
    /**
     * 1 selects the highlighted favourite icon; anything else, null included, shows the plain
     * icon.
     */
    private Integer isFav;

    public Long getCourseId() {
        return courseId;
    }

    public Long getCourseType() {
        return courseType;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getLookCount() {
        return lookCount;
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

    public Long getNeedAddress() {
        return needAddress;
    }

    public Integer getIsFav() {
        return isFav;
    }
}
