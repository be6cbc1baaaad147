/*
 * Lists posts in a RecyclerView and opens a post's detail screen on tap. initView sets up the
 * status bar and adapter, then asks the presenter for the posts. The presenter answers through
 * onMyPostSuccess, which replaces both the local list and the adapter data, and through
 * onDeleteSuccess, which removes a post by id. mPostList holds the last list received, and
 * deletions search it.
 */
package com.brivolix.yizhan.my.post;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.post.adapter.PostItemAdapter;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.info.PostInfoActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>description：我的帖子 视图层<p>
 */
public class MyPostFragment extends BaseFragment<MyPostContract.Presenter> implements MyPostContract.View {

    @BindView(R.id.rv_post_list)
    RecyclerView recyclerView;

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    /**
     * Starts empty, so a deletion callback that arrives before any load finds nothing and returns;
     * after a load it refers to the list the presenter passed in.
     */
    private List<Post> mPostList = new ArrayList<>();
    private PostItemAdapter mPostItemAdapter;

    public static MyPostFragment newInstance() {
        return new MyPostFragment();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        initRecyclerView();
        mPresenter.requestMyPost();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initView having run, because mPostItemAdapter is only created there.
        mPostItemAdapter.destroy();
    }

    private void initRecyclerView() {
        // The adapter starts with no data, so the empty view shows until onMyPostSuccess supplies
        // posts.
        mPostItemAdapter = new PostItemAdapter(null, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mPostItemAdapter);

        mPostItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "您还未发布任何帖子"));

        mPostItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are read as MultiItemEntity, and only Post items open the detail screen;
                // taps on any other item type do nothing.
                MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                if (entity instanceof Post) {
                    Post post = (Post) entity;
                    PostInfoActivity.start(getContext(), post.getPostId(), null);
                }
            }
        });

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_my_post;
    }


    @Override
    public void onMyPostSuccess(List<Post> list) {
        mPostList = list;
        mPostItemAdapter.setNewPostData(list);
    }

    @Override
    public void onDeleteSuccess(Long postId) {
        // Linear search by id using Objects.equals, so Long ids compare by value rather than
        // identity. For example, ids [5, 9, 12] with postId 9 give position 1. If no post matches,
        // position stays -1 and nothing changes.
        int position = -1;
        for (int i = 0; i < mPostList.size(); i++) {
            if (Objects.equals(mPostList.get(i).getPostId(), postId)) {
                position = i;
                break;
            }
        }

        if (position == -1) {
            return;
        }
        mPostList.remove(position);
        // Redraws the whole list rather than only the removed row.
        mPostItemAdapter.notifyDataSetChanged();
    }


    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }


}
