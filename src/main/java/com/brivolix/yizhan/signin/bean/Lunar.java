/*
 * Holds a lunar date in public fields that LunarSolarConverter fills in, and turns a day number
 * into its Chinese name.
 */
package com.brivolix.yizhan.signin.bean;

/**
 * 农历日期
 */
public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;

    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 农历日的写法，1 为“初一”，10 为“初十”，20 为“二十”，30 为“三十”。
     */
    public static String getChinaDayString(int day) {
        // Days outside 1 to 30, including 0 from an unconverted Lunar, give an empty string.
        if (day < 1 || day > 30) {
            return "";
        }
        // 20 and 30 are handled here because the table lookup would give 十十 and 廿十.
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Example: 25 gives 24 / 10 = 2 and 24 % 10 = 4, so 廿 plus 五.
        return DAY_TENS[(day - 1) / 10] + DAY_UNITS[(day - 1) % 10];
    }
}
