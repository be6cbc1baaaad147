/*
 * Shows the current month as a seven-column grid of dates and marks the days that have a sign
 * record. The two-argument constructor inflates the calendar layout into this view.
 * onFinishInflate then builds the date list for the current year and month and attaches the grid
 * adapter. setSignRecord rewrites the sign flag on each date in that same list and refreshes the
 * adapter, so it relies on onFinishInflate having run first.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.signin.adapt.CalendarGridViewAdapter;
import com.brivolix.yizhan.signin.bean.CalendarDate;
import com.brivolix.yizhan.signin.bean.YzSignRecord;
import com.brivolix.yizhan.signin.utils.CalendarDateController;
import com.brivolix.yizhan.signin.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarView
        extends LinearLayout {

    /**
     * Shared with the adapter; setSignRecord changes its items in place rather than replacing the
     * list.
     */
    List<CalendarDate> mCalendarDateList = new ArrayList<>();

    CalendarGridViewAdapter mCatalogItemAdapter;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_view_calendar, this, true);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView rvCalendar = findViewById(R.id.rv_calendar);


        mCalendarDateList = CalendarDateController.getCalendarDate(DateUtils.getYear(), DateUtils.getMonth());
        mCatalogItemAdapter = new CalendarGridViewAdapter(mCalendarDateList);

        // Seven columns, one per weekday.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        rvCalendar.setLayoutManager(gridLayoutManager);
        rvCalendar.setAdapter(mCatalogItemAdapter);
        mCatalogItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    public void setSignRecord(List<YzSignRecord> list) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (CalendarDate calendarDate : mCalendarDateList) {
            // Each date is reset first, so a day signed by an earlier call is cleared if the new
            // records no longer include it.
            calendarDate.setSign(false);
            for (YzSignRecord yzSignRecord : list) {
                try {
                    Date d = sdf.parse(yzSignRecord.getSignTime());
                    // Only the month and the day of the month are compared: a record parsed as
                    // month 5, day 7 marks the cell for month 5, day 7 whatever its year.
                    if (DateUtils.getMonthOfYear(d) == calendarDate.getSolar().solarMonth && DateUtils.getDaysOfMonth(d) == calendarDate.getSolar().solarDay) {
                        calendarDate.setSign(true);
                    }

                } catch (Exception e) {
                    // A record whose time does not parse as yyyy-MM-dd is logged and skipped, and
                    // the remaining records are still checked.
                    e.printStackTrace();
                }
            }
        }
        // One refresh after all dates are updated.
        mCatalogItemAdapter.notifyDataSetChanged();
    }

}
