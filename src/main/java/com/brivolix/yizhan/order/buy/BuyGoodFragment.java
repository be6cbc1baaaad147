/*
 * Drives the purchase screen. At start it asks for the item and the default address, then chains
 * the station and points-balance requests once the item arrives. The user picks quantity, payment
 * (WeChat or points) and delivery (mail with address, or self pickup), and setTotalPrice redraws
 * the total after each change. Pay builds a PayRequest and disables the button until onBuySuccess
 * or onError. A result without WeChat data opens the order info at once. Otherwise WeChat pay
 * runs, and a PayEvent with code 0 opens the pay result. Address picks arrive as EventBus events.
 */
package com.brivolix.yizhan.order.buy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.event.PayEvent;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.order.bean.PayRequest;
import com.brivolix.yizhan.order.bean.WxPayResult;
import com.brivolix.yizhan.order.info.OrderInfoActivity;
import com.brivolix.yizhan.order.payresult.PayResultActivity;
import com.brivolix.yizhan.setting.address.AddressActivity;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.wxapi.WxPayUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyGoodFragment extends BaseFragment<BuyGoodContract.Presenter> implements BuyGoodContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView titleView;
    @BindView(R.id.root_sv)
    NestedScrollView root_sv;
    @BindView(R.id.group_pay_type)
    RadioGroup groupPayType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio_post)
    RadioButton radioPostButton;
    @BindView(R.id.radio_self)
    RadioButton radioSelfButton;
    @BindView(R.id.tv_yz_address)
    TextView tvYzAddress;
    @BindView(R.id.layout_my_post)
    LinearLayout layoutPost;
    @BindView(R.id.layout_myself)
    LinearLayout layoutMyself;
    @BindView(R.id.tv_pay)
    Button tvPay;
    /**
     * Null until onGoodInfo. The total and the plus button read it, so they need the item loaded
     * first.
     */
    private Good mGood;
    /**
     * Quantity, never below 1 and kept equal to tvCount's text, which requestBuyGood reads back as
     * the number.
     */
    private int mCount = 1;
    private Long mItemId;
    /**
     * Points balance from onIntegralSuccess; null until that arrives.
     */
    private Long mCurrentJf;
    private Address mPostAddress;
    /**
     * Set on each buy result so the PayEvent handler can open the result page for that order.
     */
    private String mOrderNo;

    public BuyGoodFragment(Long itemId) {
        mItemId = itemId;
    }

    public static BuyGoodFragment newInstance(Long itemId) {
        return new BuyGoodFragment(itemId);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_buy_good;
    }

    @Override
    protected void initView(View rootView) {
        root_sv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        root_sv.setFocusable(true);
        root_sv.setFocusableInTouchMode(true);

        // Transparent button drawables hide the radio circles on the two delivery choices.
        radioPostButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioSelfButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Item details come first; onGoodInfo then chains the station and points requests.
        mPresenter.requestGoodInfo(mItemId);

        mPresenter.requestDefaultAddress();
    }

    @Override
    public void onBuySuccess(WxPayResult wxPayResult) {
        mOrderNo = wxPayResult.getOrderNo();
        // With no WeChat data the order needs no further payment step, so the screen closes and
        // the order info opens. Otherwise the WeChat pay flow starts, and its outcome comes back
        // later as a PayEvent.
        if (wxPayResult.getWxPayBean() == null) {
            finishActivity();
            OrderInfoActivity.start(getContext(), mOrderNo, false);
            ToastUtils.showShort("支付成功");
        } else {
            WxPayUtil.wechatPay(getContext(), getActivity(), wxPayResult.getWxPayBean());
        }
        // Re-enables pay after either branch, undoing the disable done in the pay click.
        tvPay.setEnabled(true);
    }

    @Override
    public void onGoodInfo(Good good) {
        mPresenter.requestYzInfo(good.getStationId());
        mGood = good;
        setTotalPrice();
        // Item type 1 hides the payment chooser, so payment stays at whichever option the group
        // already has checked.
        if (good.getItemType() == 1) {
            getView().findViewById(R.id.layout_pay_type).setVisibility(View.GONE);
        }
        mPresenter.requestIntegral();
    }

    @Override
    public void onIntegralSuccess(Long integral) {
        mCurrentJf = integral;
        // Points pay is disabled when the item has no points price or the balance is below one
        // unit. Example: a balance of 80 against an item of 100 disables it. Larger counts are
        // checked by the plus button instead.
        if (mGood.getIntegral() == null || mCurrentJf < mGood.getIntegral()) {
            getView().findViewById(R.id.radio_jf_pay).setEnabled(false);
        }
        ((TextView) getView().findViewById(R.id.tv_jf_balance)).setText(integral + "积分");
    }

    @Override
    public void onYzInfoSuccess(Station station) {
        // A null station leaves the pickup address text as it was.
        if (station != null) {
            tvYzAddress.setText(station.getProvince() +
                    station.getCity() + station.getCounty() + station.getAddress());
        }
    }

    @Override
    public void onDefaultAddressSuccess(Address address) {
        if (address != null) {
            setDefaultAddress(address);
        } else {
            // Without a default address the block is hidden and mPostAddress stays null, so mail
            // delivery is refused at pay time until an address event arrives.
            getView().findViewById(R.id.layout_default_address).setVisibility(View.GONE);
        }
    }

    /**
     * Stores the address used for mail orders and shows its phone, name and address. Used both for
     * the default address and for addresses posted as events.
     */
    private void setDefaultAddress(Address address) {
        mPostAddress = address;

        getView().findViewById(R.id.layout_default_address).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.tv_post_phone)).setText(address.getPhone());
        ((TextView) getView().findViewById(R.id.tv_post_name)).setText(address.getAddressee());
        ((TextView) getView().findViewById(R.id.tv_post_address)).setText(address.getAddress());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        tvPay.setEnabled(true);
    }

    @OnClick({R.id.iv_jia, R.id.radio_wx_pay, R.id.radio_jf_pay, R.id.radio_post, R.id.radio_self,
            R.id.iv_jian, R.id.tv_edit_address, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jia:
                // Under WeChat pay the count grows freely. Under points it grows only if the new
                // total fits the balance. Example: item 30, balance 100, going from 3 to 4 needs
                // 120 and is refused.
                if (groupPayType.getCheckedRadioButtonId() == R.id.radio_wx_pay || (mCount + 1) * mGood.getIntegral() <= mCurrentJf) {
                    tvCount.setText(String.valueOf(++mCount));
                    setTotalPrice();
                }
                break;
            // Switching payment only redraws the total; the current count is not checked again
            // against the points balance.
            case R.id.radio_wx_pay:
            case R.id.radio_jf_pay:
                setTotalPrice();
                break;
            case R.id.iv_jian:
                // The count stops at 1.
                if (mCount > 1) {
                    tvCount.setText(String.valueOf(--mCount));
                    setTotalPrice();
                }
                break;
            case R.id.radio_post:
                layoutMyself.setVisibility(View.GONE);
                layoutPost.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_self:
                layoutPost.setVisibility(View.GONE);
                layoutMyself.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_edit_address:
                // Opens the address screen. An Address posted on EventBus then reaches
                // onAddressEvent and replaces the shown address.
                AddressActivity.start(getContext(), true);
                break;
            case R.id.tv_pay:
                // Taps before the item has loaded do nothing.
                if (mGood == null) return;
                // Mail delivery needs an address and sends order type yj with its id, while self
                // pickup sends zt without one. The button is disabled after sending to block
                // duplicate orders until a callback re-enables it.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radio_post) {
                    if (mPostAddress == null) {
                        ToastUtils.showShort("请添加收货人信息");
                        return;
                    }

                    PayRequest request = new PayRequest();
                    request.setAddresId(mPostAddress.getAddresId());
                    request.setOrderType(PayRequest.MALL_ORDER_TYPE.yj);
                    requestBuyGood(request);
                    tvPay.setEnabled(false);

                } else {
                    PayRequest request = new PayRequest();
                    request.setOrderType(PayRequest.MALL_ORDER_TYPE.zt);
                    requestBuyGood(request);
                    tvPay.setEnabled(false);
                }
                break;
        }
    }

    /**
     * WeChat pay shows price times count with trailing zeros stripped: 12.50 × 2 = 25.00 displays
     * as 25, and toPlainString keeps 100 from printing as 1E+2. Points pay shows integral times
     * count, such as 30 × 3 = 90, with the points icon in place of the yuan sign.
     */
    private void setTotalPrice() {
        if (groupPayType.getCheckedRadioButtonId() == R.id.radio_wx_pay) {
            getView().findViewById(R.id.iv_ji_fen).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_rmb).setVisibility(View.VISIBLE);
            tvTotalPrice.setText(mGood.getPrice().multiply(BigDecimal.valueOf(mCount)).stripTrailingZeros().toPlainString());
        } else {
            getView().findViewById(R.id.iv_ji_fen).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_rmb).setVisibility(View.GONE);
            tvTotalPrice.setText(String.valueOf(mGood.getIntegral() * mCount));

        }
    }

    /**
     * Payment follows the checked radio. The number is parsed from tvCount's text, which mirrors
     * mCount.
     */
    private void requestBuyGood(PayRequest request) {
        if (groupPayType.getCheckedRadioButtonId() == R.id.radio_wx_pay) {
            request.setPayment(PayRequest.PAYMENT.WX);
        } else {
            request.setPayment(PayRequest.PAYMENT.INTEGRAL);
        }
        request.setItemId(mGood.getItemId());
        request.setNumber(Long.valueOf(tvCount.getText().toString()));
        mPresenter.requestBuyGood(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and paired with unregister in onDestroy, so pay
        // and address events still arrive while another screen is on top.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        // Only result code 0 opens the pay result for mOrderNo and closes this screen. Other codes
        // leave the screen open with pay already re-enabled.
        if (event.resultCode == 0) {
            PayResultActivity.start(getContext(), mOrderNo);
            finishActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(Address postAddress) {
        setDefaultAddress(postAddress);
    }
}
