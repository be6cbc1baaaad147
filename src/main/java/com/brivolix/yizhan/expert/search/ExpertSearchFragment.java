/*
 * Drives the expert search screen, switching between panels: search history and hot words while
 * the box is empty, and a result list after a search. A search starts from the keyboard action,
 * the search button, a tapped history or hot tag, or a tab change. Each one goes to the presenter
 * with the sort type picked by the selected tab. Results and hot words come back through the view
 * callbacks, which toggle the panels. Searches made through doSearchAction are also saved as
 * history in shared preferences.
 */
package com.brivolix.yizhan.expert.search;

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
import com.brivolix.yizhan.expert.adapter.ExpertItemAdapter;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertSortType;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.TagsCacheUtils;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName ExpertSearchFragment
 * @Description 去搜索专家
 */
public class ExpertSearchFragment extends BaseFragment<ExpertSearchContract.Presenter> implements ExpertSearchContract.View {

    @BindView(R.id.rv_expert_list)
    RecyclerView recyclerView;
    @BindView(R.id.layout_tags_history)
    TagContainerLayout mTagsHistory;
    @BindView(R.id.layout_tags_hot)
    TagContainerLayout mTagsHot;
    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.layout_search_history)
    LinearLayout mLayoutSearchHistory;
    @BindView(R.id.layout_hot_search)
    LinearLayout mLayoutHotSearch;
    @BindView(R.id.layout_search_result)
    LinearLayout mLayoutSearchResult;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private ExpertItemAdapter mExpertItemAdapter;
    /**
     * Holds the same list last given to the adapter, so a clicked position maps to the right
     * expert; onExpertData replaces it.
     */
    private List<Expert> mExpertList = new ArrayList<>();

    public static ExpertSearchFragment newInstance() {
        return new ExpertSearchFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_expert_search;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        initRecyclerView();
        initTagsView();
        initEdit();
        initTabView();
        // Hot words are requested once on setup, and the result panel starts hidden until
        // onExpertData shows it.
        mPresenter.requestExpertsHotWord();
        mLayoutSearchResult.setVisibility(View.GONE);
    }

    private void initTabView() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used as an index into ExpertSortType, so tabs must follow
                // the enum's declaration order and one must be selected. This re-runs the search
                // with the current text and the new sort, without the empty check that
                // doSearchAction makes.
                mPresenter.requestExpertsByKeyword(edt_search.getText().toString(), ExpertSortType.values()[mTabLayout.getSelectedTabPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initEdit() {
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Raw Enter key events are consumed without searching, so a search starts only
                // from the IME action codes below.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE) {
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
            public void afterTextChanged(Editable editable) {
                String string = edt_search.getText().toString();
                // Clearing the box returns to the start state: history is reloaded from
                // preferences and the results are hidden. The hot panel is shown again, even if it
                // had been hidden for having no words.
                if (string.length() <= 0) {
                    showSearchHistory();
                    mLayoutHotSearch.setVisibility(View.VISIBLE);
                    mLayoutSearchResult.setVisibility(View.GONE);
                }
            }
        });
        edt_search.requestFocus();
    }

    private void initRecyclerView() {
        // The adapter starts with no data and shows an empty view until results arrive.
        mExpertItemAdapter = new ExpertItemAdapter(null);
        mExpertItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), ""));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearDividerDecoration(0));
        recyclerView.setAdapter(mExpertItemAdapter);
        mExpertItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mExpertList rather than the adapter; this works because both hold the
                // same list after onExpertData.
                Expert expert = mExpertList.get(position);
                ExpertDetailActivity.start(getContext(), expert.getUserId());
            }
        });
        mExpertItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                }
            }
        });
    }

    private void initTagsView() {
        mTagsHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Fills the box with the tag, so doSearchAction reads it as typed input and passes
                // it to saveTags again.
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

        // History is shown on setup from preferences, while the hot panel waits for the
        // presenter's reply.
        showSearchHistory();
    }

    private void showSearchHistory() {
        // History is one ';'-separated string under the key that doSearchAction saves to; for
        // example "doctor;nurse" becomes two tags. A missing or empty value hides the history
        // panel.
        String historyKeywords = SPUtils.getInstance().getString("KEY_EXPERT_SEARCH_RECORDS");
        if (historyKeywords != null && historyKeywords.length() > 0) {
            String[] tags = historyKeywords.split(";");
            mTagsHistory.setTags(Arrays.asList(tags));
            mLayoutSearchHistory.setVisibility(View.VISIBLE);
        } else {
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
                // Storing an empty string makes showSearchHistory treat it as no history and hide
                // the panel.
                SPUtils.getInstance().put("KEY_EXPERT_SEARCH_RECORDS", "");
                showSearchHistory();
                break;

            default:
                break;
        }
    }

    private void doSearchAction() {
        String input = edt_search.getText().toString();
        // Only the empty string is rejected; a keyword made of spaces is still sent and saved.
        if (!TextUtils.isEmpty(input)) {
            mPresenter.requestExpertsByKeyword(input, ExpertSortType.values()[mTabLayout.getSelectedTabPosition()]);
            hiddingSoftInput();
            // The keyword is saved after the request is sent, and showSearchHistory reads it back
            // when the box is cleared.
            TagsCacheUtils.saveTags("KEY_EXPERT_SEARCH_RECORDS", input);
        } else {
            ToastUtils.showShort("请输入关键字!");
        }
    }

    private void hiddingSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard showing if it was forced open.
            imm.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHotWordResult(List<String> list) {
        // A null or empty list hides the hot panel instead of showing an empty tag area.
        if (list != null && list.size() > 0) {
            mTagsHot.setTags(list);
            mLayoutHotSearch.setVisibility(View.VISIBLE);
        } else {
            mLayoutHotSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExpertData(List<Expert> list) {
        // Any result, even an empty one, switches to the result panel; an empty list then shows
        // the adapter's empty view.
        mLayoutSearchResult.setVisibility(View.VISIBLE);
        mLayoutHotSearch.setVisibility(View.GONE);
        mLayoutSearchHistory.setVisibility(View.GONE);
        this.mExpertList = list;
        mExpertItemAdapter.setNewData(this.mExpertList);
    }

    @Override
    public void onError(String msg) {
        // Error text from the presenter is shown as a short toast, with no change to the panels.
        ToastUtils.showShort(msg);
    }
}
