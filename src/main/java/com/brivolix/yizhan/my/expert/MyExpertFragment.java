/*
 * Lists the experts the user follows and lets the user open or unfollow them. initView builds the
 * list and asks the presenter for data, and onFollowExperts stores the result and hands it to the
 * adapter. A tap opens the detail screen. A long press offers a one-item dialog that asks the
 * presenter to unfollow, and on success onCancelFollowSuccess drops that expert and redraws.
 */
package com.brivolix.yizhan.my.expert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.adapter.ExpertItemAdapter;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyExpertFragment extends BaseFragment<MyExpertContract.Presenter> implements MyExpertContract.View {

    @BindView(R.id.rv_expert_list)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    /**
     * Holds the list last given by the presenter. The click handlers index into it by adapter
     * position, so it must stay the same list the adapter shows.
     */
    private List<Expert> mExpertList = new ArrayList<>();
    private ExpertItemAdapter mExpertItemAdapter;

    public static MyExpertFragment newInstance() {
        MyExpertFragment fragment = new MyExpertFragment();
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_my_expert;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        initRecyclerView();
        mPresenter.requestFollowExperts();
    }

    private void initRecyclerView() {
        mExpertItemAdapter = new ExpertItemAdapter(null);
        LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mgr);
        recyclerView.addItemDecoration(new LinearDividerDecoration(0, 1f, 0f, getResources().getColor(R.color.yz_divider_line_color)));
        recyclerView.setAdapter(mExpertItemAdapter);
        mExpertItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter and is used directly as an index here. It
                // matches the rows because the adapter and this field got the same list in
                // onFollowExperts.
                Expert expert = mExpertList.get(position);
                ExpertDetailActivity.start(getContext(), expert.getUserId());
            }
        });
        mExpertItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                String[] names = {"取消关注"};
                builder.setTitle("").
                        setItems(names, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // which is ignored because the dialog has only one item. The
                                // expert is looked up by the captured position when the item is
                                // tapped, not when the dialog opens.
                                mPresenter.requestCancelFollowExpert(mExpertList.get(position).getUserId());
                                return;
                            }
                        });
                builder.create().show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        mExpertItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
    }


    @Override
    public void onFollowExperts(List<Expert> experts) {
        mExpertList = experts;
        mExpertItemAdapter.setNewData(experts);
    }

    @Override
    public void onCancelFollowSuccess(Long expertId) {
        // Finds the first expert whose userId equals expertId. Objects.equals compares the Long
        // values and accepts nulls, whereas == would compare references. With ids [7, 12, 30] and
        // expertId 12, removePosition becomes 1 and the list becomes [7, 30]. With expertId 99,
        // nothing is removed but the list is still redrawn.
        int removePosition = -1;
        for (int i = 0; i < mExpertList.size(); i++) {
            if (Objects.equals(mExpertList.get(i).getUserId(), expertId)) {
                removePosition = i;
                break;
            }
        }
        if (removePosition >= 0) {
            mExpertList.remove(removePosition);
        }
        // mExpertList is the same object that was passed to setNewData, and notifyDataSetChanged
        // asks the RecyclerView to rebind every row from the adapter.
        mExpertItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
