/*
 * Shows the user's course payment records in a vertical list. initView sets up the status bar and
 * the adapter, then asks the presenter for data. The presenter answers through
 * onCourseOrderSuccess, which swaps the records into the adapter, or through onError, which shows
 * a toast.
 */
package com.brivolix.yizhan.my.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.my.adapt.CourseOrderItemAdapter;
import com.brivolix.yizhan.my.bean.CoursePayLog;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseOrderFragment extends BaseFragment<CourseOrderContract.Presenter> implements CourseOrderContract.View {

    @BindView(R.id.rv_order_list)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    /**
     * Holds the list last delivered by the presenter; each success replaces it rather than merging
     * into it.
     */
    private List<CoursePayLog> mCoursePayLogs = new ArrayList<>();
    private CourseOrderItemAdapter mCourseOrderItemAdapter;

    public static CourseOrderFragment newInstance() {
        CourseOrderFragment fragment = new CourseOrderFragment();
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_course_order;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        // The adapter must exist before the request is sent, because onCourseOrderSuccess writes
        // straight into it.
        initRecyclerView();
        mPresenter.requestCourseOrder();
    }

    private void initRecyclerView() {
        // Starts with no data, so the empty view set below shows "暂无内容" until rows arrive, and
        // again whenever the presenter delivers an empty list.
        mCourseOrderItemAdapter = new CourseOrderItemAdapter(null);
        LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mgr);
        recyclerView.setAdapter(mCourseOrderItemAdapter);
        mCourseOrderItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
    }


    @Override
    public void onCourseOrderSuccess(List<CoursePayLog> coursePayLogs) {
        mCoursePayLogs = coursePayLogs;
        mCourseOrderItemAdapter.setNewData(coursePayLogs);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
