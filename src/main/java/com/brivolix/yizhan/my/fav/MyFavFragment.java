/*
 * Shows the user's favourites as four swipeable lists in a ViewPager kept in step with a
 * TabLayout: courses, expert dialogues, reward questions and posts. initView wires the tabs,
 * builds the pages and then asks the presenter for the whole favourite set, which onMyFavSuccess
 * spreads over the four adapters. A long press on an item opens a one-choice dialog that sends
 * that item's id to the presenter, and the matching cancel callback deletes the entry with that id
 * from its adapter's list. While the fragment exists it is registered on EventBus, and a post
 * event of message type 2 reloads everything.
 */
package com.brivolix.yizhan.my.fav;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.adapter.ExpertQuestionItemAdapter;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.home.adapter.QuestionAdapter;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.my.bean.FavBean;
import com.brivolix.yizhan.post.adapter.PostItemAdapter;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.info.PostInfoActivity;
import com.brivolix.yizhan.search.adapter.CourseSearchItemAdapter;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.YZRecyclerViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavFragment extends BaseFragment<MyFavContract.Presenter> implements MyFavContract.View  {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    /**
     * The adapters are fields because the presenter callbacks below replace or edit their lists
     * after the pages are built.
     */
    CommonPagerAdapter mViewPagerAdapter;
    CourseSearchItemAdapter mCourseItemAdapter;
    ExpertQuestionItemAdapter mExpertQuestionItemAdapter;
    QuestionAdapter mQuestionAdapter;
    PostItemAdapter mPostAdapter;
    public static MyFavFragment newInstance() {
        return new MyFavFragment();
    }

    @Override
    protected void initView(View view) {
        initTabEvent();
        initPageView();
        // The request goes out only after initPageView, since onMyFavSuccess writes into the
        // adapters created there.
        mPresenter.requestMyFav();
    }

    private void initPageView() {
        // Page index equals tab index and follows the order of adding: 0 courses, 1 expert
        // dialogues, 2 reward questions, 3 posts; the tab order has to match.
        List<View> viewList  = new ArrayList<>();
        RecyclerView courseRecyclerView = YZRecyclerViewUtils.createCourseView(getContext());
        // The cast assumes createCourseView attached a CourseSearchItemAdapter; this page takes
        // its layout manager and decoration from that helper instead of setting them here.
        mCourseItemAdapter = (CourseSearchItemAdapter) courseRecyclerView.getAdapter();
        mCourseItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无收藏"));
        viewList.add(courseRecyclerView);
        // Every page uses the same long-press pattern: return true to consume the press, and show
        // a dialog whose single item cancels the favourite.
        mCourseItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // With one item, the dialog's which argument can only be 0, so it is not read.
                final String[] items = {"取消收藏"};
                builder.setTitle("")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                List<Course> data = mCourseItemAdapter.getData();
                                // The position captured at the long press is used when the dialog
                                // item is tapped, to look up the course id in the adapter's
                                // current list.
                                mPresenter.requestCancelFavCourse(data.get(position).getCourseId());
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
        //专家问答
        RecyclerView expertQuestionRecyclerView = new RecyclerView(getContext());
        // Only this page gets 20dp of padding on each side.
        expertQuestionRecyclerView.setPadding(SizeUtils.dp2px(20),0,SizeUtils.dp2px(20),0);
        mExpertQuestionItemAdapter = new ExpertQuestionItemAdapter(new ArrayList<>());
        mExpertQuestionItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无收藏"));
        expertQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        expertQuestionRecyclerView.addItemDecoration(new LinearDividerDecoration(0));
        expertQuestionRecyclerView.setAdapter(mExpertQuestionItemAdapter);
        viewList.add(expertQuestionRecyclerView);

        mExpertQuestionItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final String[] items = {"取消收藏"};
                builder.setTitle("")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                    List<ExpertQuestion> data = mExpertQuestionItemAdapter.getData();
                                    // Expert favourites are identified by dialogue id, both for
                                    // cancelling and for opening the consult screen below.
                                    mPresenter.requestCancelFavDialogue(data.get(position).getDialogueId());
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
        mExpertQuestionItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ExpertQuestion> data = mExpertQuestionItemAdapter.getData();
                ExpertConsultActivity.start(getContext(),data.get(position).getDialogueId());

            }
        });
        //悬赏问答
        RecyclerView questionRecyclerView = new RecyclerView(getContext());
        mQuestionAdapter = new QuestionAdapter(new ArrayList<>());
        mQuestionAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无收藏"));
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        questionRecyclerView.addItemDecoration(new LinearDividerDecoration(0,1,
                SizeUtils.dp2px(5),
                getResources().getColor(R.color.yz_divider_line_color)));
        questionRecyclerView.setAdapter(mQuestionAdapter);
        viewList.add(questionRecyclerView);

        mQuestionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final String[] items = {"取消收藏"};
                builder.setTitle("")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                List<Question> data = mQuestionAdapter.getData();
                                mPresenter.requestCancelFavQuestion(data.get(position).getQuestionId());
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
        // A tap opens the detail screen for that question id; the long press above is handled
        // separately.
        mQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Question> data = mQuestionAdapter.getData();
                QuestionInfoActivity.start(getContext(),data.get(position).getQuestionId());
            }
        });

        RecyclerView postRecyclerView = new RecyclerView(getContext());
        // This adapter holds MultiItemEntity entries, and both listeners below cast each one to
        // Post, so every entry placed here has to be a Post.
        mPostAdapter = new PostItemAdapter(new ArrayList<MultiItemEntity>(),getActivity());
        mPostAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无收藏"));
        postRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        postRecyclerView.addItemDecoration(new LinearDividerDecoration(0,1,
                SizeUtils.dp2px(5),
                getResources().getColor(R.color.yz_divider_line_color)));
        postRecyclerView.setAdapter(mPostAdapter);
        viewList.add(postRecyclerView);

        mPostAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final String[] items = {"取消收藏"};
                builder.setTitle("")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                List<MultiItemEntity> data = mPostAdapter.getData();
                                Post post = (Post)data.get(position);
                                mPresenter.requestCancelFavPost(post.getPostId());
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
        mPostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the list through the adapter argument, which is mPostAdapter itself.
                Post post = (Post)adapter.getData().get(position);
                PostInfoActivity.start(getContext(),post.getPostId(),null);
            }
        });
        // CommonPagerAdapter serves the four prepared views directly as pages; no fragments are
        // involved.
        mViewPagerAdapter = new CommonPagerAdapter(viewList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab, which fires onTabSelected and sets the pager
                // to the page it already shows.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initTabEvent() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map one to one onto pager pages.
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect and reselect events are only logged.
                Log.i("TAG", "======我未被选中====" + tab.getTag());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("TAG", "======我再次被选中====" + tab.getTag());
            }

        });
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_my_fav;
    }

    @Override
    public void onMyFavSuccess(FavBean data) {
        // Each setNewData replaces the adapter's list with the one from the response, and
        // notifyDataSetChanged redraws the page.
        mCourseItemAdapter.setNewData(data.getCourseList());
        mCourseItemAdapter.notifyDataSetChanged();
        mQuestionAdapter.setNewData(data.getQuestionList());
        mQuestionAdapter.notifyDataSetChanged();
        mExpertQuestionItemAdapter.setNewData(data.getExpertQuestionList());
        mExpertQuestionItemAdapter.notifyDataSetChanged();
        if (mPostAdapter != null){
            // Posts go through the adapter's own setNewPostData instead of setNewData.
            mPostAdapter.setNewPostData(data.getPostList());
            mPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelFavPostSuccess(Long id) {
        // Removes only the first post whose id equals the cancelled id; if none matches, the list
        // stays as it is and is only redrawn.
        List<MultiItemEntity> data = mPostAdapter.getData();
        for(MultiItemEntity item : data){
            Post post = (Post)item;
            // Objects.equals compares the Long values; == would compare boxed objects and fails,
            // for example, for two separate Long objects holding 1000, since only -128 to 127 are
            // cached.
            if (Objects.equals(post.getPostId(), id)){
                data.remove(post);
                // Breaking right after remove stops the for-each iterator from advancing over a
                // list that was just changed, which a fail-fast iterator such as ArrayList's
                // rejects with ConcurrentModificationException.
                break;
            }
        }

        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFavCourseSuccess(Long id) {
        List<Course> data = mCourseItemAdapter.getData();
        for(Course item : data){
            if (Objects.equals(item.getCourseId(), id)){
                data.remove(item);
                break;
            }
        }

        // The whole list is redrawn rather than a single row being notified.
        mCourseItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFavQuestionSuccess(Long id) {
        List<Question> data = mQuestionAdapter.getData();
        // Same first-match removal as for posts, keyed by question id.
        for(Question item : data){
            if (Objects.equals(item.getQuestionId(), id)){
                data.remove(item);
                break;
            }
        }

        mQuestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFavDialogue(Long id) {
        List<ExpertQuestion> data = mExpertQuestionItemAdapter.getData();
        // Same first-match removal, keyed by dialogue id.
        for(ExpertQuestion item : data){
            if (Objects.equals(item.getDialogueId(), id)){
                data.remove(item);
                break;
            }
        }

        mExpertQuestionItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        // Failures from any request, load or cancel, end up as a short toast.
        ToastUtils.showShort(message);
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter is called from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(Post msgEvent){
        // Only message type 2 triggers a reload; other Post events are ignored.
        if (msgEvent.getMessageType() == 2){
            mPresenter.requestMyFav();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so events arrive for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
