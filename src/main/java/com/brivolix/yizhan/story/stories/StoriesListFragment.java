package com.brivolix.yizhan.story.stories;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.story.StoriesHomePage.StoriesHomeActivity;
import com.brivolix.yizhan.story.adapter.StoriesItemAdapter;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Shows every story account in a list that can be filtered on the device by a "followed only"
 * switch and a search box. mStoriesList keeps the full server list, and the adapter shows either
 * that list or a filtered copy rebuilt by filterData. Follow taps go to the presenter. The
 * returned status is written into the matching item in mStoriesList, and the filter is re-run when
 * needed.
 */
public class StoriesListFragment extends BaseFragment<StoriesListContract.Presenter> implements StoriesListContract.View {

    @BindView(R.id.rv_order_list)
    RecyclerView recyclerView;
    @BindView(R.id.sw_follow)
    Switch swFollow;
    @BindView(R.id.edt_search)
    EditText editText;

    //适配器
    private StoriesItemAdapter mStoriesItemAdapter;
    /**
     * Full unfiltered list from the server and the only source filterData reads; the adapter may
     * be showing a subset of it.
     */
    private List<StoriesAccountVo> mStoriesList = new ArrayList<>();

    public static StoriesListFragment newInstance() {

        return new StoriesListFragment();
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
        // The full list is fetched once, when the view is set up; filtering afterwards never calls
        // the server.
        mPresenter.requestAllStories();
        swFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                filterData();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData();
            }
        });
    }

    private void initRecyclerView() {
        // Starts with an empty list until onAllStoriesSuccess supplies data.
        mStoriesItemAdapter = new StoriesItemAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mStoriesItemAdapter);
        mStoriesItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 关注
                StoriesAccountVo accountVo = (StoriesAccountVo) adapter.getData().get(position);
                // position indexes the adapter's shown, possibly filtered, data, so the item is
                // read from the adapter and not from mStoriesList.
                mPresenter.requestFollowStories(accountVo.getStoriesId());
            }
        });

        mStoriesItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoriesAccountVo accountVo = (StoriesAccountVo) adapter.getData().get(position);
                StoriesHomeActivity.start(getContext(), accountVo.getStoriesId());
            }
        });
    }

    @Override
    public void onAllStoriesSuccess(List<StoriesAccountVo> object) {
        // Kept as the filter source; later filtering always starts again from this list.
        mStoriesList = object;
        mStoriesItemAdapter.setNewData(object);
        // An empty list shows the "no content" placeholder in place of the rows.
        if (object.size() <= 0) {
            mStoriesItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
        }
    }

    @Override
    public void onStoriesFollowSuccess(Long storiesId, int followStatus) {
        for (StoriesAccountVo vo :
                mStoriesList) {
            // The match is searched in the full list by id, because the item may be filtered out
            // of the shown list.
            if (vo.getStoriesId().equals(storiesId)) {
                vo.setIsFollow(followStatus);
                // filterData keeps the original objects, so the same instance can be found in the
                // shown data; -1 means it is hidden by the current filter and needs no redraw.
                int shownIndex = mStoriesItemAdapter.getData().indexOf(vo);
                if (shownIndex >= 0) {
                    mStoriesItemAdapter.notifyItemChanged(shownIndex);
                }
                break;
            }
        }
        // With the followed-only switch on, an item that was just unfollowed must drop out, so the
        // whole list is filtered again.
        if (swFollow.isChecked()) {
            filterData();
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
        // Any error, including a failed follow, shows a toast and also closes the host activity.
        finishActivity();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_stories_list;
    }

    public void filterData() {
        // Before the first load the list is empty and nothing is changed. For example, with three
        // stories, two of them followed, the switch on and "ab" typed, only the followed stories
        // whose name contains "ab" are shown. The name match is a case-sensitive substring test,
        // and empty search text skips the name filter.
        if (mStoriesList.size() > 0) {
            List<StoriesAccountVo> result = mStoriesList;
            if (swFollow.isChecked()) {
                result = result.stream().filter(item -> (item.getIsFollow() == 1)).collect(Collectors.toList());
            }
            if (editText.getText().toString().length() > 0) {
                result = result.stream().filter(item -> {
                    return item.getName().indexOf(editText.getText().toString()) > -1;
                }).collect(Collectors.toList());
            }
            mStoriesItemAdapter.setNewData(result);
            mStoriesItemAdapter.notifyDataSetChanged();
        }

    }
}
