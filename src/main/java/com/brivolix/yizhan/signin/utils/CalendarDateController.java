/*
 * Builds the calendar data for one month: CalendarUtils supplies the dates to show, each date is
 * copied into a Solar, converted to a Lunar, and both are wrapped in a CalendarDate.
 */
package com.brivolix.yizhan.signin.utils;

import com.brivolix.yizhan.signin.bean.CalendarDate;
import com.brivolix.yizhan.signin.bean.Lunar;
import com.brivolix.yizhan.signin.bean.Solar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 日历数据控制器
 */

public class CalendarDateController {

	public static List<CalendarDate> getCalendarDate(int year, int month){
		Solar solar;
		Lunar lunar;
		List<CalendarUtils.CalendarSimpleDate> solarList = null;
		try {
			solarList = CalendarUtils.getEverydayOfMonth(year, month);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		List<CalendarDate> calendarDateList = new ArrayList<>();
		for (int i=0, len=solarList.size(); i<len; i++){
			solar = new Solar();
			solar.solarYear = solarList.get(i).getYear();
			solar.solarMonth = solarList.get(i).getMonth();
			solar.solarDay = solarList.get(i).getDay();
			lunar = LunarSolarConverter.SolarToLunar(solar);
			// The first flag is true only when the listed date's month equals the requested month,
			// so for month 3 a listed February date gets false; the second flag is always false
			// here.
			calendarDateList.add(new CalendarDate(month == solarList.get(i).getMonth(),false, solar, lunar));
		}
		return calendarDateList;
	}
}
