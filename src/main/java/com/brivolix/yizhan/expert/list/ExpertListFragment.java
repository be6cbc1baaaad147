/*
 * Shows a refreshable list of experts for one classify, with tabs that pick the sort order, and
 * opens an expert's detail screen on tap. initView sets up the refresh layout first, and its
 * autoRefresh starts the first load. The list and the title are set up after that. Loads go
 * through the presenter only when a classify id is present. Results come back in
 * onExpertsByClassify or onError, and both end the refresh spinner. mExpertList holds the last
 * list shown, so an item click can map its position to an expert.
 */
package com.brivolix.yizhan.expert.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.adapter.ExpertItemAdapter;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertSortType;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpertListFragment extends BaseFragment<ExpertListContract.Presenter>
    implements ExpertListContract.View {

  @BindView(R.id.rv_expert_list) RecyclerView recyclerView;

  @BindView(R.id.title_bar_view) CommonTitleView commonTitleView;

  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  @BindView(R.id.search_title_view) LinearLayout searchView;
  @BindView(R.id.tab_view) TabLayout tabLayout;

  /**
   * Starts empty and is replaced by each loaded list; item clicks read from it, so it must be the
   * same list the adapter shows.
   */
  private List<Expert> mExpertList = new ArrayList<>();
  private ExpertItemAdapter mExpertItemAdapter;
  private Long mClassifyId;
  private String mClassifyName;
  private String mKeyword;

  /**
   * The two constructors give classify mode and keyword mode. In keyword mode mClassifyId stays
   * null, which hides the title bar and skips every load below.
   */
  public ExpertListFragment(Long classifyId, String classifyName) {
    this.mClassifyId = classifyId;
    this.mClassifyName = classifyName;
  }

  public ExpertListFragment(String keyword) {
    this.mKeyword = keyword;
  }

  public static ExpertListFragment newInstance(Long classifyId, String classifyName) {
    return new ExpertListFragment(classifyId, classifyName);
  }

  public static ExpertListFragment newInstance(String keyword) {
    return new ExpertListFragment(keyword);
  }

  @Override protected void initView(View view) throws Exception {
    StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    StatusBarUtil.setLightMode(getActivity());
    initRefreshLayout();
    initRecyclerView();
    initTitleView();

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The tab position picks the ExpertSortType declared at that index, so the tab order in
        // the layout must match the enum order; for example, the second tab gives the second
        // constant.
        ExpertSortType sortType = ExpertSortType.values()[position];
        if (mClassifyId != null) {
          mPresenter.requestExpertsByClassify(mClassifyId, sortType);
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  private void initTitleView() {
    // A classify id means classify mode: the search bar is hidden and the title shows the classify
    // name. Without one, the title bar is hidden and the search bar stays.
    if (mClassifyId != null) {
      searchView.setVisibility(View.GONE);
      commonTitleView.setTitle(mClassifyName);
    } else {
      commonTitleView.setVisibility(View.GONE);
    }
  }

  private void initRefreshLayout() {
    // Only pull-to-refresh is used, since onExpertsByClassify replaces the whole list each time.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        if (mClassifyId != null) {
          // A refresh reloads with the DEFAULT sort regardless of which tab is selected.
          mPresenter.requestExpertsByClassify(mClassifyId, ExpertSortType.DEFAULT);
        }
      }
    });

    // Starts a refresh as if pulled, which calls the listener above for the first load.
    refreshLayout.autoRefresh();
  }

  private void initRecyclerView() {
    // Starts with no data; the empty view set below is what shows until a list arrives.
    mExpertItemAdapter = new ExpertItemAdapter(null);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    LinearDividerDecoration decoration = new LinearDividerDecoration(0);

    recyclerView.addItemDecoration(decoration);
    recyclerView.setAdapter(mExpertItemAdapter);

    mExpertItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无专家"));

    mExpertItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mExpertList, which is the same list last given to the adapter.
        Expert expert = mExpertList.get(position);
        ExpertDetailActivity.start(getContext(), expert.getUserId());
      }
    });
  }

  @Override protected int attachLayoutId() {
    return R.layout.fragment_expert_list;
  }

  /**
   * The parameter shadows the field, so this.mExpertList is needed to store it; the same list goes
   * to the adapter so click positions line up.
   */
  @Override public void onExpertsByClassify(List<Expert> mExpertList) {
    this.mExpertList = mExpertList;
    mExpertItemAdapter.setNewData(mExpertList);

    refreshLayout.finishRefresh();
  }

  /**
   * The refresh is finished on error too, so the spinner does not stay up after a failed load.
   */
  @Override public void onError(String error) {
    ToastUtils.showShort(error);
    refreshLayout.finishRefresh();
  }
}
