/*
 * Converts a Gregorian date to a lunar one using a per-year table. dayNumber turns both the input
 * and the base date into serial day counts. SolarToLunar removes whole lunar years and then whole
 * months from the difference. yearDays, monthDays, leapMonth and leapDays read those lengths from
 * the table entry of the year in question. All methods are static and the table is never written,
 * so calls share no changing state.
 */
package com.brivolix.yizhan.signin.utils;

import com.brivolix.yizhan.signin.bean.Lunar;
import com.brivolix.yizhan.signin.bean.Solar;

/**
 * 公历转农历，查表法，支持 1900-01-31（农历 1900 年正月初一）到 2100 年底。
 */
public class LunarSolarConverter {

    /**
     * One entry per lunar year from 1900: bits 0-3 hold the leap month (0 = none), bits 4-15 the
     * month lengths of months 12 down to 1 (bit 15 is month 1; set = 30 days, clear = 29), and
     * bit 16 the length of the leap month.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520 // 2100
    };

    // 农历 1900 年正月初一是公历 1900-01-31
    private static final long BASE_DAY = dayNumber(1900, 1, 31);

    /**
     * Converts by counting days from 1900-01-31 and stepping through the lunar years and months of
     * the table. A date outside the table's range gives a Lunar with its fields left at 0.
     */
    public static Lunar SolarToLunar(Solar solar) {
        Lunar lunar = new Lunar();
        // offset is the day count from BASE_DAY; 0 lands on the first day of the first table year.
        long offset = dayNumber(solar.solarYear, solar.solarMonth, solar.solarDay) - BASE_DAY;
        if (offset < 0) {
            return lunar;
        }
        int year = 1900;
        // Whole lunar years are removed while the remainder still covers a full year; the index
        // check keeps yearDays from reading past the table.
        while (year - 1900 < LUNAR_INFO.length && offset >= yearDays(year)) {
            offset -= yearDays(year);
            year++;
        }
        if (year - 1900 >= LUNAR_INFO.length) {
            return lunar;
        }

        int leapMonth = leapMonth(year);
        int month = 1;
        boolean isLeap = false;
        // The loop always ends within the year: offset is now below yearDays(year), which is the
        // sum of every month length the loop can visit.
        while (true) {
            // Example: with months of 30 and 29 days and offset 59, month 1 leaves 29, month 2
            // leaves 0, and the result is day 1 of month 3.
            int days = isLeap ? leapDays(year) : monthDays(year, month);
            if (offset < days) {
                break;
            }
            offset -= days;
            // 闰月紧跟在同名的月份后面
            if (!isLeap && month == leapMonth) {
                isLeap = true;
            } else {
                isLeap = false;
                month++;
            }
        }
        lunar.lunarYear = year;
        lunar.lunarMonth = month;
        // offset is zero-based, so 0 becomes day 1.
        lunar.lunarDay = (int) offset + 1;
        lunar.isLeap = isLeap;
        return lunar;
    }

    /**
     * Starts from 12 months of 29 days (348), adds one day for each set month bit from 0x8000 down
     * to 0x10, then adds the leap month's length; five 30-day months and no leap month give 353.
     */
    private static int yearDays(int year) {
        int days = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - 1900] & bit) != 0) {
                days++;
            }
        }
        return days + leapDays(year);
    }

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        // Bit 16 chooses between 30 and 29 days, and it is read only when the year has a leap
        // month.
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests 0x8000 and month 12 tests 0x10, so month must be 1 to 12.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * Days since 0000-03-01 of the proleptic Gregorian calendar, counting years from March so
     * that the leap day falls at the end of a year.
     */
    private static long dayNumber(int year, int month, int day) {
        // m counts months from March: March is 0, January 10 and February 11, and y steps back a
        // year for those two, so February's extra day falls at the end of the counted year.
        int m = (month + 9) % 12;
        int y = year - m / 10;
        // (m * 306 + 5) / 10 is the number of days from March to the start of month m; for
        // February, m = 11 gives 337.
        return 365L * y + y / 4 - y / 100 + y / 400 + (m * 306 + 5) / 10 + (day - 1);
    }
}
