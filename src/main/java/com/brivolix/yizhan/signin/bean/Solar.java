/*
 * Public-field holder for a Gregorian date; SolarToLunar unboxes year, month and day, so all three
 * must be set.
 */
package com.brivolix.yizhan.signin.bean;

/**
 * 公历日期，以及当天的节气和节日名（没有则为空）。
 */
public class Solar {
    public Integer solarYear;
    public Integer solarMonth;
    public Integer solarDay;
    public String solar24Term;
    public String solarFestivalName;
}
