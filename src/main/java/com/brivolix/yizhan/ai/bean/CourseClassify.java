/*
 * Names one course category with an icon, and links it to a kind of course through courseType.
 */
package com.brivolix.yizhan.ai.bean;

public class CourseClassify {
    private Long classifyId;
    private String name;
    private String icon;
    private Long courseType;

    public Long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Long classifyId) {
        this.classifyId = classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public Long getCourseType() {
        return courseType;
    }
}
