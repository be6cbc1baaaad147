/*
 * Sales page showing the chosen month's money, count and item list, plus overall totals, with a
 * picker for another month. On creation it asks the presenter for the newest month and the totals;
 * answers come back through onMonthSaleSuccess, onTotalSaleSuccess or onError. mSelectDate holds
 * the chosen month and seeds the picker, while mFormatTime turns it into the year-month string
 * that is both shown and sent to the presenter.
 */
package com.brivolix.yizhan.order.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class SalesFragment extends BaseFragment<SalesContract.Presenter> implements SalesContract.View {

    @BindView(R.id.tv_sale_money)
    TextView tvSalePrice;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SaleItemAdapter adapter;

    public SalesFragment() {
    }

    public static SalesFragment newInstance() {
        return new SalesFragment();
    }

    private Date mSelectDate = new Date();
    private SimpleDateFormat mFormatTime=new SimpleDateFormat("yyyy-MM");
    @Override
    protected void initView(android.view.View view) {
        initRecyclerView();
        // A null month makes the presenter ask for the newest sales instead of a given month.
        mPresenter.requestMonthSaleByTime(null);
        mPresenter.requestTotalSale();
        // The label starts at the current month because mSelectDate is initialised to now.
        tvCurrentTime.setText(mFormatTime.format(mSelectDate));
    }

    public void initRecyclerView() {
        // Starts with no rows; each month's list arrives later through setNewData.
        adapter = new SaleItemAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.addItemDecoration(new LinearDividerDecoration(0, 0.5f, 0, getResources().getColor(R.color.yz_content_gray_color)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_sales;
    }

    @Override
    public void onMonthSaleSuccess(MonthSaleResponse response) {
        // List, month money with a ¥ prefix and count with a 笔 suffix all come from the same
        // response.
        adapter.setNewData(response.getData());
        tvSalePrice.setText("¥"+response.getTotalMoney().toString());
        tvSaleCount.setText(response.getTotalCount().toString()+"笔");

        // The adapter shows this view whenever the month's list has no rows.
        adapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无记录"));

    }

    @Override
    public void onTotalSaleSuccess(Map map) {
        // Both keys must be present; a missing one makes get return null and toString throw.
        tvTotalMoney.setText("¥"+map.get("totalMoney").toString());
        tvTotalCount.setText(map.get("totalCount").toString());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.layout_time_select)
    public void onViewClicked(android.view.View view) {
        if(view.getId()==R.id.layout_time_select){
            Calendar calendar=Calendar.getInstance();
            // The picker opens on the last chosen month rather than today.
            calendar.setTime(mSelectDate);
            TimePickerView pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View v) {
                    // The month is zero-padded, so month 3 becomes 03 after the year and a dash.
                    String time=mFormatTime.format(date);
                    tvCurrentTime.setText(time);
                    // Stored so that reopening the picker starts from this month.
                    mSelectDate=date;
                    // Requesting by the new month replaces the list and month totals; the overall
                    // totals are not fetched again.
                    mPresenter.requestMonthSaleByTime(time);
                }
            })
                    .setCancelText("取消").setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(20).setTitleText("选择月份")
                    .setOutSideCancelable(true).isCyclic(true)
                    .setDate(calendar)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .setType(new boolean[]{true,true,false,false,false,false})
                    .build();
            pickerView.show();
        }
    }


}
