/*
 * Drives the question search screen, switching between a history-and-hot-tags panel and a tabbed
 * result list. initView wires the list, search box, tag panels and tabs, then asks the presenter
 * for hot searches. Keyboard actions, history or hot tag taps and the search button all converge
 * on doSearchAction, which requests results and records the keyword. History lives in SPUtils
 * under KEY_SEARCH_RECORDS as one semicolon-joined string, newest first. setResults keeps both
 * result lists so the tab listener can swap them without another request.
 */
package com.brivolix.yizhan.home.search;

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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.home.search.adapter.QuestionSearchAdapter;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class QuestionSearchFragment extends BaseFragment<QuestionSearchContract.Presenter> implements QuestionSearchContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.layout_tags_history)
    TagContainerLayout mTagsHistory;
    @BindView(R.id.layout_tags_hot)
    TagContainerLayout mTagsHot;
    @BindView(R.id.layout_search_history)
    LinearLayout mLayoutSearchHistory;
    @BindView(R.id.layout_hot_search)
    LinearLayout mLayoutHotSearch;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.layout_search_result)
    LinearLayout mLayoutSearchResult;

    /**
     * One adapter serves both tabs; its data is swapped between mArticleList and mVideoList.
     */
    QuestionSearchAdapter mAdapter;

    /**
     * Both start as empty lists, so a tab switch before the first search still has a list to hand
     * the adapter.
     */
    private List<Question> mVideoList = new ArrayList<>();
    private List<Question> mArticleList = new ArrayList<>();

    public static QuestionSearchFragment newInstance() {
        return new QuestionSearchFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_question_search;
    }

    @Override
    protected void initView(View view){
        initRecyclerView();
        initEditEvent();
        initTagsView();
        initTabView();
        edt_search.requestFocus();//获取焦点
        mPresenter.requestHotSearch();
        // The result panel starts hidden; setResults reveals it.
        mLayoutSearchResult.setVisibility(View.GONE);
    }

    private void initTabView() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index 1 shows videos and every other index shows articles, matching the
                // choice made in setResults.
                if (tab.getPosition() == 1){
                    mAdapter.setNewData(mVideoList);
                }else {
                    mAdapter.setNewData(mArticleList);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTagsView() {
        mTagsHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The text is set first because doSearchAction reads the keyword back from the
                // box; a history tap also moves that keyword to the front of the stored history.
                edt_search.setText(text);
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
        mTagsHot.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                edt_search.setText(text);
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
        showSearchHistory();
    }

    private void initRecyclerView() {
        mAdapter = new QuestionSearchAdapter(new ArrayList<>());
        mAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),""));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click reads the adapter's current data, i.e. whichever tab's list is
                // showing, to pick the question to open.
                List<Question> datas = (List<Question>) adapter.getData();
                QuestionInfoActivity.start(getContext(), datas.get(position).getQuestionId());
            }
        });
    }

    private void showSearchHistory(){
        // A missing or empty record hides the history panel; otherwise each semicolon-separated
        // entry becomes a tag, so "b;a;c" yields three tags in that order.
        String result = SPUtils.getInstance().getString("KEY_SEARCH_RECORDS");
        if (result != null && result.length() > 0){
            String[] rs = result.split(";");
            mTagsHistory.setTags(Arrays.asList(rs));
            mLayoutSearchHistory.setVisibility(View.VISIBLE);
        }else {
            mLayoutSearchHistory.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_back, R.id.btn_search, R.id.button_remove})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishActivity();
                break;
            case R.id.btn_search:
                doSearchAction();
                break;
            case R.id.button_remove:
                // Clearing stores an empty string, which showSearchHistory then treats as no
                // history and hides the panel.
                SPUtils.getInstance().put("KEY_SEARCH_RECORDS", "");
                showSearchHistory();
                break;
        }
    }

    /**
     * 搜索框事件处理
     */
    public void initEditEvent() {
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /*判断是否是“确认键”*/
                if (event != null) {
                    // A callback that carries a key event with this code is consumed here without
                    // searching; only callbacks whose action id is search, done or send reach
                    // doSearchAction.
                    if (event.getKeyCode() == 66) {
                        //回车键的事件处理
                        return true;
                    }
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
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
                // Emptying the box returns to the idle state: history is reloaded from storage,
                // hot tags are shown and results are hidden. Non-empty edits never trigger a
                // search.
                if (edt_search.getText().toString().length() <= 0) {
                    showSearchHistory();
                    mLayoutHotSearch.setVisibility(View.VISIBLE);
                    mLayoutSearchResult.setVisibility(View.GONE);
                }
            }
        });
    }

    private void doSearchAction() {
        String string = edt_search.getText().toString();
        // An empty keyword only shows a toast; nothing is requested or saved.
        if (!TextUtils.isEmpty(string) ) {
            mPresenter.requestSearchResult(string);
            // The keyword is set on the adapter and saved to history right away, before results
            // come back and regardless of whether the request succeeds.
            mAdapter.setKeyword(string);
            hiddingSoftInput();//自动隐藏软件盘
            saveKeyWord(string);
        } else {
            ToastUtils.showShort("请输入关键字!");
        }
    }

    private void saveKeyWord(String keyword) {
        String result = SPUtils.getInstance().getString("KEY_SEARCH_RECORDS");
        if (result != null && result.length() > 0){
            String[] rs = result.split(";");
            ArrayList<String> historys = new ArrayList<>(Arrays.asList(rs));
            // A keyword already in the list moves to the front; otherwise the oldest entry is
            // dropped before inserting.
            historys.remove(keyword);
            // If the list still holds ten or more entries after removing the keyword, the last one
            // is dropped, so the history stays at ten. For example, ten stored entries plus a new
            // keyword give ten, with the oldest gone.
            if ( historys.size() >= 10 ){
                historys.remove(historys.size()-1);
            }
            historys.add(0, keyword);
            // Passing through a LinkedHashSet removes repeated entries and keeps each first
            // occurrence, so the newly inserted keyword stays at the front: [b, a, b] becomes [b,
            // a].
            LinkedHashSet<String> result1 = new LinkedHashSet<>(historys);
            historys.clear();
            historys.addAll(result1);
            // The list is joined back with semicolons, so a keyword that itself contains a
            // semicolon is read back as several tags.
            String joinStr = TextUtils.join(";", historys);
            SPUtils.getInstance().put("KEY_SEARCH_RECORDS", joinStr);
        }else {
            SPUtils.getInstance().put("KEY_SEARCH_RECORDS", keyword);
        }
    }

    /**
     * 隐藏软件盘
     */
    private void hiddingSoftInput() {
        // Hiding the keyboard is skipped when no InputMethodManager is returned.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setResults(List<Question> videoList, List<Question> articleList) {
        // Both lists are kept so later tab switches can show either without a new request; the
        // currently selected tab decides which one is shown first.
        mVideoList = videoList;
        mArticleList = articleList;
        if (mTabLayout.getSelectedTabPosition() == 0){
            mAdapter.setNewData(articleList);
        }else {
            mAdapter.setNewData(videoList);
        }
        mAdapter.notifyDataSetChanged();

        mLayoutSearchHistory.setVisibility(View.GONE);
        mLayoutHotSearch.setVisibility(View.GONE);
        mLayoutSearchResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHotSearchResult(List<String> tags) {
        // A null or empty tag list hides the hot-search panel rather than showing an empty one.
        if (tags != null && tags.size() > 0){
            mTagsHot.setTags(tags);
            mLayoutHotSearch.setVisibility(View.VISIBLE);
        }else {
            mLayoutHotSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }
}
