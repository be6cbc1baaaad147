/*
 * Shows one order's item, quantities and refund reason, and lets the user approve or reject the
 * refund with a remark. The hosting activity must call setOrderNo and setOrderRefund before the
 * view is created, because initView asks for order details with mOrderNo and onOrderInfoSuccess
 * reads the refund reason from mOrderRefund. The fetched order is kept in mOrderInfo, and its id
 * is what execRefund sends with the chosen opinion status; a successful audit shows a dialog that
 * closes the activity.
 */
package com.brivolix.yizhan.order.refund.zz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.OrderRefund;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.math.BigDecimal;

public class ZZRefundFragment extends BaseFragment<ZZRefundContract.Presenter> implements ZZRefundContract.View {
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
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Null until the order request succeeds; execRefund sends nothing while it is null.
     */
    private Order mOrderInfo;
    OrderRefund mOrderRefund;
    private String mOrderNo;

    public void setOrderRefund(OrderRefund orderRefund) {
        this.mOrderRefund = orderRefund;
    }

    public static ZZRefundFragment newInstance() {
        return new ZZRefundFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_zz_refund;
    }

    @Override
    protected void initView(View view) {
        mPresenter.requestOrderInfo(mOrderNo);
    }

    @Override
    public void onOrderInfoSuccess(Order order) {
        mOrderInfo = order;
        if (order.getMallItem() != null) {
            tvStationName.setText(order.getMallItem().getStationName() + "  >");
            tvTitle.setText(order.getMallItem().getName());
            Glide.with(getContext()).load(UrlUtil.coverUrl(order.getMallItem().getCover())).into(ivCover);
        }
        // With price 12.50 and number 3, the total reads 37.50 元, because BigDecimal
        // multiplication keeps the price's two decimal places.
        tvTotal.setText(String.format("共%d件商品 合计：", order.getNumber()));
        tvTotalPrice.setText(order.getPrice().multiply(BigDecimal.valueOf(order.getNumber())) + " 元");
        tvPrice.setText(order.getPrice() + " 元");
        tvCount.setText("x" + order.getNumber());
        // The reason comes from the refund record passed in, not from the fetched order.
        tvRemark.setText(mOrderRefund.getRefundDesc());
    }

    @Override
    public void onAuditRefundSuccess() {
        ToastUtils.showShort("感谢您的提交，请耐心等待管理人员审核。");

        new AlertDialog.Builder(getActivity())
                .setTitle("感谢您的提交，请耐心等待管理人员审核。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the screen only after the user acknowledges the dialog.
                        finishActivity();
                    }
                }).show();

    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onYzInfoSuccess(Station station) {

    }

    /**
     * Accept and reject go through the same remark dialog and differ only in the status constant
     * sent.
     */
    @OnClick({R.id.button_accept, R.id.iv_back, R.id.button_reject})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.button_accept:
                execRefund(StationConstant.OPINION_STATUS.ADOPT);
                break;
            case R.id.button_reject:
                execRefund(StationConstant.OPINION_STATUS.REFUSE);
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a dialog with a text field for the remark. Pressing confirm with an empty field only
     * shows a toast, and the dialog still closes, so the user must press the button again; if the
     * order has not loaded yet, nothing is sent.
     */
    private void execRefund(Long opinionStatus) {
        final EditText et = new EditText(getContext());
        et.setHint("请输入备注信息");
        new AlertDialog.Builder(getContext()).setTitle("审批意见").setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (et.getText().length() <= 0) {
                            ToastUtils.showShort("请输入备注信息");
                        } else if (mOrderInfo != null) {
                            mPresenter.requestAuditRefund(mOrderInfo.getOrderId(), et.getText().toString(), opinionStatus);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Must be called before the view is created; see initView.
     */
    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }
}
