/*
 * Shows refund orders in a list that the user can narrow by status from a drop-down menu. Each
 * onResume asks the presenter for the whole list. The reply lands in onOrderSuccess and is kept in
 * mRefundOrders. filterListData then passes it through OrderUtils.filterZZRefundOrder with the
 * current mOrderStatus before handing the result to the adapter. Picking a menu entry changes
 * mOrderStatus and refilters the kept list without a new request, while row buttons open the
 * detail or refund screen for that row's order.
 */
package com.brivolix.yizhan.order.zzrefund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.adapter.RefundItemAdapter;
import com.brivolix.yizhan.order.bean.OrderRefund;
import com.brivolix.yizhan.order.info.OrderInfoActivity;
import com.brivolix.yizhan.order.refund.zz.ZZRefundActivity;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.OrderUtils;

import java.util.ArrayList;
import java.util.List;

public class ZZRefundListFragment extends BaseFragment<ZZRefundListContract.Presenter>
        implements ZZRefundListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_menu_name)
    TextView tvMenuName;

    /**
     * Created on the first menu tap and reused afterwards, so every tap works on the same content
     * view.
     */
    private PopupWindow mPopupWindow;
    private RefundItemAdapter mOrderItemAdapter;
    /**
     * Last list the server returned, before filtering; status changes filter from this list, so
     * they need no new request.
     */
    private List<OrderRefund> mRefundOrders;
    /**
     * Current filter choice, starting at ALL. Only filterListData applies it; a fresh server
     * result is passed through it too.
     */
    private OrderUtils.ZZ_REFUND_ORDER_STATUS mOrderStatus = OrderUtils.ZZ_REFUND_ORDER_STATUS.ALL;

    public static ZZRefundListFragment newInstance() {
        return new ZZRefundListFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_zz_refund_list;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    private void requestOrders() {
        // 请求中转退款订单
        mPresenter.requestZZOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume reloads the list each time the screen comes back to the
        // front, including after the detail or refund screens close.
        requestOrders();
    }


    private void initRecyclerView() {
        // Starts with an empty list, and rows only ever arrive through filterListData.
        mOrderItemAdapter = new RefundItemAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mOrderItemAdapter);
        mOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mOrderItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the filtered list, so
                // it matches the row the user tapped.
                OrderRefund refundOrder = (OrderRefund) adapter.getData().get(position);
                if (R.id.tv_order_detail == view.getId()) {
                    // 订单详情
                    OrderInfoActivity.start(getContext(), refundOrder.getOrderNo(), true);
                } else if (R.id.tv_refund == view.getId()) {
                    // 退款
                    ZZRefundActivity.start(getContext(), refundOrder.getOrderNo(), refundOrder);
                }
            }
        });
        // Shown whenever the adapter's data is empty, including when the filter matches no order.
        mOrderItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无订单"));

    }

    @Override
    public void onOrderSuccess(List<OrderRefund> refundOrders) {
        // The full list is kept so that later filter changes can reuse it.
        mRefundOrders = refundOrders;
        filterListData();
    }

    private void filterListData() {
        List<OrderRefund> filterOrders = OrderUtils.filterZZRefundOrder(mRefundOrders, mOrderStatus);
        // The adapter's data is replaced as a whole, so rows from a previous filter or earlier
        // reply do not remain.
        mOrderItemAdapter.setNewData(filterOrders);
        mOrderItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.iv_back, R.id.layout_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back arrow closes the host activity.
                finishActivity();
                break;
            case R.id.layout_menu:
                // 点击菜单
                if (mPopupWindow == null) {
                    View popView = LayoutInflater.from(getContext())
                            .inflate(R.layout.layout_zz_refund_menu, null);

                    mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setOutsideTouchable(true);
                }

                // The same tap toggles the menu: it opens below layout_menu when hidden and closes
                // it when shown.
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(getView().findViewById(R.id.layout_menu));
                } else {
                    mPopupWindow.dismiss();
                }
                // Listeners are set on the popup's single content view after every tap;
                // setOnClickListener replaces the previous one, so each entry keeps exactly one
                // listener.
                setFilterMenuClick(mPopupWindow, R.id.tv_all);
                setFilterMenuClick(mPopupWindow, R.id.tv_buyer_refund);
                setFilterMenuClick(mPopupWindow, R.id.tv_station_approve);
                setFilterMenuClick(mPopupWindow, R.id.tv_home_approve);
                setFilterMenuClick(mPopupWindow, R.id.tv_finished);
                break;
            default:
                break;
        }

    }

    /**
     * Wires one menu entry. A tap closes the popup, copies the entry's text into tvMenuName as the
     * visible filter label, maps the entry id to a status and refilters the kept list. For
     * example, tapping tv_station_approve sets STATION_APPROVE, and the list then shows only what
     * filterZZRefundOrder keeps for it.
     */
    private void setFilterMenuClick(PopupWindow popupWindow, int menuId) {
        TextView tvLevel1Permit = ((TextView) popupWindow.getContentView().findViewById(menuId));
        tvLevel1Permit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvMenuName.setText(((TextView) v).getText());
                // An id not listed here leaves mOrderStatus unchanged, but the list is still
                // refiltered below.
                switch (v.getId()) {
                    case R.id.tv_all:
                        mOrderStatus = OrderUtils.ZZ_REFUND_ORDER_STATUS.ALL;
                        break;
                    case R.id.tv_buyer_refund:
                        mOrderStatus = OrderUtils.ZZ_REFUND_ORDER_STATUS.REFUND;
                        break;
                    case R.id.tv_station_approve:
                        mOrderStatus = OrderUtils.ZZ_REFUND_ORDER_STATUS.STATION_APPROVE;
                        break;
                    case R.id.tv_home_approve:
                        mOrderStatus = OrderUtils.ZZ_REFUND_ORDER_STATUS.HQ_APPROVE;
                        break;
                    case R.id.tv_finished:
                        mOrderStatus = OrderUtils.ZZ_REFUND_ORDER_STATUS.FINISH;
                        break;
                }
                filterListData();
            }
        });
    }

}
