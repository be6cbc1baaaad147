/*
 * Shows the expert replies in a RecyclerView. initView builds the list and asks the presenter for
 * data, then onConsultMessageSuccess fills the adapter and asks the presenter to switch the
 * replies' status. Tapping a row opens the consultation dialogue for that row, and errors appear
 * as short toasts.
 */
package com.brivolix.yizhan.message.expert;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.bean.MessageRecord;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.message.adapter.ExpertMessageItemAdapter;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpertMessageFragment extends BaseFragment<ExpertMessageContract.Presenter> implements ExpertMessageContract.View{

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ExpertMessageItemAdapter mExpertMessageItemAdapter;

    public static ExpertMessageFragment newInstance(){
        return new ExpertMessageFragment();
    }

    @Override
    protected int attachLayoutId() {
        // Reuses the fragment_sys_message layout, which must hold title_bar_view and recyclerView
        // for the bindings to succeed.
        return R.layout.fragment_sys_message;
    }

    @Override
    protected void initView(View root) {
        initRecyclerView();
        // The adapter is built before the request is sent, so a response always finds an adapter
        // to fill.
        mPresenter.requestConsultMessage();
        commonTitleView.setTitle("咨询回复");
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView(){
        mExpertMessageItemAdapter = new ExpertMessageItemAdapter(new ArrayList<>());
        //设置排版
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        recyclerView.setAdapter(mExpertMessageItemAdapter);
        //设置item点击事件
        mExpertMessageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MessageRecord> messageRecords = adapter.getData();
                // The position indexes the adapter's current data, so the dialogue opened is the
                // one for the tapped row.
                ExpertConsultActivity.start(getContext(),messageRecords.get(position).getDialogueId());
            }
        });
        //设置空view
        mExpertMessageItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无咨询回复"));
    }

    @Override
    public void onConsultMessageSuccess(List<MessageRecord> list) {
        // Replaces the whole list; an empty list shows the empty view with "暂无咨询回复".
        mExpertMessageItemAdapter.setNewData(list);
        // The status change is requested only after a successful load, so it never runs when
        // fetching the list failed.
        mPresenter.requestConsultReady();
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }
}
