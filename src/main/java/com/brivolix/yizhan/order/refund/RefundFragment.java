/*
 * Shows one order's refund form and drives it through the presenter. initView requests the order
 * by mOrderNo. onOrderInfoSuccess fills the item and price views and, when no station is held yet,
 * requests the station behind the item. onYzInfoSuccess stores that station for the phone-copy
 * click. Submitting sends the order id and the spinner's selected reason, and success toasts and
 * closes the activity. mOrderInfo and mStation start null, and the submit and copy clicks do
 * nothing while they are null.
 */
package com.brivolix.yizhan.order.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.PayRequest;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.UrlUtil;

import java.math.BigDecimal;

public class RefundFragment extends BaseFragment<RefundContract.Presenter> implements RefundContract.View {

    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.spinner_refund_desc)
    Spinner spinnerRefundDesc;

    private Order mOrderInfo;
    private Station mStation;
    private String mOrderNo;

    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_order_refund;
    }

    @Override
    protected void initView(View mContentView) {
        // mOrderNo comes from setOrderNo, and mPresenter is set when RefundPresenter attaches
        // itself to this fragment.
        mPresenter.requestOrderInfo(mOrderNo);
    }

    @Override
    public void onOrderInfoSuccess(Order orderInfo) {
        mOrderInfo = orderInfo;
        // Without a mall item, the station name, title and cover stay unset and no station request
        // is made below.
        if (orderInfo.getMallItem() != null) {
            tvStationName.setText(orderInfo.getMallItem().getStationName() + "  >");
            tvTitle.setText(orderInfo.getMallItem().getName());

            Glide.with(getContext())
                    .load(UrlUtil.coverUrl(orderInfo.getMallItem().getCover()))
                    .into(ivCover);
        }


        tvTotal.setText(String.format("共%d件商品 合计：", orderInfo.getNumber()));
        String unit;
        if (orderInfo.getPayment() == PayRequest.PAYMENT.INTEGRAL) unit = " 积分";
        else unit = " 元";
        // Total is the unit price times the count, for example 12.50 × 3 gives "37.50 元".
        // BigDecimal keeps the price's scale, and integral payment shows " 积分" instead.
        tvTotalPrice.setText(orderInfo.getPrice().multiply(BigDecimal.valueOf(orderInfo.getNumber().longValue())) + unit);
        tvPrice.setText(orderInfo.getPrice() + unit);
        tvCount.setText("x" + orderInfo.getNumber());

        // The mStation check stops a second station request if order info arrives again after the
        // station has loaded.
        if (mStation == null && orderInfo.getMallItem() != null) {
            mPresenter.requestYzInfo(orderInfo.getMallItem().getStationId());
        }

    }

    @Override
    public void onYzInfoSuccess(Station station) {
        mStation = station;

        // The phone view has no bound field, so it is looked up under the fragment's root view
        // each time.
        TextView tvYzPhone = getView().findViewById(R.id.tv_yz_phone);
        tvYzPhone.setText(station.getCustomer());
    }

    @Override
    public void onRefundSuccess() {
        ToastUtils.showShort("退货申请已提交，请耐心等待");

        finishActivity();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }


    @OnClick({R.id.iv_back, R.id.tv_yz_phone, R.id.tv_service_phone, R.id.button_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_yz_phone:
                // Copying is ignored until the station has loaded, since the number comes from
                // mStation.
                if (mStation == null) {
                    break;
                }
                CommonUtils.copy(getContext(), mStation.getCustomer());
                ToastUtils.showShort("号码已复制");
                break;
            case R.id.tv_service_phone:
                CommonUtils.copy(getContext(), getString(R.string.service_phone));
                ToastUtils.showShort("号码已复制");
                break;
            case R.id.button_submit:
                // Submitting does nothing until the order info has arrived.
                if (mOrderInfo == null) {
                    break;
                }
                // The reason sent is the text of the spinner's currently selected entry.
                mPresenter.requestRefund(mOrderInfo.getOrderId(), spinnerRefundDesc.getSelectedItem().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before the fragment's initView, which sends this number to the presenter.
     */
    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }
}
