/*
 * Shows courses filtered by three tab rows: classify, fee and sort order. On start it builds the
 * fee and sort tabs and asks the presenter for classifies. setCourseClassifies turns them into
 * tabs behind a prepended entry with id -1, then requests courses for the starting classify.
 * Responses are cached per classify id, and each tab change or data arrival schedules filterData,
 * which takes the selected classify's hot or new list, narrows it by fee and hands it to the
 * adapter.
 */
package com.brivolix.yizhan.ai.list;

import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.search.adapter.CourseSearchItemAdapter;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.StationConstant;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public class CourseListFragment extends BaseFragment<CourseListContract.Presenter>
        implements CourseListContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tab_layout)
    DslTabLayout tabLayoutSort;
    @BindView(R.id.tags_layout_fee)
    DslTabLayout tagLayoutFee;
    @BindView(R.id.tags_layout_classifies)
    DslTabLayout tagLayoutClassify;

    /**
     * Classify whose tab is selected first and whose courses are requested first; -1 matches the
     * prepended entry built in setCourseClassifies.
     */
    private Long mClassifyId = -1l;
    private String mClassifyName;
    private boolean mIsHot;
    /**
     * Responses keyed by classify id, filled by onCoursesByClassify and read by filterData through
     * the selected tab's tag; a later response for the same id replaces the earlier one.
     */
    private Map<Long, CourseResponse> mCacheClassifyCourse = new HashMap<>();

    public CourseListFragment(Long classifyId, String classifyName, boolean isHot) {
        mClassifyId = classifyId;
        mClassifyName = classifyName;
        mIsHot = isHot;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_course_list;
    }

    public static CourseListFragment newInstance(Long classifyId, String classifyName, boolean isHot) {
        return new CourseListFragment(classifyId, classifyName, isHot);
    }

    @Override
    protected void initView(View root) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        // Tabs and list are set up before the classify request, so the callbacks that add tabs and
        // fill the adapter find them ready.
        initFilterTab();
        initRecyclerView();
        initTitleView();
        mPresenter.requestCourseClassifies();
    }

    private void initFilterTab() {
        // Fee tab indexes drive filterData: 0 keeps every course, 1 keeps those whose charge flag
        // equals IS_CHARGE.YES, and 2 keeps those equal to IS_CHARGE.NO.
        tagLayoutFee.addView(createTextView("全部", 0l));
        tagLayoutFee.addView(createTextView("收费", 1l));
        tagLayoutFee.addView(createTextView("免费", 2l));
        tagLayoutFee.configTabLayoutConfig(dslTabLayoutConfig -> {
            dslTabLayoutConfig.setOnSelectItemView((view, integer, aBoolean, aBoolean2) -> {
                delayExec();
                return false;
            });
            return null;
        });

        // Sort index 0 selects the response's hot list and index 1 its new list in filterData.
        tabLayoutSort.addView(createTextView("热门", 0l));
        tabLayoutSort.addView(createTextView("时间", 1l));

        tabLayoutSort.configTabLayoutConfig(dslTabLayoutConfig -> {
            dslTabLayoutConfig.setOnSelectItemView((view, integer, aBoolean, aBoolean2) -> {
                delayExec();
                return false;
            });
            return null;
        });
        // The initial sort follows the isHot extra: true selects index 0, false selects index 1.
        tabLayoutSort.setCurrentItem(mIsHot ? 0 : 1, true, false);
    }

    private void initRecyclerView() {
        CourseSearchItemAdapter adapter = new CourseSearchItemAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearDividerDecoration(0,
                1f, SizeUtils.dp2px(5f),
                getResources().getColor(R.color.yz_divider_line_color)));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = (Course) adapter.getData().get(position);
                // Video courses open by id in CourseInfoActivity; every other type passes the
                // whole Course to JournalInfoActivity.
                if (course.getCourseType().equals(StationConstant.COURSE_TYPE.VIDEO)) {
                    CourseInfoActivity.start(getContext(), course.getCourseId());
                } else {
                    JournalInfoActivity.start(getContext(), course);
                }
            }
        });
    }

    private void initTitleView() {
        if (mClassifyName != null) {
            commonTitleView.setTitle(mClassifyName);
        }
    }

    @Override
    public void onCoursesByClassify(CourseResponse result, Long classifyId) {
        if (result != null) {
            mCacheClassifyCourse.put(classifyId, result);
            // The response is stored under the requested id. If the user switched tabs meanwhile,
            // the data waits in the cache and filterData shows whichever classify is selected when
            // it runs.
            delayExec();
        }
    }

    private void filterData() {
        int indexFee = tagLayoutFee.getCurrentItemIndex();
        int indexHot = tabLayoutSort.getCurrentItemIndex();
        View selectedClassify = tagLayoutClassify.getChildAt(tagLayoutClassify.getCurrentItemIndex());
        // The sort tab selects itself on open, before the classify tabs have arrived.
        if (selectedClassify == null) {
            return;
        }

        // The tag is the boxed Long set in createTextView, so it equals the cache's Long keys.
        // With no entry yet, the list stays unchanged until the response arrives.
        CourseResponse classify = mCacheClassifyCourse.get(selectedClassify.getTag());

        if (classify != null) {
            // Example: sort index 1 with fee index 2 takes getNewList and keeps only courses whose
            // flag equals IS_CHARGE.NO; fee index 0 skips filtering.
            List<Course> result = indexHot == 0 ? classify.getHotList() : classify.getNewList();
            if (indexFee == 1) {
                // Comparing the constant against the course value drops courses with a null charge
                // flag instead of throwing.
                result = result.stream().filter(course ->
                        StationConstant.IS_CHARGE.YES.equals(course.getIsCharge())).collect(Collectors.toList());
            } else if (indexFee == 2) {
                result = result.stream().filter(course ->
                        StationConstant.IS_CHARGE.NO.equals(course.getIsCharge())).collect(Collectors.toList());
            }
            CourseSearchItemAdapter adapter = (CourseSearchItemAdapter) recyclerView.getAdapter();
            adapter.setNewData(result);
            adapter.notifyDataSetChanged();
        }
    }

    private void delayExec() {
        // Posts filtering 10 ms later on the calling thread's looper, so it runs after the current
        // tab or data callback returns and reads the tab indexes as they stand then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                filterData();
            }
        }, 10);
    }

    @Override
    public void setCourseClassifies(List<CourseClassify> result) {
        if (result != null) {
            // A synthetic entry with id -1 is put first, so the incoming list must be mutable; an
            // empty list still yields this single tab.
            CourseClassify courseClassifyAll = new CourseClassify();
            courseClassifyAll.setClassifyId(-1l);
            courseClassifyAll.setName("全部");
            result.add(0, courseClassifyAll);
            int index = 0;
            for (CourseClassify classify : result) {
                tagLayoutClassify.addView(createTextView(classify.getName(), classify.getClassifyId()));
                // Long.equals compares values, so the tab whose id matches mClassifyId becomes
                // selected; if none matches, no selection is made here.
                if (classify.getClassifyId().equals(mClassifyId)) {
                    tagLayoutClassify.setCurrentItem(index, true, false);
                }
                index++;
            }

            // The select handler is installed only after the loop, so the selection made above
            // triggers no request; the explicit request below covers the starting classify.
            tagLayoutClassify.configTabLayoutConfig(dslTabLayoutConfig -> {
                dslTabLayoutConfig.setOnSelectItemView((view, integer, aBoolean, aBoolean2) -> {
                    Long classifyId = (Long) view.getTag();
                    // Uncached classifies are fetched, and their arrival filters through
                    // onCoursesByClassify; cached ones are filtered after the short delay.
                    if (mCacheClassifyCourse.get(classifyId) == null) {
                        mPresenter.requestCourseByClassify(classifyId);
                    } else { //从缓存中加载
                        delayExec();
                    }
                    return false;
                });
                return null;
            });

            mPresenter.requestCourseByClassify(mClassifyId);
        }
    }

    /**
     * 添加tab
     */
    private TextView createTextView(String name, long classifyId) {
        TextView textView = new TextView(getContext());
        textView.setText(name);
        // The primitive id is boxed to Long here, which the classify select handler casts back and
        // filterData uses as a cache key.
        textView.setTag(classifyId);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setBackground(getResources().getDrawable(R.drawable.course_tab_item_selected));

        textView.setPadding(SizeUtils.dp2px(10f), SizeUtils.dp2px(2f), SizeUtils.dp2px(10f), SizeUtils.dp2px(2f));
        return textView;
    }

    @Override
    public void onError(String err) {
        ToastUtils.showShort(err);
    }
}
