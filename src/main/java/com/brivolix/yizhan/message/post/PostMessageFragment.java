/*
 * Lists comment messages and opens the item behind each one: initView sets up the RecyclerView and
 * adapter before asking the presenter for messages, and onPostMessage swaps the list in and then
 * asks for all messages to be marked read. A tap dispatches on the message type, and errors show
 * as a short toast.
 */
package com.brivolix.yizhan.message.post;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.audio.AudioActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.message.adapter.PostMessageItemAdapter;
import com.brivolix.yizhan.message.bean.CommentMessage;
import com.brivolix.yizhan.post.info.PostInfoActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class PostMessageFragment extends BaseFragment<PostMessageContract.Presenter> implements PostMessageContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    /**
     * Created with an empty list in initRecyclerView; onPostMessage later replaces its data.
     */
    private PostMessageItemAdapter mPostMessageItemAdapter;

    public static PostMessageFragment newInstance() {
        return new PostMessageFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_post_message;
    }

    @Override
    protected void initView(View view) {
        // The adapter has to exist before the request goes out, because onPostMessage writes into
        // it.
        initRecyclerView();
        mPresenter.requestCommentMsg();
    }

    private void initRecyclerView() {
        mPostMessageItemAdapter = new PostMessageItemAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mPostMessageItemAdapter);
        mPostMessageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommentMessage> dataList = adapter.getData();
                CommentMessage commentMessage = dataList.get(position);
                // Dispatches on msgType. For example, a "VIDEO" item at position 2 opens
                // AudioActivity with that item's id. QUESTION and POST items open their own
                // screens, and any other type does nothing.
                if (commentMessage.getMsgType().equals("QUESTION")) {
                    QuestionInfoActivity.start(getContext(), dataList.get(position).getId());
                } else if (commentMessage.getMsgType().equals("VIDEO")) {
                    AudioActivity.start(getContext(), dataList.get(position).getId());
                } else if (commentMessage.getMsgType().equals("POST")) {
                    PostInfoActivity.start(getContext(), dataList.get(position).getId(), null);
                }
            }
        });
        // The adapter shows this in place of rows while the list is empty, which includes the time
        // before the first load returns.
        mPostMessageItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无评论消息"));
    }

    @Override
    public void onPostMessage(List<CommentMessage> commentMessages) {
        // Marking as read happens only after a successful load, so a failed request leaves the
        // messages unread.
        mPostMessageItemAdapter.setNewData(commentMessages);
        //进入页面即设置
        mPresenter.requestAllCommentReady();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }


}
