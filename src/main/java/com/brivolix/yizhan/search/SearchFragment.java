/*
 * Drives the search screen: a keyword typed in the box or picked from a history or hot tag is sent
 * to the presenter and saved to a ';'-joined history in SPUtils, and the returned SearchBean is
 * spread over five pager pages. Page 0 is a grouped summary, and pages 1 to 4 hold question,
 * expert, expert-answer and course lists. setResults finds each page by its index, so the order
 * built in initPageView must match those indexes. showSearchHistory uses the summary adapter's
 * item count to decide between results and the history and hot-keyword area, and the loading
 * dialog opened per search is closed by setResults or onError.
 */
package com.brivolix.yizhan.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.adapter.ExpertQuestionItemAdapter;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.home.adapter.QuestionSearchAdapter;
import com.brivolix.yizhan.home.question.ViewPagerForScrollView;
import com.brivolix.yizhan.search.adapter.AllSectionAdapter;
import com.brivolix.yizhan.search.adapter.CourseSearchItemAdapter;
import com.brivolix.yizhan.search.adapter.ExpertSearchItemAdapter;
import com.brivolix.yizhan.search.data.bean.SearchBean;
import com.brivolix.yizhan.ui.control.CourseItemDecoration;
import com.brivolix.yizhan.ui.control.SearchLinearItemDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.utils.YZRecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchFragment extends BaseFragment<SearchContract.Presenter> implements SearchContract.View {

    /**
     * Preference key for the history string: keywords joined by ';', newest first, at most 10
     * after any save.
     */
    private static final String SEARCH_RECORDS = "KEY_SEARCH_RECORDS";

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.layout_search_result)
    LinearLayout mLayoutSearchResult;
    @BindView(R.id.layout_search_history)
    LinearLayout mLayoutSearchHistory;
    @BindView(R.id.layout_hot_history)
    LinearLayout mLayoutHotHistory;

    @BindView(R.id.tab_layout)
    DslTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPagerForScrollView mViewPager;

    @BindView(R.id.layout_tag_parent)
    TagContainerLayout mLayoutTagParent;
    @BindView(R.id.layout_tags_hot)
    TagContainerLayout mLayoutTagHot;

    /**
     * Holds the five page views in tab order; setResults reads pages 1 to 4 back from it by index
     * and casts their adapters.
     */
    CommonPagerAdapter mCommonPagerAdapter;
    /**
     * Summary adapter, created inside createAllSearchView; its item count is the test
     * showSearchHistory uses, so it must exist before that method first runs.
     */
    AllSectionAdapter mAllSectionAdapter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(android.view.View view) {
        // initPageView must run before showSearchHistory, because it creates mAllSectionAdapter;
        // mPresenter must already be attached here, since hot keywords are requested at once.
        initPageView();
        initEditEvent();
        initTagClick();
        showSearchHistory();
        mPresenter.requestHotSearch();//请求热门搜索的关键字
        // Delayed by 200 ms so the box is attached and laid out before it takes focus;
        // showSoftInput can fail for a view that is not yet attached to a window.
        edt_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                edt_search.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) edt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edt_search, 0);
            }
        }, 200);
    }

    private void initPageView() {
        // Starts with an empty view list; the real pages are set below, after the tabs exist.
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<View>());
        mViewPager.setAdapter(mCommonPagerAdapter);
        List<String> titles = new ArrayList<>();
        titles.add("综合");
        titles.add("精选问题");
        titles.add("专家");
        titles.add("专家解答");
        titles.add("AI教育");
        // Titles and tabs are added in the same order, so tab i belongs to page i.
        mCommonPagerAdapter.setTitles(titles);
        for (String item : titles) {
            mTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), item));
        }
        List<View> views = new ArrayList<>();
        // Page 0: the grouped summary, whose builder also assigns mAllSectionAdapter.
        views.add(createAllSearchView(getContext()));//综合

        // Page 1; setResults casts its adapter to QuestionSearchAdapter, so the helper's adapter
        // type and this position must stay in step.
        RecyclerView recyclerView2 = YZRecyclerViewUtils.createQuestionSearchView(getContext());
        recyclerView2.addItemDecoration(new CourseItemDecoration(0, SizeUtils.dp2px(5), false));
        views.add(recyclerView2);

        // Page 2, the expert list backed by ExpertSearchItemAdapter.
        RecyclerView recyclerView3 = createExpertView(getContext());
        recyclerView3.addItemDecoration(new CourseItemDecoration(0, SizeUtils.dp2px(5), false));
        views.add(recyclerView3);

        // Page 3; setResults expects an ExpertQuestionItemAdapter here.
        RecyclerView recyclerView4 = YZRecyclerViewUtils.createExpertQuestionView(getContext());
        recyclerView4.addItemDecoration(new CourseItemDecoration(0, SizeUtils.dp2px(5), false));
        views.add(recyclerView4);//专家解答

        // Page 4; setResults expects a CourseSearchItemAdapter here.
        RecyclerView recyclerView5 = YZRecyclerViewUtils.createCourseView(getContext());
        recyclerView5.addItemDecoration(new CourseItemDecoration(0, SizeUtils.dp2px(5), false));
        views.add(recyclerView5);//AI教育

        mViewPager.setChildrenViews(views);
        // The limit equals the page count (5), so no page is dropped from the pager while another
        // one is shown.
        mViewPager.setOffscreenPageLimit(mCommonPagerAdapter.getCount());
        mCommonPagerAdapter.setViews(views);
        // Connects the tab layout and the pager, so a tab tap changes the page and a swipe moves
        // the tab indicator.
        ViewPager1Delegate.Companion.install(mViewPager, mTabLayout);
        // The view list was replaced after setAdapter, so the pager must be told to reload.
        mCommonPagerAdapter.notifyDataSetChanged();
    }

    private void initTagClick() {
        // Tapping a history tag puts its text in the box, moves the caret to the end and runs the
        // same search as the button; the long-click, drag and cross callbacks do nothing.
        mLayoutTagParent.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                edt_search.setText(text);
                edt_search.setSelection(text.length());
                doSearchAction();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // Hot-keyword tags act exactly like history tags.
        mLayoutTagHot.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                edt_search.setText(text);
                edt_search.setSelection(text.length());
                doSearchAction();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

    }


    /**
     * 专家搜索结果列表
     */
    public static RecyclerView createExpertView(Context context) {
        // The method is static, so it builds the list without touching fragment state; the click
        // handler captures context and opens the expert detail screen for the tapped item's user
        // id.
        ExpertSearchItemAdapter adapter = new ExpertSearchItemAdapter(new ArrayList<>());
        RecyclerView linearList = new RecyclerView(context);
        linearList.setLayoutManager(new LinearLayoutManager(context));
        linearList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter's data holds Expert items; position is the adapter
                // position of the tap.
                Expert expert = (Expert) adapter.getData().get(position);
                ExpertDetailActivity.start(context, expert.getUserId());
            }
        });

        return linearList;
    }

    /**
     * 综合的列表
     */
    public RecyclerView createAllSearchView(Context context) {
        // Also stores the adapter in mAllSectionAdapter as a side effect; setResults and
        // showSearchHistory work on that field.
        mAllSectionAdapter = new AllSectionAdapter(context);
        RecyclerView linearList = new RecyclerView(context);
        linearList.setLayoutManager(new LinearLayoutManager(context));
        linearList.setAdapter(mAllSectionAdapter);
        mAllSectionAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // The header of group g selects tab g + 1, since tab 0 is this summary page: group
                // 0 opens tab 1, and group 2 opens tab 3.
                mTabLayout.setCurrentItem(groupPosition + 1, true, false);
            }
        });
        mAllSectionAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Child clicks are handed to the adapter together with the group and row
                // positions.
                mAllSectionAdapter.onItemClick(holder.itemView.getContext(), groupPosition, childPosition);
            }
        });
        linearList.addItemDecoration(new SearchLinearItemDecoration(context, mAllSectionAdapter));
        return linearList;
    }

    /**
     * 显示热搜关键字界面
     */
    private void showSearchHistory() {
        // No items in the summary adapter means no results are showing, so the history and hot
        // area is shown; otherwise results show and the history tags are left as they are.
        if(mAllSectionAdapter.getItemCount() <= 0) {
            //默认显示
            mLayoutHotHistory.setVisibility(View.VISIBLE);
            mLayoutSearchResult.setVisibility(View.GONE);
            String result = SPUtils.getInstance().getString(SEARCH_RECORDS);
            if(result != null && result.length() > 0) {
                // Each ';'-separated entry becomes a tag: a stored "b;a;c" shows the tags b, a, c
                // in that order.
                String[] arr = result.split(";");
                mLayoutTagParent.setTags(Arrays.asList(arr));
                mLayoutSearchHistory.setVisibility(View.VISIBLE);
            } else {
                mLayoutSearchHistory.setVisibility(View.GONE);
            }
        } else {
            mLayoutHotHistory.setVisibility(View.GONE);
            mLayoutSearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves the back, clear-history and search buttons, chosen by view id.
     */
    @OnClick({R.id.btn_back,R.id.button_remove,R.id.btn_search})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishActivity();
                break;
            case R.id.button_remove://清空搜索历史
                // An empty string counts as no history; the history block is refreshed only while
                // no results are showing, because otherwise showSearchHistory skips it.
                SPUtils.getInstance().put(SEARCH_RECORDS, "");
                showSearchHistory();
                break;
            case R.id.btn_search:
                doSearchAction();
                break;
            default:
                break;
        }
    }

    public void initEditEvent() {
        /* 监听软键盘事件 */
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event is consumed without searching; only the Send, Done and Search
                // actions run the search, and any other action returns false so the default
                // handling proceeds.
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearchAction();
                    return true;
                }
                return false;
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box shows the history again only when the summary list is empty;
                // results already shown stay visible.
                if (edt_search.getText().toString().length() <= 0) {
                    showSearchHistory();
                }
            }
        });
    }

    private void doSearchAction() {
        // Only the empty string is rejected, so a keyword made of spaces is still sent and saved.
        String key = edt_search.getText().toString();
        if(!TextUtils.isEmpty(key)) {
            // The request is sent, the keyboard hidden, the keyword saved and then the loading
            // dialog shown; setResults or onError dismisses it.
            mPresenter.getSearchResult(key);
            hiddingSoftInput();
            saveKeyWord(key);
            LoadingUtil.showLoadingDialog(getContext());
        } else {
            ToastUtils.showShort("请输入关键字!");
        }
    }

    /**
     * Example: stored "a;b;c" plus "b" gives [b, a, b, c]; LinkedHashSet keeps the first "b",
     * saving "b;a;c". A word already stored moves to the front; otherwise, with 10 stored, the
     * oldest is dropped before inserting, so 10 remain.
     */
    private void saveKeyWord(String value) {
        String oldValue = SPUtils.getInstance().getString(SEARCH_RECORDS);
        if (oldValue != null && oldValue.length() > 0) {
            String[] arr = oldValue.split(";");
            List<String> list = new ArrayList<>(Arrays.asList(arr));
            // remove(Object) drops only the first equal entry; any further duplicates are merged
            // by the LinkedHashSet below.
            list.remove(value);
            if (list.size() >= 10) {
                list.remove(list.size() - 1);//删除最后一个元素
            }
            list.add(0, value);//插入第一个位置
            Set<String> set = new LinkedHashSet<>(list);
            list.clear();
            list.addAll(set);
            String val = TextUtils.join(";", list);
            SPUtils.getInstance().put(SEARCH_RECORDS, val);
        } else {
            // With no history yet, the word is stored alone, with no separator.
            SPUtils.getInstance().put(SEARCH_RECORDS, value);
        }
    }

    private void hiddingSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and the keyboard is then left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setResults(SearchBean result) {
        // This runs before anything else, so a null result from an empty success still closes the
        // loading dialog.
        LoadingUtil.dismissLoadingDialog();
        mLayoutSearchHistory.setVisibility(View.GONE);
        mLayoutSearchResult.setVisibility(View.VISIBLE);
        if (result != null) {
            // Pages are read by index: 2 experts, 1 questions, 3 expert answers and 4 courses.
            // Each gets the box's current text as keyword, the new list and, for an empty list, a
            // placeholder view. The keyword is read from the box when the response arrives, so the
            // adapters receive any text typed after the request was sent.
            ExpertSearchItemAdapter expertSearchItemAdapter = (ExpertSearchItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(2)).getAdapter();
            expertSearchItemAdapter.setKeyWord(edt_search.getText().toString());
            expertSearchItemAdapter.setNewData(result.getEXPERT());
            if(result.getEXPERT().size() == 0) {
                expertSearchItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
            }
            expertSearchItemAdapter.notifyDataSetChanged();

            QuestionSearchAdapter questionSearchAdapter = (QuestionSearchAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(1)).getAdapter();
            questionSearchAdapter.setKeyWord(edt_search.getText().toString());
            questionSearchAdapter.setNewData(result.getQUESTION());
            if(result.getQUESTION().size() == 0) {
                questionSearchAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
            }
            questionSearchAdapter.notifyDataSetChanged();

            ExpertQuestionItemAdapter expertQuestionAdapter = (ExpertQuestionItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(3)).getAdapter();
            expertQuestionAdapter.setNewData(result.getEXPERT_DIALOGUE());
            expertQuestionAdapter.setKeyWord(edt_search.getText().toString());
            if(result.getEXPERT_DIALOGUE().size() == 0) {
                expertQuestionAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
            }
            expertQuestionAdapter.notifyDataSetChanged();

            CourseSearchItemAdapter courseSearchItemAdapter = (CourseSearchItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(4)).getAdapter();
            courseSearchItemAdapter.setKeyWord(edt_search.getText().toString());
            courseSearchItemAdapter.setNewData(result.getCOURSE());
            if (result.getCOURSE().size() == 0) {
                courseSearchItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
            }
            courseSearchItemAdapter.notifyDataSetChanged();

            // The summary takes the whole bean, and result.isEmpty() decides whether it shows its
            // empty view.
            mAllSectionAdapter.setSearchBean(result);
            mAllSectionAdapter.showEmptyView(result.isEmpty());
            mAllSectionAdapter.setKeyword(edt_search.getText().toString());
            mAllSectionAdapter.notifyDataSetChanged();
        }

        // Runs even for a null result, choosing between the results and the history area by the
        // summary's item count.
        showSearchHistory();
    }

    @Override
    public void onHotSearchResult(List<String> list) {
        // A null or empty list hides the whole hot-search block, which is looked up through
        // getView rather than through a bound field.
        if(list != null && list.size() > 0) {
            TagContainerLayout mLayoutTagHot = getView().findViewById(R.id.layout_tags_hot);
            mLayoutTagHot.setTags(list);
            getView().findViewById(R.id.layout_hot_search).setVisibility(android.view.View.VISIBLE);
        } else {
            getView().findViewById(R.id.layout_hot_search).setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onError(String message) {
        // Only shows the message and closes the loading dialog; the visible layout is left
        // unchanged.
        ToastUtils.showShort(message);
        LoadingUtil.dismissLoadingDialog();
    }

}
