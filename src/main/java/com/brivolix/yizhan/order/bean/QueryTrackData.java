/*
 * Read-only pair of strings, a time and its text; neither is parsed here.
 */
package com.brivolix.yizhan.order.bean;

/**
 * 物流轨迹中的一条
 */
public class QueryTrackData {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
