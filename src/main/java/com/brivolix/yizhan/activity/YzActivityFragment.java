/*
 * Lists activities in a vertical RecyclerView. initView reads the optional id argument, installs
 * an empty ActivityAdapter and then asks the presenter for the list, whose results replace the
 * adapter's data. Tapping an item with non-empty activity content opens YzActivityInfoActivity
 * with its title and content, and items without content ignore the tap. Errors appear only as a
 * short toast.
 */
package com.brivolix.yizhan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.activity.adapter.ActivityAdapter;
import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.activity.detail.YzActivityInfoActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class YzActivityFragment extends BaseFragment<YzActivityContract.Presenter> implements YzActivityContract.View {

    @BindView(R.id.rv_activity_list)
    RecyclerView recyclerView;
    /**
     * Stays null when no id argument was given, which makes the presenter request the unfiltered
     * list.
     */
    String id;

    public static YzActivityFragment newInstance(String id) {
        YzActivityFragment fragment = new YzActivityFragment();
        // A null or empty id leaves the fragment without arguments, so id stays null in initView.
        if (!TextUtils.isEmpty(id)) {
            Bundle b = new Bundle();
            b.putString("id", id);
            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_activity_list;
    }

    @Override
    protected void initView(View view) {
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("id")) {
                id = b.getString("id");
            }
        }
        // The adapter must be installed before the request, because onMyActivitySuccess casts
        // recyclerView's adapter and would fail on a null one.
        initRecyclerView();
        mPresenter.requestActivityList(id);
    }

    private void initRecyclerView() {
        ActivityAdapter activityAdapter = new ActivityAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at click time, so it matches
                // the latest setNewData list.
                YzActivity yzActivity = (YzActivity) adapter.getData().get(position);
                if (!TextUtils.isEmpty(yzActivity.getActivityCtx())) {
                    YzActivityInfoActivity.start(getContext(), yzActivity.getTitle(), yzActivity.getActivityCtx());
                }
            }
        });
    }

    @Override
    public void onMyActivitySuccess(List<YzActivity> activities) {
        ActivityAdapter activityAdapter = (ActivityAdapter) recyclerView.getAdapter();
        // An empty list installs the "暂无活动" empty view before the data is replaced, so the
        // placeholder shows instead of a blank list.
        if (activities.size()<=0){
            activityAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无活动"));
        }
        activityAdapter.setNewData(activities);
        activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String err) {
        ToastUtils.showShort(err);
    }
}
