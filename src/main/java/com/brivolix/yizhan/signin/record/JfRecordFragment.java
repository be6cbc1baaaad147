/*
 * Shows the user's point total and their point records across three tabs: all, gained and spent.
 * initView builds a ViewPager of three RecyclerViews tied to a DslTabLayout, then asks the
 * presenter for page 1 with 100 items. onJfRecordSuccess stores the returned list, and
 * setPageViewData filters it into the three adapters, which getAdapter recovers from the pager's
 * views by position. Tab order and view order must therefore stay aligned.
 */
package com.brivolix.yizhan.signin.record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.signin.adapt.BBCPointItemAdapter;
import com.brivolix.yizhan.signin.bean.BBCPointRecordVo;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.TabItemFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class JfRecordFragment extends BaseFragment<JfRecordContract.Presenter> implements JfRecordContract.View {
    @BindView(R.id.tabLayout)
    DslTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    CommonPagerAdapter mViewPagerAdapter;
    @BindView(R.id.tv_jf)
    TextView tvJF;
    /**
     * Holds the last list delivered by onJfRecordSuccess. setPageViewData reads it, and it stays
     * null until the first non-null response arrives.
     */
    List<BBCPointRecordVo.BBCPointRecord> mRecordList;

    public static JfRecordFragment newInstance() {
        return new JfRecordFragment();
    }

    @Override
    protected void initView(View rootView) {
        initPageView();
        // The pages are built before the request, because the response handler fills the adapters
        // that getAdapter pulls from the pager's views.
        mPresenter.requestJfRecords(1,100);
    }

    private void initPageView() {
        mViewPagerAdapter = new CommonPagerAdapter(new ArrayList<>());
        mViewPager.setAdapter(mViewPagerAdapter);

        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("获取");
        titleList.add("支出");
        mViewPagerAdapter.setTitles(titleList);


        List<View> tabViewList = new ArrayList<>();
        // Each title gets both a tab view and its own RecyclerView with a separate adapter, so
        // pager positions 0, 1 and 2 match the three titles.
        for (int i = 0; i < titleList.size(); i++) {
            View view = createPointRecyclerView();
            tabViewList.add(view);

            mTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), titleList.get(i)));
        }
        mViewPagerAdapter.setViews(tabViewList);
        // Ties page swipes and tab selection together.
        ViewPager1Delegate.Companion.install(mViewPager, mTabLayout);
        mViewPagerAdapter.notifyDataSetChanged();
    }

    public RecyclerView createPointRecyclerView(){
        BBCPointItemAdapter mAdapter = new BBCPointItemAdapter(new ArrayList<>());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置一个分割线
        recyclerView.addItemDecoration(new LinearDividerDecoration(0,0.5f,20f,getResources().getColor(R.color.yz_divider_line_color)));
        // 设置Adapter
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    /**
     * Tab 0 gets the whole list, tab 1 only records with pl_points above zero, and tab 2 only
     * records below zero. A zero-point record appears only under the all tab, so amounts 5, 0 and
     * -3 give lists of three, one and one.
     */
    public void setPageViewData(){
        BBCPointItemAdapter allAdapter = getAdapter(0);
        allAdapter.setNewData(mRecordList);
        // An empty list installs the placeholder view so the page is not blank.
        if (allAdapter.getData().size() <= 0) {
            allAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无记录"));
        }
        allAdapter.notifyDataSetChanged();

        BBCPointItemAdapter getAdapter = getAdapter(1);
        List<BBCPointRecordVo.BBCPointRecord> getRecords = mRecordList.stream().filter(record -> record.getPl_points() > 0).collect(Collectors.toList());
        getAdapter.setNewData(getRecords);
        if (getAdapter.getData().size() <= 0) {
            getAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无记录"));
        }
        getAdapter.notifyDataSetChanged();

        BBCPointItemAdapter exitAdapter = getAdapter(2);
        List<BBCPointRecordVo.BBCPointRecord> exitRecords = mRecordList.stream().filter(record -> record.getPl_points() < 0).collect(Collectors.toList());
        exitAdapter.setNewData(exitRecords);
        if (exitAdapter.getData().size() <= 0) {
            exitAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无记录"));
        }
        exitAdapter.notifyDataSetChanged();
    }

    /**
     * The casts hold because createPointRecyclerView makes every pager view a RecyclerView with a
     * BBCPointItemAdapter; position must be 0 to 2.
     */
    private BBCPointItemAdapter getAdapter(int position){
        RecyclerView view = (RecyclerView) mViewPagerAdapter.getViews().get(position);
        return (BBCPointItemAdapter) view.getAdapter();

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishActivity();
        }
    }


    @Override
    public void onJfRecordSuccess(BBCPointRecordVo pointRecord) {
        // A null record object, which the presenter sends for an empty success, leaves the total
        // and tabs as they were.
        if (pointRecord == null)return;
        // The total comes from the response itself, not from summing the record list.
        tvJF.setText(pointRecord.getIntegrate().toString());
        mRecordList = pointRecord.getDatas();
        setPageViewData();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_jf_info;
    }
}
