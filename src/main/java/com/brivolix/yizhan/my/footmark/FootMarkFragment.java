/*
 * Shows footprint lists in tabs, one RecyclerView page per tab, inside a ViewPager kept in step
 * with a DslTabLayout. The first tab's data is requested when the view is created. Other tabs load
 * lazily the first time they are selected while their list is still empty. Results come back
 * through onFootPrintSuccess, which maps the type string back to a page index. Tapping an item
 * opens a detail screen chosen by the tab it sits in.
 */
package com.brivolix.yizhan.my.footmark;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.my.adapt.FootprintEnum;
import com.brivolix.yizhan.my.adapt.FootprintItemAdapter;
import com.brivolix.yizhan.my.bean.Footprint;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.TabItemFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public class FootMarkFragment extends BaseFragment<FootMarkContract.Presenter> implements FootMarkContract.View {


    @BindView(R.id.tabLayout)
    DslTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    /**
     * Owns the page views, one RecyclerView per tab in tab order; the position in getViews() is
     * the tab index used by both loading and result delivery.
     */
    CommonPagerAdapter mCommonPagerAdapter;


    public static FootMarkFragment newInstance() {
        return new FootMarkFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_foot_mark;
    }

    @Override
    protected void initView(View view) {
        // The pages must exist before the first request, because onFootPrintSuccess looks up the
        // page by index in the adapter's views.
        initPageView();
        // Only the first tab is fetched up front, with the "question" type; the other tabs are
        // fetched on selection.
        mPresenter.requestFootPrint("question");
    }

    /**
     * Builds one page and one tab text per title in matching order, so page i and tab i stay in
     * step.
     */
    private void initPageView() {
        List<View> views = new ArrayList<>();
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());

        mViewPager.setAdapter(mCommonPagerAdapter);
        List<String> titles = new ArrayList<>();
        titles.add("精选问题");
        titles.add("课程视频");
        mCommonPagerAdapter.setTitles(titles);
        for (int i = 0; i < titles.size(); i++) {
            views.add(createFootPrintRecyclerView(i));
            mTabLayout.addView(TabItemFactory.createHomeTabText(getContext(),titles.get(i)));
        }
        mCommonPagerAdapter.setViews(views);

        // Links the ViewPager and the tab layout, so a swipe selects the tab and a tab tap changes
        // the page.
        ViewPager1Delegate.Companion.install(mViewPager,mTabLayout);
        mCommonPagerAdapter.notifyDataSetChanged();

        mTabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                // Runs on each tab selection and fetches that tab's footprints only if its list
                // has no items yet, so a tab that already loaded is not fetched again.
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer integer, Boolean aBoolean, Boolean aBoolean2) {
                        // The check is posted instead of run at once, so getCurrentItemIndex is
                        // read after this callback has returned.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(mTabLayout.getCurrentItemIndex());
                                int itemCount = recyclerView.getAdapter().getItemCount();
                                // Example: selecting tab 1 for the first time finds 0 items and
                                // calls requestFootPrint with FootprintEnum.getTypeByIndex(1);
                                // selecting it again after data arrived does nothing.
                                if (itemCount <= 0){
                                    mPresenter.requestFootPrint(FootprintEnum.getTypeByIndex(mTabLayout.getCurrentItemIndex()));
                                }


                            }
                        },1);

                        return false;
                    }
                });
                return null;
            }
        });
    }

    /**
     * Creates one page with its own empty adapter, a 20dp side padding and a divider decoration.
     * The tabIndex is captured so a click knows which detail screen to open.
     */
    private RecyclerView createFootPrintRecyclerView(int tabIndex) {
        FootprintItemAdapter footprintItemAdapter = new FootprintItemAdapter(new ArrayList<>());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPadding(SizeUtils.dp2px(20),0,SizeUtils.dp2px(20),0);
        recyclerView.addItemDecoration(new LinearDividerDecoration(0,0.5f,20,getResources().getColor(R.color.yz_divider_line_color)));
        recyclerView.setAdapter(footprintItemAdapter);
        footprintItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View ivCollect, int i) {
                // The item is read from the adapter's current data at the clicked position, and
                // its target ID is passed to the matching detail activity.
                Footprint footprint = (Footprint) baseQuickAdapter.getData().get(i);
                if (FootprintEnum.QUESTION.getIndex() == tabIndex){
                    QuestionInfoActivity.start(getContext(),footprint.getTargetId());
                }else if (FootprintEnum.COURSE.getIndex() == tabIndex){
                    CourseInfoActivity.start(getContext(),footprint.getTargetId());
                }else if (FootprintEnum.GOODS.getIndex() == tabIndex){
                    GoodInfoActivity.start(getContext(),footprint.getTargetId());
                }

            }
        });

        return recyclerView;
    }


    /**
     * Routes a result to the page whose index FootprintEnum.getIndexByType gives for the type.
     * That index must be within the page list, or the get call throws.
     */
    @Override
    public void onFootPrintSuccess(List<Footprint> footprintList,String type) {
        RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(FootprintEnum.getIndexByType(type));
        FootprintItemAdapter footprintItemAdapter = (FootprintItemAdapter) recyclerView.getAdapter();
        // Replaces the page's data with the new list instead of appending to it.
        footprintItemAdapter.setNewData(footprintList);
        footprintItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

}
