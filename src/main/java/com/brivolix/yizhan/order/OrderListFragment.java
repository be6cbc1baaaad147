/*
 * Shows the fetched orders split by two radio tabs and a status filter popup. Each resume asks the
 * presenter for either all orders or ZZ-mode orders. The result is cached in mOrders, and
 * setTabData filters that cache by the tab and by mOrderStatus into the adapter. Tab changes and
 * menu choices only re-filter the cache without a new request, and the ZZ flag also limits row
 * actions.
 */
package com.brivolix.yizhan.order;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.adapter.OrderItemAdapter;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.info.OrderInfoActivity;
import com.brivolix.yizhan.order.refund.RefundActivity;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.OrderUtils;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Description: 订单列表
 */
public class OrderListFragment extends BaseFragment<OrderListContract.Presenter> implements OrderListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radio_post)
    RadioButton radioPostButton;
    @BindView(R.id.radio_self)
    RadioButton radioSelfButton;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_menu_name)
    TextView tvMenuName;

    /**
     * Last list delivered by onOrderSuccess; it stays null until the first successful request and
     * is the only source for tab and status filtering.
     */
    private List<Order> mOrders;

    private OrderItemAdapter mOrderItemAdapter;
    /**
     * Status filter applied on top of the tab filter; switching tabs resets it to ALL.
     */
    private OrderUtils.ORDER_STATUS mOrderStatus = OrderUtils.ORDER_STATUS.ALL;
    /**
     * Created on the first menu tap and reused after that, so its content view and item listeners
     * stay the same between openings.
     */
    private PopupWindow mPopupWindow;

    /**
     * ZZ模式，请求ZZ模式下的订单
     */
    private boolean mZZModel = false;

    /**
     * The flag must be given here, because requestOrders, the adapter and the child click handler
     * all read it.
     */
    public OrderListFragment(boolean mZZModel) {
        this.mZZModel = mZZModel;
    }

    public static OrderListFragment newInstance(boolean zZModel) {
        return new OrderListFragment(zZModel);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    protected void initView(View view) {
        initRecyclerView();

        radioPostButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioSelfButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Changing tabs clears the status filter and its label, then re-filters the cached orders,
        // so a status chosen on one tab never carries over to the other.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mOrderStatus = OrderUtils.ORDER_STATUS.ALL;
                tvMenuName.setText("全部");
                setTabData();
            }
        });

    }

    /**
     * 请求订单
     */
    private void requestOrders(){
        // mPresenter must already be set when onResume runs, because this dereferences it without
        // a check.
        if(mZZModel){
            mPresenter.requestZZOrders();
        }else{
            mPresenter.requestAllOrders();
        }
    }

    /**
     * Requesting on every resume reloads the list after the user returns from the order detail or
     * refund screens.
     */
    @Override
    public void onResume() {
        super.onResume();

        requestOrders();

    }

    private void initRecyclerView() {
        // Starts with an empty list so the empty view shows until the first result is filtered in.
        mOrderItemAdapter = new OrderItemAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mOrderItemAdapter);

        mOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mOrderItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order order = (Order)adapter.getData().get(position);
                // Only the two child views are handled here; the detail screen gets the order
                // number and the ZZ flag, and the refund screen opens only outside ZZ mode.
                if(R.id.tv_order_detail == view.getId()){
                    OrderInfoActivity.start(getContext(),order.getOrderNo(),mZZModel);
                }else if(R.id.tv_refund == view.getId()){
                    if(!mZZModel){
                        RefundActivity.start(getContext(),order.getOrderNo());
                    }
                }

            }
        });
        mOrderItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无订单"));
        // The adapter is also told about ZZ mode, so row rendering can follow the same flag as the
        // click handling.
        mOrderItemAdapter.setZZModel(mZZModel);

    }

    @Override
    public void onOrderSuccess(List<Order> orders) {
        // The unfiltered list is cached first so later tab or status changes can re-filter it
        // without another request.
        mOrders = orders;
        setTabData();

    }

    private void setTabData() {
        // With no orders yet, or an empty list, the adapter is left unchanged.
        if (mOrders != null && mOrders.size() > 0) {

            int tabSelectIndex = getTabSelectIndex();

            // The tab index is compared directly with each order's type, for example the self tab
            // gives 0 and keeps only orders whose getOrderType() is 0.
            List<Order> orders = mOrders.stream().filter(order -> order.getOrderType() == tabSelectIndex).collect(Collectors.toList());

            List<Order> resultOrders;
            // Orders of the type StationConstant.MALL_ORDER_TYPE.zt use the ZT status filter, and
            // every other type uses the YJ filter, both with the current mOrderStatus.
            if (tabSelectIndex == StationConstant.MALL_ORDER_TYPE.zt) {
                resultOrders = OrderUtils.filterZTOrder(orders, mOrderStatus);
            } else {
                resultOrders = OrderUtils.filterYJOrder(orders, mOrderStatus);
            }

            mOrderItemAdapter.setNewData(resultOrders);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    @OnClick({R.id.iv_back, R.id.layout_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.layout_menu:
                // The popup is built with outside touches enabled, so tapping outside it closes
                // it.
                if (mPopupWindow == null) {
                    View mPopView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_list_menu, null);
                    mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setOutsideTouchable(true);
                }

                // A tap on the menu opens the popup below the menu layout if it is hidden and
                // closes it if it is showing.
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(getView().findViewById(R.id.layout_menu));
                } else {
                    mPopupWindow.dismiss();
                }

                // Listeners are reattached on every tap, but the same popup content is used each
                // time, so each new listener just replaces the old one.
                setFilterMenuClick(mPopupWindow, R.id.tv_all);

                TextView tvWaitSend = mPopupWindow.getContentView().findViewById(R.id.tv_wait_send);
                TextView tvWaitGet = mPopupWindow.getContentView().findViewById(R.id.tv_wait_get);

                // On the self tab the wait-send item is hidden and the wait-get item is
                // relabelled, because the two tabs offer different status choices.
                if (getTabSelectIndex() == 0) {
                    tvWaitSend.setVisibility(View.GONE);
                    tvWaitGet.setText("待取货");
                } else {
                    tvWaitSend.setVisibility(View.VISIBLE);
                    tvWaitGet.setText("待收货");
                }

                setFilterMenuClick(mPopupWindow, R.id.tv_wait_send);
                setFilterMenuClick(mPopupWindow, R.id.tv_wait_get);
                setFilterMenuClick(mPopupWindow, R.id.tv_has_get);
                setFilterMenuClick(mPopupWindow, R.id.tv_finished);
                setFilterMenuClick(mPopupWindow, R.id.tv_refund);
                break;
            default:
                break;
        }
    }

    /**
     * Wires one popup item so that a tap closes the popup, copies the item's text into the menu
     * label, maps the item id to an ORDER_STATUS and re-filters.
     */
    private void setFilterMenuClick(PopupWindow popupWindow, int ViewId) {
        TextView tvAll = (TextView) popupWindow.getContentView().findViewById(ViewId);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvMenuName.setText(((TextView) v).getText());

                // Ids outside the six listed items leave mOrderStatus as it was.
                switch (v.getId()) {
                    case R.id.tv_all:
                        mOrderStatus = OrderUtils.ORDER_STATUS.ALL;
                        break;
                    case R.id.tv_wait_send:
                        mOrderStatus = OrderUtils.ORDER_STATUS.WAIT_SEND;
                        break;
                    case R.id.tv_wait_get:
                        mOrderStatus = OrderUtils.ORDER_STATUS.WAIT_GET;
                        break;
                    case R.id.tv_has_get:
                        mOrderStatus = OrderUtils.ORDER_STATUS.HAS_GET;
                        break;
                    case R.id.tv_finished:
                        mOrderStatus = OrderUtils.ORDER_STATUS.FINISHED;
                        break;
                    case R.id.tv_refund:
                        mOrderStatus = OrderUtils.ORDER_STATUS.REFUND;
                        break;
                }

                // For example, tapping tv_refund sets REFUND, and setTabData then shows only the
                // cached orders of the current tab that the matching OrderUtils filter keeps for
                // REFUND.
                setTabData();
            }
        });
    }

    /**
     * 获取切换标签
     */
    private int getTabSelectIndex() {
        // Only radio_self maps to 0; radio_post, and also no checked button (id -1), map to 1.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.radio_self) {
            return 0;
        } else {
            return 1;
        }
    }

}
