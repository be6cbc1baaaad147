/*
 * Drives the video search screen: a search box, a history tag cloud read from SPUtils, a hot-word
 * tag cloud and a result list. Searches start from the keyboard action, the search button or a tag
 * click, and all of them go through doSearchAction, which asks the presenter, hides the keyboard
 * and records the keyword. The presenter answers through onHotWordResult and onVideoData, which
 * switch the three panels on and off; clearing the text brings history and hot words back and
 * hides results. mVideoList mirrors the adapter data so item clicks can look up the course id.
 */
package com.brivolix.yizhan.ai.search;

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
import com.brivolix.yizhan.ai.adapter.VideoSearchItemAdapter;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.TagsCacheUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoSearchFragment extends BaseFragment<VideoSearchContract.Presenter> implements VideoSearchContract.View {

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


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private VideoSearchItemAdapter mSearchItemAdapter;

    /**
     * Replaced by each onVideoData call with the same list given to the adapter, so positions from
     * item clicks match.
     */
    private List<Course> mVideoList = new ArrayList<>();

    public static VideoSearchFragment newInstance() {
        return new VideoSearchFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_video_search;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());

        initRecyclerView();
        initTagsView();
        initEdit();

        // Hot words load once when the view is set up; the result panel stays hidden until
        // onVideoData shows it.
        mPresenter.requestVideoHotWord();

        mLayoutSearchResult.setVisibility(View.GONE);

    }

    private void initEdit() {

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,  int actionId,  KeyEvent event) {
                // A hardware Enter key event is consumed here without searching; only the IME
                // actions Done, Search or Send run doSearchAction, and other actions return false
                // so default handling goes on.
                if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_SEND)) {
                        doSearchAction();
                        return true;
                    }
                } else {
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
                // Only an emptied field resets the panels: history is reread, hot words are shown
                // again and results are hidden, so typing a new keyword leaves the old results
                // visible until the next search.
                if (edt_search.getText().toString().length() <= 0) {
                    showSearchHistory();
                    mLayoutHotSearch.setVisibility(View.VISIBLE);
                    mLayoutSearchResult.setVisibility(View.GONE);
                }
            }
        });

        edt_search.requestFocus();

    }

    private void initRecyclerView() {

        mSearchItemAdapter = new VideoSearchItemAdapter(null);
        // The empty view appears when a search returns no courses, including the empty list the
        // presenter passes on an empty success.
        mSearchItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), ""));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mSearchItemAdapter);
        mSearchItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mVideoList, which holds the list last passed to setNewData.
                Course data = mVideoList.get(position);
                CourseInfoActivity.start(getContext(),data.getCourseId());
            }
        });
    }

    private void initTagsView() {

        mTagsHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Setting the text first lets doSearchAction read the tapped tag as its keyword;
                // hot tags below work the same way.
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


        // History tags are shown as soon as both listeners are set.
        showSearchHistory();

    }

    private void showSearchHistory() {
        // The stored value is split on ';' into tags, so "java;kotlin" gives two tags; a missing
        // or empty value, such as after the clear button stores "", hides the history panel.
        String history = SPUtils.getInstance().getString("KEY_VIDEO_SEARCH_RECORDS");
        if(history != null && history.length() > 0){
            String[] historyArray = history.split(";");
            mTagsHistory.setTags(Arrays.asList(historyArray));
            mLayoutSearchHistory.setVisibility(View.VISIBLE);
        } else {
            mLayoutSearchHistory.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.button_remove, R.id.btn_back, R.id.btn_search})
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.button_remove) {
            // Clearing writes an empty string rather than removing the key; showSearchHistory
            // treats that as no history.
            SPUtils.getInstance().put("KEY_VIDEO_SEARCH_RECORDS", "");
            showSearchHistory();
        } else if (id == R.id.btn_back) {
            finishActivity();
        } else if (id == R.id.btn_search) {
            doSearchAction();
        }
    }

    private void doSearchAction() {
        String keyword = edt_search.getText().toString();
        // Only a zero-length keyword is rejected with a toast asking for one; whitespace is not
        // trimmed, so " " is searched and saved.
        if(!TextUtils.isEmpty(keyword)) {
            mPresenter.requestVideoByKeyword(keyword);
            hiddingSoftInput();
            // The keyword is saved under the same key showSearchHistory reads, but the history
            // tags on screen refresh only when the field is next emptied.
            TagsCacheUtils.saveTags("KEY_VIDEO_SEARCH_RECORDS", keyword);
        }else {
            ToastUtils.showShort("请输入关键字!");
        }
    }

    private void hiddingSoftInput() {
        // getSystemService may return null, hence the check before hiding the keyboard tied to the
        // search box's window.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edt_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onHotWordResult(List<String> words) {
        // A null or empty list hides the hot-search panel, which is how an empty success from the
        // presenter shows up.
        if(words != null && words.size() > 0){
            mTagsHot.setTags(words);
            mLayoutHotSearch.setVisibility(View.VISIBLE);
        } else {
            mLayoutHotSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoData(List<Course> dataList) {

        // Results replace both tag panels until the search box is emptied again.
        mLayoutSearchResult.setVisibility(View.VISIBLE);
        mLayoutHotSearch.setVisibility(View.GONE);
        mLayoutSearchHistory.setVisibility(View.GONE);

        mVideoList = dataList;
        mSearchItemAdapter.setNewData(dataList);

    }

    @Override
    public void onError(String errorMsg) {
        // Errors from either request are only toasted; panel visibility is left unchanged.
        ToastUtils.showShort(errorMsg);
    }
}
