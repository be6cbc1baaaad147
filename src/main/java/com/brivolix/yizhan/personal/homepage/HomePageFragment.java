/*
 * Shows one user's profile header and post list for a user id passed in the fragment arguments.
 * newInstance stores the id. initView sets up the list adapter and then asks the presenter for the
 * user's details and posts. The presenter answers asynchronously through onUserInfo,
 * onUserPostSuccess or onError, which fill the header, replace the list data or show a toast.
 * Tapping a Post row opens its detail screen.
 */
package com.brivolix.yizhan.personal.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.my.bean.UserInfo;
import com.brivolix.yizhan.post.adapter.PostItemAdapter;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.info.PostInfoActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.List;

/**
 * A user's home page: avatar and name on top, their posts below. Following the user goes through
 * the follow button the post list shows on each post.
 */
public class HomePageFragment extends BaseFragment<HomePageContract.Presenter> implements HomePageContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    @BindView(R.id.rv_post_list)
    RecyclerView recyclerView;

    private PostItemAdapter mPostItemAdapter;

    /**
     * The id is stored under "userId", the key initView reads back; putLong unboxes the Long, so a
     * null id throws NullPointerException.
     */
    public static HomePageFragment newInstance(Long userId) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
        // Bundle.getLong returns 0 when the key is absent, so a fragment built without newInstance
        // requests user 0. The adapter is built first because onUserPostSuccess writes into it.
        Long userId = getArguments().getLong("userId");
        mPresenter.requestUserInfo(userId);
        mPresenter.requestUserPost(userId);
    }

    private void initRecyclerView() {
        mPostItemAdapter = new PostItemAdapter(null, getActivity());
        mPostItemAdapter.setShowFollow(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mPostItemAdapter);
        mPostItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无帖子"));
        mPostItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are MultiItemEntity values; only Post rows open the detail screen, with a
                // null third argument, and any other entity kind is ignored.
                MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                if (entity instanceof Post) {
                    PostInfoActivity.start(getContext(), ((Post) entity).getPostId(), null);
                }
            }
        });
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        commonTitleView.setTitle(userInfo.getUserName());
        mTvNickName.setText(userInfo.getUserName());
        // Glide crops the avatar to a circle and shows R.mipmap.cover if loading fails; passing
        // this fragment ties the request to its lifecycle.
        Glide.with(this).load(userInfo.getAvatar())
                .apply(new RequestOptions().circleCrop().error(R.mipmap.cover))
                .into(mIvAvatar);
    }

    @Override
    public void onUserPostSuccess(List<Post> list) {
        // The presenter sends an empty list for an empty reply, so this also runs when the user
        // has no posts.
        mPostItemAdapter.setNewPostData(list);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base class's teardown; this relies on initView having
        // created it.
        mPostItemAdapter.destroy();
    }
}
