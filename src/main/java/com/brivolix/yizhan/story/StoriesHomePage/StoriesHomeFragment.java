/*
 * Shows one stories column: a header with name, counts, introduction, avatar, banner and follow
 * button, above a paged list of its articles. Pull-to-refresh asks the presenter for the details
 * and page 1 and empties the list, while load-more asks for the next page. Results return through
 * the View callbacks, which append articles, fill the header and end the refresh or load-more
 * spinner. The column ID is fixed at construction, and the adapter held by rvContents is the list
 * state that all these methods share.
 */
package com.brivolix.yizhan.story.StoriesHomePage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.story.adapter.StoryContentItemAdapter;
import com.brivolix.yizhan.story.bean.StoriesAccount;
import com.brivolix.yizhan.story.bean.StoriesContent;
import com.brivolix.yizhan.story.post.info.StoryInfoActivity;
import com.brivolix.yizhan.ui.control.CourseItemDecoration;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoriesHomeFragment extends BaseFragment<StoriesHomeContract.Presenter> implements StoriesHomeContract.View
{

    @BindView(R.id.rvContents)
    RecyclerView rvContents;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.button_follow)
    TextView mButtonFollow; //关注/取消关注
    @BindView(R.id.tv_name)
    TextView tvStoriesName; //专栏名
    @BindView(R.id.tv_story_count)
    TextView tvStoryCount;  //文章数
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount; //关注数
    @BindView(R.id.tv_desc)
    TextView tvDesc;        //专栏介绍
    @BindView(R.id.iv_icon)
    ImageView ivAvatar;     //专栏头像
    @BindView(R.id.iv_stories_image)
    ImageView ivStoriesImage;   //专栏主页封面图
    private Long mStoriesId = null; //该专栏ID
    /**
     * Page size sent with each request, and used to judge whether another page exists in
     * onStoriesContentData.
     */
    private int mPageSize = 10;

    public StoriesHomeFragment(Long id)
    {
        mStoriesId = id;
    }

    public static StoriesHomeFragment newInstance(Long id)
    {
        StoriesHomeFragment fragment = new StoriesHomeFragment(id);
        return fragment;
    }

    @Override
    protected int attachLayoutId()
    {
        return R.layout.fragment_stories_home;
    }

    @Override
    protected void initView(View savedInstanceState)
    {
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 初始化 RefreshLayout
     */
    private void initRefreshLayout()
    {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Until mPresenter is set, a refresh sends no requests.
                if (mPresenter == null) return;
                mPresenter.requestStoriesInfo(mStoriesId);
                // Articles are only ever appended by onStoriesContentData, so the list is emptied
                // here to make page 1 replace the old rows rather than follow them. The view then
                // returns to the top.
                mPresenter.requestStoriesContents(mStoriesId, 1, mPageSize);
                ((StoryContentItemAdapter)rvContents.getAdapter()).setNewData(new ArrayList<>());
                rvContents.scrollToPosition(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                // The next page number comes from how many rows are loaded, at ten per page: 20
                // rows give page 3, and 25 rows also give page 3.
                int nextPageNo = ((StoryContentItemAdapter)rvContents.getAdapter()).getData().size() / 10 + 1;
                mPresenter.requestStoriesContents(mStoriesId, nextPageNo, mPageSize);
            }
        });
        // autoRefresh runs the refresh listener above, so this makes the first load of details and
        // page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化 Stories Home RecyclerView
     */
    private void initRecyclerView()
    {
        StoryContentItemAdapter adapter = new StoryContentItemAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContents.setLayoutManager(layoutManager);
        rvContents.addItemDecoration(new CourseItemDecoration(0, SizeUtils.dp2px(8)));
        rvContents.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Opens the article detail screen for the tapped item's content ID.
                StoriesContent item = (StoriesContent)adapter.getData().get(position);
                StoryInfoActivity.start(getContext(), item.getContentId());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.button_follow})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.button_follow:
                // The follow button's look is not changed here; it changes only when the presenter
                // calls onStoriesFollowSuccess with the new state.
                mPresenter.requestFollowStories(mStoriesId);
                break;
        }
    }


    //关注
    @Override
    public void onStoriesFollowSuccess(int isFollow)
    {
        // -1 hides the button, 1 shows it as followed and selected, and any other value shows it
        // as not followed and unselected.
        if (isFollow == -1)
        {
            mButtonFollow.setVisibility(View.GONE);
        } else if (isFollow == 1)
        {
            mButtonFollow.setVisibility(View.VISIBLE);
            mButtonFollow.setText("已关注");
            mButtonFollow.setSelected(true);
        } else
        {
            mButtonFollow.setVisibility(View.VISIBLE);
            mButtonFollow.setText("+ 关注");
            mButtonFollow.setSelected(false);
        }
    }

    @Override
    public void onStoriesContentData(List<StoriesContent> storiesContent)
    {
        StoryContentItemAdapter adapter = (StoryContentItemAdapter) rvContents.getAdapter();
        adapter.addData(storiesContent);
        adapter.notifyDataSetChanged();
        // Load-more stays on only after a full page: with a page size of 10, a result of 10 or 20
        // rows keeps it on, while 7 or 0 rows turn it off.
        refreshLayout.setEnableLoadMore(storiesContent.size() > 0 && storiesContent.size() % mPageSize == 0);  //没有更多时候禁止上拉加载
        refreshLayout.finishLoadMore(); //结束加载
    }

    @Override
    public void onStoriesInfo(StoriesAccount account)
    {
        tvStoriesName.setText(account.getName());
        tvStoryCount.setText(account.getPublishCount().toString());
        tvFollowCount.setText(account.getFollowCount().toString());
        tvDesc.setText(account.getIntroduce());
        Glide.with(getContext()).load(account.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
        Glide.with(getContext()).load(account.getBannerImg()).into(ivStoriesImage);
        //图片按照指定比例加载
        ViewGroup.LayoutParams outLayoutParameter = ivStoriesImage.getLayoutParams();
        outLayoutParameter.width = ScreenUtils.getScreenWidth();
        // The banner keeps a 750:360 ratio at full screen width; a 1080-pixel-wide screen gives a
        // height of 518.
        outLayoutParameter.height = (int) (outLayoutParameter.width / 750.0f * 360);
        ivStoriesImage.setLayoutParams(outLayoutParameter);

        //关注
        onStoriesFollowSuccess(account.getIsFollow());
        // 结束刷新
        refreshLayout.finishRefresh();

    }

    @Override
    public void onError(String message)
    {
        // A failed request may come from a refresh, a load-more or a follow, so both spinners are
        // ended and the loading dialog is closed.
        ToastUtils.showShort(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        LoadingUtil.dismissLoadingDialog();
    }

    @Override
    public void onPause()
    {
        // Passes pause, and below destroy, on to the adapter's own onPause and onDestroy.
        super.onPause();
        ((StoryContentItemAdapter)rvContents.getAdapter()).onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ((StoryContentItemAdapter)rvContents.getAdapter()).onDestroy();
    }
}
