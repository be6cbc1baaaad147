/*
 * Read-only holder for one streak reward: its id, the day count, the points given and a sign state
 * value.
 */
package com.brivolix.yizhan.signin.bean;

/**
 * 连续签到奖励
 */
public class YzSignDays {
    private Long id;
    private Integer days;
    private Integer integral;
    private Long signState;

    public Long getId() {
        return id;
    }

    public Integer getDays() {
        return days;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Long getSignState() {
        return signState;
    }
}
