/*
 * Holds one activity entry: title, image, description and content text, a status code, start and
 * end times as unparsed strings, and a station name.
 */
package com.brivolix.yizhan.activity.bean;

/**
 * 活动
 */
public class YzActivity {
    /**
     * No setters are declared, so other code can only read these values; the id, status and all
     * strings may be null when absent.
     */
    private Long id;
    private String title;
    private String activityImg;
    private String activityDesc;
    private String activityCtx;
    private Long activityStatus;
    private String beginTime;
    private String endTime;
    private String stationName;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityCtx() {
        return activityCtx;
    }

    public Long getActivityStatus() {
        return activityStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStationName() {
        return stationName;
    }
}
