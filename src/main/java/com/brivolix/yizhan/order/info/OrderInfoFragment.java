/*
 * Shows one mall order's details and the actions on it. initView requests the order by its number.
 * onOrderInfoSuccess fills the views and may then chain two more requests: a station request while
 * mStation is null, and a pickup QR request while mQrImage is null. mIsZZModel, set by the
 * activity, decides which buttons and sections are hidden. A successful confirm reloads the whole
 * order, which runs the same fill path again.
 */
package com.brivolix.yizhan.order.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.adapter.OrderItemAdapter;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.PayRequest;
import com.brivolix.yizhan.order.express.ExpressActivity;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.MQSingleton;
import com.brivolix.yizhan.utils.OrderUtils;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.math.BigDecimal;

public class OrderInfoFragment extends BaseFragment<OrderInfoContract.Presenter> implements OrderInfoContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.frame_main)
    FrameLayout frameMain;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.layout_qr_code)
    LinearLayout layoutQrCode;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    /**
     * Set by the activity before the fragment is added. Both initView and onConfirmSuccess request
     * the order by this number.
     */
    String mOrderNo;
    /**
     * Base64 text of the last QR image received. Once it is non-null, no further QR requests are
     * made.
     */
    String mQrImage;
    private OrderItemAdapter mOrderItemAdapter;
    /**
     * The last order loaded. The order-dependent click actions ignore taps while it is null.
     */
    private Order mOrderInfo;
    private String mCustomerPhone = "";
    private boolean mIsZZModel = false;
    /**
     * Cached after the first load, so later reloads do not fetch the station again.
     */
    private Station mStation;

    public static OrderInfoFragment newInstance() {

        return new OrderInfoFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_order_info;
    }

    @Override
    protected void initView(View view) {
        // Read before the request so the phone number is ready for the station text and for the
        // dial action.
        mCustomerPhone = getString(R.string.service_phone);
        mPresenter.requestOrderInfo(mOrderNo);
        // Only onOrderInfoSuccess and onError dismiss this dialog.
        LoadingUtil.showLoadingDialog(getContext());
    }

    @Override
    public void onOrderInfoSuccess(Order orderInfo) {
        LoadingUtil.dismissLoadingDialog();
        mOrderInfo = orderInfo;
        // Visibility is decided first, from the order type, the status and the mode.
        ShowAndHideView(orderInfo);
        if (orderInfo.getMallItem() != null) {
            tvStationName.setText(orderInfo.getMallItem().getStationName() + "  >");
            tvTitle.setText(orderInfo.getMallItem().getName());
            Glide.with(getContext()).load(UrlUtil.coverUrl(orderInfo.getMallItem().getCover())).into(ivCover);
        }
        // INTEGRAL payment shows prices in points; any other payment shows them in yuan. The total
        // is price times count: a price of 12.5 with number 3 gives 37.5.
        if (orderInfo.getPayment() != PayRequest.PAYMENT.INTEGRAL) {
            tvTotal.setText(String.format("共%d件商品 合计：", orderInfo.getNumber()));
            tvTotalPrice.setText(orderInfo.getPrice().multiply(BigDecimal.valueOf(orderInfo.getNumber())) + " 元");
            tvPrice.setText(orderInfo.getPrice() + " 元");
        } else {
            tvTotal.setText(String.format("共%d件商品 合计：", orderInfo.getNumber()));
            tvTotalPrice.setText(orderInfo.getPrice().multiply(BigDecimal.valueOf(orderInfo.getNumber())) + " 积分");
            tvPrice.setText(orderInfo.getPrice() + " 积分");
        }
        tvCount.setText("x" + orderInfo.getNumber());

        tvOrderNo.setText("订单编号：" + orderInfo.getOrderNo());
        tvTime.setText("订单时间：" + orderInfo.getBuyTime());
        // A blank completion time hides the row, so a reload of an unfinished order clears it.
        if (!TextUtils.isEmpty(orderInfo.getCompleteTime())) {
            tvCompleteTime.setText("完成时间：" + orderInfo.getCompleteTime());
            tvCompleteTime.setVisibility(View.VISIBLE);
        } else {
            tvCompleteTime.setVisibility(View.GONE);
        }
        // With no tracking number, the whole express row is hidden.
        if (TextUtils.isEmpty(orderInfo.getNu())) {
            ((View) getView().findViewById(R.id.layout_express)).setVisibility(View.GONE);
        } else {
            ((View) getView().findViewById(R.id.layout_express)).setVisibility(View.VISIBLE);
            tvExpress.setText(orderInfo.getNu());
        }
        if (mOrderInfo.getAddress() != null) {
            ((TextView) getView().findViewById(R.id.tv_yz_contact)).setText(mOrderInfo.getAddress().getAddressee() + "  " + mOrderInfo.getAddress().getPhone());
            ((TextView) getView().findViewById(R.id.tv_yz_address)).setText(mOrderInfo.getAddress().getAddress());
        }
        // The station is requested only while none is cached and the order has a mall item.
        if (mStation == null && orderInfo.getMallItem() != null) {
            mPresenter.requestYzInfo(orderInfo.getMallItem().getStationId());
        }
        // The QR is requested only for pickup orders outside the alternate mode, with status 0 and
        // no image yet. This keeps a reload from asking again.
        if (orderInfo.getOrderType() == PayRequest.MALL_ORDER_TYPE.zt
                && !mIsZZModel && mQrImage == null
                && orderInfo.getOrderStatus() == 0) {
            mPresenter.requestQr(mOrderInfo.getOrderId());
        }
    }

    @Override
    public void onYzInfoSuccess(Station station) {
        mStation = station;
        ((TextView) getView().findViewById(R.id.tv_contact)).setText(Html.fromHtml("客服电话：" + String.format("<font color='#0080FF'>%s</font>", mCustomerPhone)));
        ((TextView) getView().findViewById(R.id.tv_zt_address)).setText("自提地址：" + mStation.getAddress());
    }

    @Override
    public void onConfirmSuccess() {
        ToastUtils.showShort("确认成功");
        // Reloads the order so the status text and the buttons match the new state.
        mPresenter.requestOrderInfo(mOrderNo);
    }

    @Override
    public void onQrSuccess(String qr) {
        mQrImage = qr;
        ImageView ivQr = ((ImageView) getView().findViewById(R.id.iv_qr));
        byte[] decode = new byte[0];
        try {
            // A malformed Base64 string throws here; it is only logged, and the previous image
            // stays. Valid Base64 that is not an image makes decodeByteArray return null, which
            // clears the view.
            decode = Base64.decode(qr, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            ivQr.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pickup orders hide the address block and show the QR only at status ZT_0; other order types
     * hide the QR. In the alternate mode, the contact section and the QR are hidden, and the
     * confirm button is hidden unless the order is type yj with status 0. Outside that mode, the
     * confirm button is always hidden. Apart from the QR block, nothing here makes a view visible
     * again.
     */
    private void ShowAndHideView(Order orderInfo) {
        //自提  显示二维码
        if (orderInfo.getOrderType() == PayRequest.MALL_ORDER_TYPE.zt) {
            layoutAddress.setVisibility(View.GONE);
            if (orderInfo.getOrderStatus() == StationConstant.MALL_ORDER_STATUS.ZT.ZT_0) {
                layoutQrCode.setVisibility(View.VISIBLE);
            } else {
                layoutQrCode.setVisibility(View.GONE);
            }
        } else {
            layoutQrCode.setVisibility(View.GONE);
        }

        if (mIsZZModel) {
            if (orderInfo.getOrderStatus() != 0 || orderInfo.getOrderType() != PayRequest.MALL_ORDER_TYPE.yj) {
                getView().findViewById(R.id.button_confirm_send).setVisibility(View.GONE);
            }
            getView().findViewById(R.id.layout_contact_zz).setVisibility(View.GONE);
            layoutQrCode.setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.button_confirm_send).setVisibility(View.GONE);
        }
        tvOrderStatus.setText(OrderUtils.getOderStatus(orderInfo));
    }

    @Override
    public void onError(String e) {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(e);
    }

    @OnClick({R.id.iv_back, R.id.tv_look_express, R.id.tv_copy, R.id.tv_express, R.id.tv_contact,
            R.id.button_confirm_send, R.id.button_contact_zz})
    public void onViewClicked(View view) {
        // The order-dependent cases do nothing until the first order has loaded.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_look_express:
                if (mOrderInfo == null) {
                    break;
                }
                ExpressActivity.start(getContext(), mOrderInfo);
                break;
            case R.id.tv_copy:
                if (mOrderInfo == null) {
                    break;
                }
                CommonUtils.copy(getContext(), mOrderInfo.getOrderNo());
                ToastUtils.showShort("已复制");
                break;
            case R.id.tv_express:
                if (mOrderInfo == null) {
                    break;
                }
                CommonUtils.copy(getContext(), mOrderInfo.getNu());
                ToastUtils.showShort("已复制");
                break;
            case R.id.tv_contact:
                // ACTION_DIAL only fills in the dialer with the number; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mCustomerPhone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.button_confirm_send:
                if (mOrderInfo == null) {
                    break;
                }
                //确定发货 自提
                if (mOrderInfo.getOrderType() == StationConstant.MALL_ORDER_TYPE.zt) {
                    new AlertDialog.Builder(getActivity()).setTitle("是否确定发货？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mPresenter.requestConfirmSend(mOrderInfo.getOrderId());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                // Nothing needs to happen here, because the dialog closes by
                                // itself on either button.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                } else {//邮寄  填入快递单号
                    final EditText et = new EditText(getContext());
                    et.setHint("请输入快递单号");
                    new AlertDialog.Builder(getContext()).setTitle("快递信息").setView(et)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Blank input only shows a toast and sends nothing.
                                    if (et.getText().length() <= 0) {
                                        ToastUtils.showShort("请输入订单号");
                                    } else {
                                        dialog.dismiss();
                                        // The tracking number is sent exactly as typed, with no
                                        // trimming.
                                        mPresenter.requestDeliverGood(mOrderInfo.getOrderId(), et.getText().toString());
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.button_contact_zz:
                MQSingleton.getInstance().start(getActivity());
                break;
        }
    }

    /**
     * Must be called before the view is set up, because initView requests the order with this
     * value.
     */
    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    /**
     * Read on every fill of the order, so it should be set before the first load.
     */
    public void setIsZZModel(boolean isZZModel) {
        mIsZZModel = isZZModel;
    }


}
