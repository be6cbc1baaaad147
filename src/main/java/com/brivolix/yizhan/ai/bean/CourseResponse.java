/*
 * Holds the two course lists returned for one category; either may be null.
 */
package com.brivolix.yizhan.ai.bean;

import java.util.List;

/**
 * 某分类下的课程：最热与最新两份列表。
 */
public class CourseResponse {
    private List<Course> hotList;
    private List<Course> newList;

    public List<Course> getHotList() {
        return hotList;
    }

    public List<Course> getNewList() {
        return newList;
    }
}
