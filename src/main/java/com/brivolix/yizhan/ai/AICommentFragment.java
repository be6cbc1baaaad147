/*
 * Shows a list of nested comments in a RecyclerView. On view creation it styles the status bar,
 * then builds ten top-level comments, each carrying twenty children with the same fixed text. It
 * binds them through CommentAdapter with a vertical linear layout. Errors from the presenter
 * appear as short toasts.
 */
package com.brivolix.yizhan.ai;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommentAdapter;
import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.base.BaseFragment;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AICommentFragment extends BaseFragment<AICommentContract.Presenter> implements AICommentContract.View {
    @BindView(R.id.rv_comment_list)
    RecyclerView recyclerView;
    CommentAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter; initData fills it before the adapter is created.
     */
    private List<CommentBean> mCommentList = new ArrayList<>();

    public static AICommentFragment newInstance() {
        return new AICommentFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_ai_comment;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        // recyclerView must already be bound at this point, because initData sets its layout
        // manager and adapter.
        initData();
    }

    // Fills the list with placeholder comments and attaches the adapter
    private void initData() {
        // Ten parents times twenty children gives 200 child entries. Each child is nested under
        // its parent, so mCommentList itself holds only the ten parents.
        for (int i = 0; i < 10; i++) {
            CommentBean commentBean = new CommentBean();
            mCommentList.add(commentBean);
            List<CommentBean> children = new ArrayList<>();
            for (int k = 0; k < 20; k++) {
                CommentBean child = new CommentBean();
                child.setContent("\u4e07\u5b89\u5c71 \u56de\u590d \u5434\u627f\u6069\uff1a\u4eca\u5e74\u662f\u7279\u6b8a\u7684\u4e00\u5e74\uff0c\u5199\u591f15\u4e2a\u5b57\u4eca\u5e74\u662f\u7279\u6b8a\u7684\u4e00\u5e74\uff0c\u5199\u591f15\u4e2a\u5b57\u3002");
                children.add(child);
            }
            commentBean.setChildren(children);
        }
        commentAdapter = new CommentAdapter(getContext(),mCommentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
    }

    private void initRecyclerView() {

    }

    private void initRefreshLayout() {

    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setCommentList(List<CommentBean> commentBeans) {

    }
}
