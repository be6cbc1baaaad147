/*
 * Reuses BaseCommentAdapter's rows, replies and delete dialog for question comments. Only the
 * network request behind a confirmed delete changes: it goes to the question comment endpoint. The
 * local removal rules stay the same.
 */
package com.brivolix.yizhan.home.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.home.data.bean.BaseCommentBean;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuestionCommentAdapter extends BaseCommentAdapter {

    public QuestionCommentAdapter(Context context, List<BaseCommentBean> data) {
        super(context, data);
    }

    @Override
    public void requestDeleteComment(BaseCommentBean commentBean, Long commentId) {
        // The call goes to the question comment delete endpoint. Success is still detected through
        // OnError's emptySuccess, while the first consumer ignores any emitted value.
        Disposable disposable = NetWorkManager.getRequest().requestQuestionDeleteComment(commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        // A matching top-level id removes the whole comment. Otherwise only the
                        // reply with that id is dropped from the parent's children, and the list
                        // is then redrawn.
                        if (commentBean.getCommentId().equals(commentId)) {
                            getData().remove(commentBean);
                        } else {
                            List<BaseCommentBean> children = commentBean.getChildren();
                            if (children != null) {
                                children.removeIf((self) -> self.getCommentId().equals(commentId));
                            }
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.showShort(error);
                    }
                });

        // The subscription goes into the inherited disposable set, alongside any from the base
        // class.
        mCompositeDisposable.add(disposable);

    }
}
