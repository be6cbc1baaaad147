/*
 * Shows all reading videos in a three-column grid and opens ReadingActivity for the tapped one.
 * Results are copied into mReadingVideoList, the list given to the adapter, and then the adapter
 * is notified. The list request is made once, at the end of initView, after the adapter and grid
 * are set up.
 */
package com.brivolix.yizhan.reading;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.reading.adapter.ReadingItemAdapter;
import com.brivolix.yizhan.reading.bean.ReadingVideo;
import com.brivolix.yizhan.ui.control.GridSpaceItemDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadingListFragment extends BaseFragment<ReadingListContract.Presenter> implements ReadingListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReadingItemAdapter mReadingAdapter;

    private List<ReadingVideo> mReadingVideoList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        // The adapter is given this field's list instance, so later updates change this list
        // rather than replacing it.
        mReadingAdapter = new ReadingItemAdapter(mReadingVideoList);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, SizeUtils.dp2px(2f), SizeUtils.dp2px(2f)));

        recyclerView.setAdapter(mReadingAdapter);
        mReadingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReadingVideo item = (ReadingVideo) adapter.getData().get(position);
                // Passes the item's id, so ReadingActivity loads that specific reading instead of
                // the recommended one.
                ReadingActivity.start(getContext(), item.getId());
            }
        });
        // Shown by the adapter while the grid has no items, for example before the first result or
        // after an empty one.
        mReadingAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));

        mPresenter.requestAllVideo();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_reading_list;
    }

    @Override
    public void onAllVideoSuccess(List<ReadingVideo> list) {
        // A null or empty result only shows a toast and keeps the current items. Otherwise the
        // items are replaced in place.
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("暂无内容！");
        } else {
            mReadingVideoList.clear();
            mReadingVideoList.addAll(list);
            if (mReadingAdapter != null) {
                mReadingAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }
}
