/*
 * Static date helpers built on java.util.Calendar and SimpleDateFormat, all working in the
 * device's default time zone and locale.
 */
package com.brivolix.yizhan.signin.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：当天的年月日，日期的月和日，以及时间字符串的格式化。月份都从 1 开始。
 */
public class DateUtils {

    // 服务端时间的格式
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 秒级时间戳转日期字符串，format 为空时用 yyyy-MM-dd HH:mm:ss。例如 "1700000000" 在东八区为
     * "2023-11-15 06:13:20"。空的时间戳返回空字符串。
     */
    public static String timeStamp2Date(String seconds, String format) {
        // The literal text "null" is treated like an empty value; any other non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(seconds) || "null".equals(seconds)) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            format = SERVER_DATE_FORMAT;
        }
        // Seconds are multiplied by 1000 because Date takes milliseconds. A fresh SimpleDateFormat
        // on each call keeps calls from sharing one formatter, which is not thread-safe.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 把服务端的 yyyy-MM-dd HH:mm:ss 时间按 format 重新格式化，例如 "2023-05-01 09:30:00" 按
     * yyyy-MM-dd 为 "2023-05-01"。不是这个格式的字符串原样返回，空值返回空字符串。
     */
    public static String getFormatDate(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(SERVER_DATE_FORMAT).parse(date);
            // format has no default here, so it must be a valid non-null pattern.
            return new SimpleDateFormat(format).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    // 当前年份
    public static int getYear() {
        // Each getter reads a new Calendar, so calls made on either side of midnight can disagree
        // with each other.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    // 当前月份，1-12
    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the + 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    // 今天是本月的第几天
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    // date 的月份，1-12
    public static int getMonthOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    // date 是当月的第几天
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
