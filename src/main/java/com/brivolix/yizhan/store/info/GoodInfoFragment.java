/*
 * Shows one good's details. initView asks the presenter for the good. onGoodInfoSuccess fills the
 * views, stores the good and its station id, and asks the presenter to record a footprint. Clicks
 * go through onViewClicked to other screens, using mGoodId or the stored station id. onInfoError
 * ends the screen, while onError only shows a toast.
 */
package com.brivolix.yizhan.store.info;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.buy.BuyGoodActivity;
import com.brivolix.yizhan.station.shop.YzGoodActivity;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.yzinfo.YzInfoActivity;
import com.brivolix.yizhan.utils.BigImageUtils;
import com.brivolix.yizhan.utils.HtmlUtils;
import com.brivolix.yizhan.utils.MQSingleton;
import com.brivolix.yizhan.utils.UrlUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodInfoFragment extends BaseFragment<GoodInfoContract.Presenter> implements GoodInfoContract.View {

    @BindView(R.id.iv_good_image)
    ImageView ivGoodImage;
    @BindView(R.id.tv_yz_name)
    TextView tvYzName;
    @BindView(R.id.tv_yz_price)
    TextView tvYzPrice;

    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_jf_price)
    TextView tvJfPrice;

    /**
     * Set by onGoodInfoSuccess and null until the good has loaded.
     */
    private Good mGoodInfo;
    private Long mGoodId;
    /**
     * Station id taken from the loaded good and used by the shop and station buttons.
     */
    private Long mStationId;

    /**
     * mGoodId is fixed at construction and used for the detail request, the footprint and the buy
     * button.
     */
    public GoodInfoFragment(Long mGoodId) {
        this.mGoodId = mGoodId;
    }

    public static GoodInfoFragment newInstance(Long goodId) {
        return new GoodInfoFragment(goodId);
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        mPresenter.requestGoodInfo(mGoodId);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_good_info;
    }

    @Override
    public void onGoodInfoSuccess(Good info) {
        mGoodInfo = info;
        // The footprint request is sent on every successful load, before the views are filled.
        mPresenter.requestAddFootPrint(mGoodId);
        // itemType 0 shows the points price, so integral 500 reads "500积分". Any other type hides
        // the whole layout_jf block.
        if (info.getItemType() == 0) {
            tvJfPrice.setText(info.getIntegral() + "积分");
        } else {
            getView().findViewById(R.id.layout_jf).setVisibility(View.GONE);
        }
        tvYzName.setText(info.getStationName());
        tvTitle.setText(info.getName());
        // stripTrailingZeros followed by toPlainString removes padding zeros without scientific
        // notation: 12.50 shows as "12.5" and 100.00 as "100", not "1E+2".
        tvYzPrice.setText(info.getPrice().stripTrailingZeros().toPlainString());
        if (!TextUtils.isEmpty(info.getDetails())) {
            // Detail HTML passes through HtmlUtils.getNewData and is loaded with a null base URL.
            // Empty details hide the WebView.
            tvContent.loadDataWithBaseURL(null, HtmlUtils.getNewData(info.getDetails()), "text/html", "utf-8", null);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getUnitStr())) {
            // A unit "kg" is shown as "/kg" after the price. With no unit, the view keeps whatever
            // visibility the layout gives it.
            tvUnit.setText("/" + info.getUnitStr());
            tvUnit.setVisibility(View.VISIBLE);
        }
        // The cover path goes through UrlUtil.coverUrl before Glide loads it.
        Glide.with(getContext()).load(UrlUtil.coverUrl(info.getCover())).into(ivGoodImage);
        mStationId = info.getStationId();
    }

    @Override
    public void onInfoError(String msg) {
        // An empty message falls back to a fixed "good does not exist" text, and the activity is
        // finished in both cases.
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "商品不存在!" : msg);
        finishActivity();
    }

    @Override
    public void onError(String msg) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);

    }

    @OnClick({R.id.iv_back, R.id.layout_shop, R.id.layout_yi_zhan,
            R.id.tv_buy_now, R.id.layout_contact, R.id.iv_good_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.layout_shop:
                YzGoodActivity.start(getContext(), mStationId);
                break;
            case R.id.layout_yi_zhan:
                YzInfoActivity.start(getContext(), mStationId);
                break;
            case R.id.tv_buy_now:
                BuyGoodActivity.start(getContext(), mGoodId);
                break;
            case R.id.layout_contact:
                MQSingleton.getInstance().start(getActivity());
                break;
            // Opens the cover full size as the single image at index 0. It reads mGoodInfo, which
            // is set in onGoodInfoSuccess; until then the tap is ignored.
            case R.id.iv_good_image:
                if (mGoodInfo == null) break;
                List<String> urls = new ArrayList<>();
                urls.add(mGoodInfo.getCover());
                BigImageUtils.showLargeImage(getContext(), urls, view, 0);
                break;
            default:
                break;
        }
    }

}
