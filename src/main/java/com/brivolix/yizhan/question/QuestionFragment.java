package com.brivolix.yizhan.question;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.adapter.QuestionAdapter;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.ui.control.CommonTitleViewNew;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.utils.UnReadMessageManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答主界面
 */
public class QuestionFragment extends BaseFragment<QuestionContract.Presenter> implements QuestionContract.View {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.title_bar_view)
    CommonTitleViewNew titleView;

    @BindView(R.id.tab_layout)
    DslTabLayout dslTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    CommonPagerAdapter mCommonPagerAdapter;
    /**
     * One page size serves both the request and the end-of-list check in setQuestionData.
     */
    private Integer mPageSize = 20;

    public static QuestionFragment newInstance() {
        QuestionFragment health = new QuestionFragment();
        return health;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initView(View view) {
        initViewPager();

        // This badge is removed in onDestroyView. Keep the two calls paired.
        UnReadMessageManager.getInstance().addBadge(titleView.getRightIcon());

        initToolBar();
        titleView.setFragment(this);
        // Tabs are requested after initViewPager because setTabsData fills mCommonPagerAdapter.
        mPresenter.requestTabsData();
    }

    private void initToolBar() {
        titleView.initToolBar(collapsingToolbarLayout, appBarLayout);
    }

    /**
     * Sets up one tab page. Its listeners are bound to that tab's classifyId.
     */
    private void initRefreshLayout(SmartRefreshLayout smartRefreshLayout, long classifyId) {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1.
                mPresenter.requestQuestions(classifyId, smartRefreshLayout, 1, mPageSize);
                RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
                QuestionAdapter adapter = (QuestionAdapter) recyclerView.getAdapter();
                // The list is emptied before the response arrives. setQuestionData appends, so
                // without this a refresh would stack a second copy.
                adapter.setNewData(new ArrayList<>());
                recyclerView.scrollToPosition(0);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
                int dataCount = ((QuestionAdapter) recyclerView.getAdapter()).getData().size();
                // The next page is worked out from the rows already shown. With 40 rows and a page
                // size of 20, this requests page 3.
                int pageNum = dataCount / mPageSize + 1;
                mPresenter.requestQuestions(classifyId, smartRefreshLayout, pageNum, mPageSize);
            }
        });
    }

    private void initViewPager() {
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());
        mViewPager.setAdapter(mCommonPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages load lazily. A tab fetches data only when it is selected and its list is
                // still empty.
                QuestionAdapter recyclerViewadapter = (QuestionAdapter) getSelectedRecyclerView(position).getAdapter();
                List<Question> questionList = recyclerViewadapter.getData();
                if (questionList == null || questionList.size() == 0) {
                    refreshByPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setTabsData(List<QuestionClassify> classifies) {
        if (classifies != null) {

            // Tabs and pages are rebuilt from scratch on every call.
            dslTabLayout.removeAllViews();
            List<View> views = new ArrayList<>();
            List<String> titles = new ArrayList<>();

            for (QuestionClassify classify : classifies) {

                titles.add(classify.getName());
                dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), classify.getName()));

                // Inflated without a parent. The pager adapter attaches the page when it is shown.
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_recyclerview, null);
                initRefreshLayout(smartRefreshLayout, classify.getId());

                RecyclerView rv = smartRefreshLayout.findViewById(R.id.recyclerView);
                QuestionAdapter adapter = new QuestionAdapter(new ArrayList<>());
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                rv.setAdapter(adapter);

                views.add(smartRefreshLayout);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Question question = (Question) adapter.getData().get(position);
                        QuestionInfoActivity.start(getContext(), question.getQuestionId());
                    }
                });

                rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }

            mCommonPagerAdapter.setViews(views);
            mCommonPagerAdapter.setTitles(titles);

            // Links the tab strip and the pager only after both hold the same number of items.
            ViewPager1Delegate.Companion.install(mViewPager, dslTabLayout);
            mCommonPagerAdapter.notifyDataSetChanged();
        }

        // Runs even when classifies is null. refreshByPosition does nothing when page 0 does not
        // exist. The first page is loaded here because showing it at start fires no page change.
        refreshByPosition(0);
    }

    @Override
    public void setQuestionData(List<Question> questions, SmartRefreshLayout smartRefreshLayout) {
        RecyclerView rv = smartRefreshLayout.findViewById(R.id.recyclerView);
        if (rv != null) {
            QuestionAdapter adapter = (QuestionAdapter) rv.getAdapter();
            // Appends to the rows already shown.
            adapter.addData(questions);
            adapter.notifyDataSetChanged();
            // A page shorter than mPageSize means the list has ended, so load-more is switched
            // off. An empty page also counts.
            if (questions.size() < mPageSize) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
        // Both are finished because this single callback answers both refresh and load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Does nothing when there is no page at that index.
     */
    private void refreshByPosition(int position) {
        if (mCommonPagerAdapter.getViews() != null && mCommonPagerAdapter.getViews().size() > position) {
            SmartRefreshLayout smartRefreshLayout = ((SmartRefreshLayout) mCommonPagerAdapter.getViews().get(position));
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Returns null when the index is past the last page.
     */
    private RecyclerView getSelectedRecyclerView(int position) {
        if (mCommonPagerAdapter.getViews() != null && mCommonPagerAdapter.getViews().size() > position) {
            return ((View) mCommonPagerAdapter.getViews().get(position)).findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UnReadMessageManager.getInstance().removeBadge(titleView.getRightIcon());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        titleView.onActivityResult(requestCode, resultCode, data);
    }
}
