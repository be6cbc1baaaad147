/*
 * Chart marker popup that, when a point is highlighted, shows the date, price and count stored at
 * that point's x position in a MonthSalesBean. setMonthSalesBean must be called before any
 * highlight, or the lookup fails and the texts stay unchanged.
 */
package com.brivolix.yizhan.order.sales;

import android.content.Context;
import android.widget.TextView;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.MonthSalesBean;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class DetailsMarkerView extends MarkerView {

    private TextView mTvTime;
    private TextView mTvPrice;
    private TextView mTvCount;
    private MonthSalesBean mMonthSalesBean;

    public DetailsMarkerView(Context context) {
        super(context, R.layout.view_sale_marker);
        mTvTime = findViewById(R.id.tv_time);
        mTvPrice = findViewById(R.id.tv_price);
        mTvCount = findViewById(R.id.tv_count);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        try {
            // The x value is truncated to an index into the bean's three parallel lists, so point
            // 2.0 reads element 2 of each list; a null bean or an index past the lists' end is
            // caught and only logged.
            int x = (int) e.getX();
            mTvTime.setText(mMonthSalesBean.getDateList().get(x));
            mTvPrice.setText("¥" + String.valueOf(mMonthSalesBean.getPriceList().get(x)));
            mTvCount.setText(String.valueOf(mMonthSalesBean.getCountList().get(x)) + "笔");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height so it sits centred
        // above the point; a 200 by 80 view gets offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setMonthSalesBean(MonthSalesBean monthSalesBean) {
        this.mMonthSalesBean = monthSalesBean;
    }
}
