/*
 * Shows the user's consultations in a vertical list and asks the presenter for them during setup.
 * Tapping a row opens the expert consultation screen for that dialogue and asks the presenter to
 * mark it read. When that succeeds, onReadySuccess sets the matching item's read flag and
 * refreshes the list, so its unread marker disappears. Errors appear as short toasts.
 */
package com.brivolix.yizhan.my.consult;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.my.adapt.MyConsultItemAdapter;
import com.brivolix.yizhan.my.bean.Consult;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyConsultFragment extends BaseFragment<MyConsultContract.Presenter> implements MyConsultContract.View {

    @BindView(R.id.rv_consult_list)
    RecyclerView recyclerView;

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    private MyConsultItemAdapter mMyConsultItemAdapter;


    public static MyConsultFragment newInstance() {
        MyConsultFragment fragment = new MyConsultFragment();
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_my_consult;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        initRecyclerView();
        // If no presenter has been attached by the time initView runs, no load is requested.
        if (mPresenter != null) {
            mPresenter.requestMyConsult();
        }
    }


    private void initRecyclerView() {
        // Starts with an empty list, so the empty view with its prompt text shows until data
        // arrives.
        mMyConsultItemAdapter = new MyConsultItemAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mMyConsultItemAdapter);
        mMyConsultItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Consult item = (Consult) adapter.getData().get(position);
                // The screen opens before the read request is sent; the request's result arrives
                // later through onReadySuccess.
                ExpertConsultActivity.start(getContext(), item.getDialogueId());
                mPresenter.requestConsultReady(item.getDialogueId());
            }
        });
        mMyConsultItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "您还未发起任何咨询"));
    }

    @Override
    public void onMyConsultSuccess(List<Consult> list) {
        mMyConsultItemAdapter.setNewData(list);
    }

    @Override
    public void onReadySuccess(Long dialogueId) {
        // Only the first item with an equal dialogue ID is updated. Objects.equals compares the
        // boxed Long values by value and tolerates null IDs.
        for(Consult consult : mMyConsultItemAdapter.getData()) {
            if (Objects.equals(consult.getDialogueId(), dialogueId)) {
                consult.setIsRead(1L);
                break;
            }
        }
        // A full refresh rebinds every row, so the adapter re-evaluates each unread marker.
        mMyConsultItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteConsultSuccess(Long id) {

    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showShort(errMsg);
    }
}
