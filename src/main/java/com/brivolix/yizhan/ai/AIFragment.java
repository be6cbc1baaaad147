/*
 * Drives the course home screen: a collapsing header with a banner, a tab row, and a ViewPager
 * with one RecyclerView per course category. initView wires up the refresh layout, pager and
 * banner, then asks the presenter for categories. setCourseClassifies builds one tab and one page
 * per category, in list order, and starts a refresh. The refresh listener and page selection both
 * request courses for a page index, and setCourseList fills that page's adapter. mCourseClassify
 * and the pager adapter's views share indexes, so each position maps one category to its page and
 * adapter type.
 */
package com.brivolix.yizhan.ai;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.decoration.GroupedGridItemDecoration;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.ai.adapter.CourseHomeAdapter;
import com.brivolix.yizhan.ai.adapter.JournalAdapter;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoActivity;
import com.brivolix.yizhan.ai.list.CourseListActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.ui.control.CommonTitleViewNew;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.utils.UnReadMessageManager;
import com.brivolix.yizhan.utils.YzViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class AIFragment extends BaseFragment<AIContract.Presenter> implements AIContract.View {
    @BindView(R.id.title_bar_view)
    CommonTitleViewNew titleView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tab_layout)
    DslTabLayout dslTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    XBanner xBannerView;

    /**
     * Holds the page views; the indexes of getViews() match those of mCourseClassify.
     */
    private CommonPagerAdapter mCommonPagerAdapter;
    /**
     * Categories in tab order. This is null until setCourseClassifies assigns it, so the refresh
     * listener and requestCourse check it before indexing.
     */
    private List<CourseClassify> mCourseClassify;

    public static AIFragment newInstance() {
        return new AIFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_ai;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        //消息通知
        UnReadMessageManager.getInstance().addBadge(titleView.getRightIcon());
        initRefreshLayout();
        initPageView();
        initBannerView();
        titleView.setFragment(this);
        // Categories are fetched first. Course and banner loads follow from the refresh that
        // setCourseClassifies starts.
        mPresenter.requestCourseClassifies();
        initToolBar();
    }

    private void initToolBar() {
        // The tab row's height is known only after layout. The toolbar setup therefore waits for a
        // global layout pass, then removes the listener so it runs just once.
        dslTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleView.initToolBar(collapsingToolbarLayout, appBarLayout, dslTabLayout.getHeight());
                dslTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initPageView() {
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());
        mViewPager.setAdapter(mCommonPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loads a page lazily: its courses are requested only when it is shown with no
                // data. The adapter cast follows the type chosen for this index in
                // setCourseClassifies, where video categories get CourseHomeAdapter and every
                // other type gets JournalAdapter.
                CourseClassify classify = mCourseClassify.get(position);
                RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(position);
                if (classify.getCourseType() == StationConstant.COURSE_TYPE.VIDEO) {
                    CourseHomeAdapter adapter = (CourseHomeAdapter) recyclerView.getAdapter();
                    if (!adapter.hasData()) {
                        requestCourse(position);
                    }
                } else {
                    JournalAdapter adapter = (JournalAdapter) recyclerView.getAdapter();
                    if (adapter.getData().isEmpty()) {
                        requestCourse(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initBannerView() {
        YzViewUtils.initBannerView(getContext(), xBannerView, true, 0.4375f);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is used; loading further pages is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    // With categories loaded, a refresh reloads just the visible tab after
                    // scrolling it to the top. Otherwise it retries the category request, which
                    // builds the tabs and starts another refresh.
                    if (mCourseClassify != null && mCourseClassify.size() > 0) {
                        // The tab row's current index picks the page, and ViewPager1Delegate keeps
                        // the tab row in step with the pager.
                        int currentItem = dslTabLayout.getCurrentItemIndex();
                        RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(currentItem);
                        recyclerView.scrollToPosition(0);
                        mPresenter.requestCourse(currentItem, mCourseClassify.get(currentItem).getClassifyId());
                    } else {
                        mPresenter.requestCourseClassifies();
                    }
                    // The banner is fetched only while it has no items, so a refresh with banners
                    // already shown does not reload them.
                    if (xBannerView.getRealCount() <= 0) {
                        mPresenter.requestCourseBanner();
                    }
                }
            }
        });
    }

    @Override
    public void setCourseList(int position, CourseResponse responses) {
        // position must still index the same category as when the request was made. For example, a
        // result for position 2 writes into the third page's adapter.
        CourseClassify classify = mCourseClassify.get(position);
        RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(position);
        if (classify.getCourseType() == StationConstant.COURSE_TYPE.VIDEO) {
            CourseHomeAdapter adapter = (CourseHomeAdapter) recyclerView.getAdapter();
            adapter.setData(responses);
            adapter.notifyDataChanged();
        } else {
            JournalAdapter adapter = (JournalAdapter) recyclerView.getAdapter();
            adapter.setNewData(responses.getNewList());
            adapter.notifyDataSetChanged();
        }

        // Stops the refresh indicator that was started by a pull or by autoRefresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void setCourseClassifies(List<CourseClassify> courseClassifies) {
        // This runs before the null check, so even a null list starts a refresh. If categories
        // were never set, the refresh listener then requests them again.
        refreshLayout.autoRefresh();
        if (courseClassifies != null) {
            mCourseClassify = courseClassifies;
            // Existing tabs are cleared so a repeated load does not append duplicates.
            dslTabLayout.removeAllViews();
            List<View> views = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (CourseClassify classify : courseClassifies) {
                titles.add(classify.getName());
                dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), classify.getName()));
                // The page kind follows the course type: video categories get a grouped course
                // grid, and all other types get a journal grid.
                if (classify.getCourseType().equals(StationConstant.COURSE_TYPE.VIDEO)) {
                    views.add(createVideoView());
                } else {
                    views.add(createJournalView());
                }
            }
            mCommonPagerAdapter.setViews(views);
            mCommonPagerAdapter.setTitles(titles);
            // Links the pager and the tab row so that selecting either one moves the other.
            ViewPager1Delegate.Companion.install(mViewPager, dslTabLayout);
            mCommonPagerAdapter.notifyDataSetChanged();
        }
    }

    private View createVideoView() {
        RecyclerView view = new RecyclerView(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
        CourseHomeAdapter homeAdapter = new CourseHomeAdapter(getContext());
        // Two columns per row, laid out by group according to homeAdapter.
        view.setLayoutManager(new GroupedGridLayoutManager(getContext(), 2, homeAdapter));
        view.addItemDecoration(new GroupedGridItemDecoration(homeAdapter, 0, null,
                SizeUtils.dp2px(5), null, SizeUtils.dp2px(6), null,
                SizeUtils.dp2px(4), null));
        view.setAdapter(homeAdapter);
        homeAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // A click resolves the course from its group's data. Video courses open the detail
                // screen by id; other courses open the journal detail with the whole Course.
                List<Course> courses = ((CourseHomeAdapter) adapter).getGroupData(groupPosition);
                Course course = courses.get(childPosition);
                if (course.getCourseType().equals(StationConstant.COURSE_TYPE.VIDEO)) {
                    CourseInfoActivity.start(getContext(), course.getCourseId());
                } else {
                    JournalInfoActivity.start(getContext(), course);
                }
            }
        });

        homeAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // A header opens the full list for the tab currently shown. The last argument is
                // true only for the first group: groupPosition 0 gives true, and 1 gives false.
                int currentItem = dslTabLayout.getCurrentItemIndex();
                CourseClassify classify = mCourseClassify.get(currentItem);
                CourseListActivity.start(getContext(), classify.getClassifyId(),
                        classify.getName(), groupPosition == 0);
            }
        });

        return view;
    }

    private View createJournalView() {
        RecyclerView view = new RecyclerView(getContext());
        view.setBackgroundColor(Color.WHITE);
        JournalAdapter journalAdapter = new JournalAdapter(new ArrayList<>());
        // The header is inflated without a parent and added above the three-column grid.
        journalAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.layout_journal_header_view, null));
        view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view.setAdapter(journalAdapter);
        journalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                List<Course> courses = adapter.getData();
                Course course = courses.get(position);
                JournalInfoActivity.start(getContext(), course);
            }
        });
        return view;
    }

    @Override
    public void onBannerSuccess(List<MallBanner> bannerList) {
        xBannerView.setBannerData(bannerList);
    }

    private void requestCourse(int position) {
        // Without categories there is nothing to load, so only the refresh indicator is stopped.
        if (mCourseClassify != null && mCourseClassify.size() > 0) {
            CourseClassify classify = mCourseClassify.get(position);
            mPresenter.requestCourse(position, classify.getClassifyId());
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(String message) {
        // Ends any running refresh so the indicator does not stay on after a failure.
        ToastUtils.showShort(message);
        refreshLayout.finishRefresh();
    }

    @OnClick(R.id.iv_all_classify)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_all_classify:
                // Opens the full course list with -1L, no name and true, unlike header clicks,
                // which pass a real category.
                CourseListActivity.start(getContext(), -1L, null, true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the addBadge from initView on the same right icon.
        UnReadMessageManager.getInstance().removeBadge(titleView.getRightIcon());
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the title bar after the base handling.
        titleView.onActivityResult(requestCode, resultCode, data);
    }
}
