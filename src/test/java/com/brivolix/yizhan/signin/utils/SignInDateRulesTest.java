/*
 * Checks the sign-in calendar's date helpers against dates with known answers:
 * CalendarUtils.getEverydayOfMonth, DateUtils' month and day readers, and
 * LunarSolarConverter.SolarToLunar. The grid tests show that getEverydayOfMonth returns a flat
 * list of CalendarSimpleDate, padded with days of the neighbouring months so that it covers whole
 * weeks starting on Sunday, with months counted from 1. The helpers daysIn and text reduce that
 * list to a count for one month or a "y-m-d" string, and lunarOf builds a Solar from three fields
 * and converts it.
 */
package com.brivolix.yizhan.signin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivolix.yizhan.signin.bean.Lunar;
import com.brivolix.yizhan.signin.bean.Solar;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The sign-in calendar's date rules: the month grid, the date parts it compares, and the lunar
 * day under each date.
 */
public class SignInDateRulesTest {

    /**
     * Compares only the month, not the year, so in a December grid a request for month 1 would
     * count the trailing January days of the next year.
     */
    private static int daysIn(List<CalendarUtils.CalendarSimpleDate> grid, int month) {
        int count = 0;
        for (CalendarUtils.CalendarSimpleDate date : grid) {
            if (date.getMonth() == month) {
                count++;
            }
        }
        return count;
    }

    /**
     * No zero padding, so expected strings read "2024-4-28", not "2024-04-28".
     */
    private static String text(CalendarUtils.CalendarSimpleDate date) {
        return date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
    }

    @Test
    public void monthGridHasEveryDayOfTheMonthInWholeWeeks() throws Exception {
        // Gregorian leap rules: 2024 is divisible by 4 (29 days), 2023 is not (28), 2000 is
        // divisible by 400 (29), and 2100 is divisible by 100 but not by 400 (28).
        assertEquals(29, daysIn(CalendarUtils.getEverydayOfMonth(2024, 2), 2));
        assertEquals(28, daysIn(CalendarUtils.getEverydayOfMonth(2023, 2), 2));
        assertEquals(29, daysIn(CalendarUtils.getEverydayOfMonth(2000, 2), 2));
        assertEquals(28, daysIn(CalendarUtils.getEverydayOfMonth(2100, 2), 2));
        assertEquals(30, daysIn(CalendarUtils.getEverydayOfMonth(2024, 4), 4));

        // May 2024 starts on a Wednesday: April 28-30 before it, June 1 after it.
        List<CalendarUtils.CalendarSimpleDate> may = CalendarUtils.getEverydayOfMonth(2024, 5);
        // 3 April days, 31 May days and 1 June day give 35 entries, or five weeks of seven; April
        // 28-30 fill indices 0-2, so May 1 sits at index 3.
        assertEquals(35, may.size());
        assertEquals("2024-4-28", text(may.get(0)));
        assertEquals("2024-5-1", text(may.get(3)));
        assertEquals("2024-6-1", text(may.get(34)));
    }

    @Test
    public void monthGridRollsOverTheYear() throws Exception {
        // 2024-01-01 is a Monday, so the grid starts on 2023-12-31.
        List<CalendarUtils.CalendarSimpleDate> january = CalendarUtils.getEverydayOfMonth(2024, 1);
        // Monday Jan 1 needs one Sunday before it, which falls in the previous year; this shows
        // the padding days carry their own year.
        assertEquals("2023-12-31", text(january.get(0)));
        // 2024-12-01 is a Sunday; the last week runs into January 2025.
        List<CalendarUtils.CalendarSimpleDate> december = CalendarUtils.getEverydayOfMonth(2024, 12);
        // A Sunday start needs no leading days; 31 December days plus January 1-4 make 35 entries,
        // the last of them dated 2025.
        assertEquals("2024-12-1", text(december.get(0)));
        assertEquals("2025-1-4", text(december.get(december.size() - 1)));
    }

    @Test
    public void dateUtilsReadMonthAndDayOfADate() throws Exception {
        // Parsed in the default time zone. The expected 2 shows getMonthOfYear counts January as
        // 1, unlike Calendar.MONTH; the leap day checks that day 29 survives.
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2024-02-29");
        assertEquals(2, DateUtils.getMonthOfYear(date));
        assertEquals(29, DateUtils.getDaysOfMonth(date));
    }

    /**
     * Only the three date fields are set; any other Solar fields keep their defaults.
     */
    private static Lunar lunarOf(int year, int month, int day) {
        Solar solar = new Solar();
        solar.solarYear = year;
        solar.solarMonth = month;
        solar.solarDay = day;
        return LunarSolarConverter.SolarToLunar(solar);
    }

    @Test
    public void solarToLunarKnownDates() {
        // Chinese New Year 2024 and 2025.
        Lunar newYear2024 = lunarOf(2024, 2, 10);
        assertEquals(2024, newYear2024.lunarYear);
        assertEquals(1, newYear2024.lunarMonth);
        assertEquals(1, newYear2024.lunarDay);
        assertFalse(newYear2024.isLeap);
        Lunar newYear2025 = lunarOf(2025, 1, 29);
        assertEquals(2025, newYear2025.lunarYear);
        assertEquals(1, newYear2025.lunarMonth);
        assertEquals(1, newYear2025.lunarDay);

        // The day before 2024's New Year is the 30th of the 12th month of 2023.
        Lunar eve = lunarOf(2024, 2, 9);
        // The lunar year is still 2023 here, so the lunar year turns at New Year, not on January
        // 1.
        assertEquals(2023, eve.lunarYear);
        assertEquals(12, eve.lunarMonth);
        assertEquals(30, eve.lunarDay);

        // Mid-Autumn 2023 (8/15); 2023 had a leap 2nd month, starting 2023-03-22.
        assertEquals(8, lunarOf(2023, 9, 29).lunarMonth);
        assertEquals(15, lunarOf(2023, 9, 29).lunarDay);
        // A leap month keeps the number of the month it repeats and is flagged by isLeap, so
        // callers must read isLeap to tell it apart from the ordinary 2nd month.
        Lunar leap = lunarOf(2023, 3, 22);
        assertEquals(2, leap.lunarMonth);
        assertEquals(1, leap.lunarDay);
        assertTrue(leap.isLeap);
    }
}
