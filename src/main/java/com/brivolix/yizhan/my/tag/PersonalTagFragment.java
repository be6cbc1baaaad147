/*
 * Lets the user pick interest tags. A four-column grouped grid shows every tag, and a four-column
 * grid shows the current selection. initView loads both lists through the presenter. Tapping a
 * grid tag appends it to the selection unless its id is already there, tapping a selected tag
 * removes it, and either edit sets bHasChange. The title-bar back button and the activity's back
 * key both run saveSelectedTag, which sends the selected ids and closes on success, or closes
 * right away.
 */
package com.brivolix.yizhan.my.tag;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.my.adapt.SelectTagAdapter;
import com.brivolix.yizhan.register.bean.TagBean;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

//设置兴趣标签
public class PersonalTagFragment extends BaseFragment<PersonalTagContract.Presenter>
        implements PersonalTagContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView titleView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerView_selected)
    RecyclerView recyclerViewSelected;

    PersonalTagAdapter mTagItemAdapter;
    SelectTagAdapter mSelectTagAdapter;

    /**
     * Set by any add or remove; it decides whether saveSelectedTag calls the server.
     */
    private boolean bHasChange = false;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_personal_tag;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();

        titleView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                saveSelectedTag();
            }
        });

        // The two requests run independently, so either callback may arrive first.
        mPresenter.requestTags();
        mPresenter.requestUserTags();
    }

    public void saveSelectedTag() {
        List<TagBean> data = mSelectTagAdapter.getData();
        // A request needs a non-empty selection and an edit; otherwise, including when every tag
        // was removed, finishActivity runs without saving. Removing and re-adding the same tag
        // still sends, since bHasChange stays true.
        if (data != null && data.size() > 0 && bHasChange) {
            List<Long> tags = data.stream().map(TagBean::getTagId).collect(Collectors.toList());

            mPresenter.requestPutUserTags(tags);
        } else {
            finishActivity();
        }

    }

    public void initRecyclerView() {
        mTagItemAdapter = new PersonalTagAdapter(getContext());
        //使用分组布局
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getContext(), 4,
                mTagItemAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mTagItemAdapter);
        mTagItemAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                if (!recyclerView.isClickable()) {
                    return;
                }
                TagBean tag = ((PersonalTagAdapter) adapter).getTag(groupPosition, childPosition);
                setSelect(tag);
            }
        });

        // Grid taps are ignored until onUserTagsSuccess turns this back on, because that callback
        // replaces the selection list and would drop a tag picked earlier; if that request fails,
        // the grid stays unclickable.
        recyclerView.setClickable(false);


        mSelectTagAdapter = new SelectTagAdapter(new ArrayList<>());
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        recyclerViewSelected.setLayoutManager(gridLayoutManager2);
        recyclerViewSelected.setAdapter(mSelectTagAdapter);
        mSelectTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Mutates the adapter's own list, which setSelect and saveSelectedTag read back.
                adapter.getData().remove(position);
                bHasChange = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTagSuccess(List<TagBean> data) {
        mTagItemAdapter.setData(data);
        mTagItemAdapter.notifyDataChanged();
    }

    @Override
    public void onPutTagSuccess() {
        ToastUtils.showShort("设置成功");
        finishActivity();
    }

    @Override
    public void onUserTagsSuccess(List<TagBean> data) {
        recyclerView.setClickable(true);
        // Replaces the selection with the server's list; later adds and removes edit this list.
        mSelectTagAdapter.setNewData(data);
        mSelectTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        // Only the loading dialog is closed; on a failed save finishActivity is not called, so the
        // screen stays open.
        LoadingUtil.dismissLoadingDialog();
    }

    //将选择好的兴趣标签添加到布局中
    public void setSelect(TagBean tagBean) {
        List<TagBean> data = mSelectTagAdapter.getData();

        // Compares by tag id, not by object. Example: with selected ids [3, 7], tapping tag 7
        // changes nothing, while tapping tag 5 appends it, sets bHasChange and redraws.
        List<Long> tags = data.stream().map(TagBean::getTagId).collect(Collectors.toList());

        if (!tags.contains(tagBean.getTagId())) {
            data.add(tagBean);
            bHasChange = true;
            mSelectTagAdapter.notifyDataSetChanged();
        }
    }
}
