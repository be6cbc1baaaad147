/*
 * Shows the tracking history of one order as a list, together with its carrier and tracking
 * number. setOrder must be called before the view is initialized, because initView reads the order
 * id to ask the presenter for tracking data. A successful result fills the adapter and the header
 * texts, while any error shows a toast and closes the hosting activity.
 */
package com.brivolix.yizhan.order.express;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.adapter.ExpressItemAdapter;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.QueryTrackResp;

import java.util.ArrayList;

public class ExpressFragment extends BaseFragment<ExpressContract.Presenter>
        implements ExpressContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_nu)
    TextView tvNu;

    private ExpressItemAdapter mItemAdapter;
    private Order mOrder;

    public static ExpressFragment newInstance() {
        return new ExpressFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_express;
    }

    @Override
    protected void initView(View view) {
        // The adapter is created before the request is sent, so it already exists when
        // onExpressSuccess fills it.
        initRecyclerView();
        mPresenter.requestExpressInfo(mOrder.getOrderId());
    }

    private void initRecyclerView() {
        mItemAdapter = new ExpressItemAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mItemAdapter);
    }

    @Override
    public void onExpressSuccess(QueryTrackResp result) {
        mItemAdapter.setNewData(result.getData());
        mItemAdapter.notifyDataSetChanged();

        // The carrier label uses the order's comName and falls back to com when comName is null or
        // empty; for example, comName "" and com "abc" shows "abc" after the prefix.
        tvExpressName.setText(String.format("物流公司：%s",
                TextUtils.isEmpty(mOrder.getComName()) ? mOrder.getCom() : mOrder.getComName()));
        tvNu.setText("快递单号：" + mOrder.getNu());
    }

    @Override
    public void onError(String msg) {
        // Every error closes the screen, including the empty-result message from the presenter.
        ToastUtils.showShort(msg);
        finishActivity();
    }


    public void setOrder(Order order) {
        mOrder = order;
    }
}
