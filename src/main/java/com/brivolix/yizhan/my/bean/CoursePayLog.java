package com.brivolix.yizhan.my.bean;

import java.math.BigDecimal;

/**
 * 课程购买记录
 */
public class CoursePayLog {
    private String courseName;
    private String courseCoverUrl;
    private String itemName;
    private BigDecimal itemPrice;
    private String payTime;
    private Long payType;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public BigDecimal getItemPrice() {
        return itemPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public Long getPayType() {
        return payType;
    }
}
