/*
 * Renders one calendar grid cell per CalendarDate. It shows the solar day number, a secondary
 * label below it, muted colours for days outside the displayed month, and a background marker for
 * signed or current days. The secondary label is picked in priority order from the date's Solar
 * and Lunar data, and Lunar.getChinaDayString turns the lunar day into display text.
 */
package com.brivolix.yizhan.signin.adapt;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.signin.bean.CalendarDate;
import com.brivolix.yizhan.signin.bean.Lunar;
import com.brivolix.yizhan.signin.utils.DateUtils;

import java.util.List;

public class CalendarGridViewAdapter extends BaseQuickAdapter<CalendarDate, BaseViewHolder> {

    public CalendarGridViewAdapter( List<CalendarDate> data) {
        super(R.layout.item_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarDate calendarDate) {
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        tv_day.setText(calendarDate.getSolar().solarDay.toString());

        String lunarTxt;
        // Priority is solar term, then solar festival, then lunar day. TextUtils.isEmpty treats
        // null and zero-length text alike, so a missing term or festival falls through to the next
        // source.
        if (!TextUtils.isEmpty(calendarDate.getSolar().solar24Term)) {
            //优先获取节气
            lunarTxt = calendarDate.getSolar().solar24Term;
        }else if(!TextUtils.isEmpty(calendarDate.getSolar().solarFestivalName)){
            //再获取节日
            lunarTxt = calendarDate.getSolar().solarFestivalName;
        }else {
            //最后取农历
            calendarDate.getLunar();
            lunarTxt= Lunar.getChinaDayString(calendarDate.getLunar().lunarDay);
        }

        holder.setText(R.id.tv_lunar_day,lunarTxt);
        // Dates padded in from neighbouring months use one shared colour for both labels, so the
        // displayed month's dates stand apart.
        if (calendarDate.isInThisMonth()) {
            tv_day.setTextColor(Color.parseColor("#000000"));
            holder.setTextColor(R.id.tv_lunar_day, mContext.getResources().getColor(R.color.yz_content_gray_color));
        } else {
            tv_day.setTextColor(Color.parseColor("#D7D7D7"));
            holder.setTextColor(R.id.tv_lunar_day,Color.parseColor("#D7D7D7"));
        }
        // A signed date always gets the sign_in_circle marker, even when it is today; the
        // sign_today marker is used only while today is unsigned. In this adapter library,
        // setGone(id, true) makes the view visible and false sets it to GONE.
        if (calendarDate.isSign()) {
            holder.setImageResource(R.id.iv_sign_bg,R.mipmap.sign_in_circle);
            holder.setGone(R.id.iv_sign_bg,true);
        }else {
            //判断是否是当天
            if (DateUtils.getDay() == calendarDate.getSolar().solarDay && DateUtils.getMonth() == calendarDate.getSolar().solarMonth) {
                // Reached when the cell's day and month equal DateUtils' current day and month;
                // the year is not part of this check.
                holder.setImageResource(R.id.iv_sign_bg,R.mipmap.sign_today);
                holder.setGone(R.id.iv_sign_bg,true);
            }else {
                // Any other unsigned day removes the marker from layout instead of leaving an
                // empty image.
                holder.setGone(R.id.iv_sign_bg,false);
            }
        }
    }


}
