package com.brivolix.yizhan.signin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历工具：按周排好的一个月的日期。
 */
public class CalendarUtils {

    /**
     * Every date shown for a month, in whole weeks from Sunday to Saturday: the month's days,
     * preceded by the last days of the month before and followed by the first days of the next,
     * with their own year and month. For example, May 2024 starts on a Wednesday, so the list
     * starts with April 28-30 and ends with June 1, 35 dates in all.
     */
    public static List<CalendarSimpleDate> getEverydayOfMonth(int year, int month) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-01"));
        // 1 号之前要补上的天数，周日为 0
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int total = (leading + daysInMonth + 6) / 7 * 7;

        calendar.add(Calendar.DAY_OF_MONTH, -leading);
        List<CalendarSimpleDate> list = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            list.add(new CalendarSimpleDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 公历日期，月份 1-12
     */
    public static class CalendarSimpleDate {
        private int year;
        private int month;
        private int day;

        public CalendarSimpleDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
