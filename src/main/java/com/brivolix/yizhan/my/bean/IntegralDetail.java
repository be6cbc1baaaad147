/*
 * Read-only holder for one points entry: each field has a getter but no setter, and nothing in the
 * class assigns any of them.
 */
package com.brivolix.yizhan.my.bean;

/**
 * 积分明细
 */
public class IntegralDetail {
    private String desc;
    private Long integralNumber;
    private Long surplus;
    private String createTime;

    public String getDesc() {
        return desc;
    }

    public Long getIntegralNumber() {
        return integralNumber;
    }

    public Long getSurplus() {
        return surplus;
    }

    public String getCreateTime() {
        return createTime;
    }
}
