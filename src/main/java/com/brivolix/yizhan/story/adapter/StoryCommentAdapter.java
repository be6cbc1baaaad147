/*
 * Comment adapter for stories that deletes a comment on the server and then removes it from the
 * local list. The request's subscription goes into mCompositeDisposable from the base adapter.
 */
package com.brivolix.yizhan.story.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.home.adapter.BaseCommentAdapter;
import com.brivolix.yizhan.home.data.bean.BaseCommentBean;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class StoryCommentAdapter extends BaseCommentAdapter {

    public StoryCommentAdapter(Context context, List<BaseCommentBean> data) {
        super(context, data);
    }

    /**
     * rootFlagComment is the top-level comment whose thread holds itemId, and itemId may be that
     * comment itself or one of its children.
     */
    @Override
    public void requestDeleteComment(BaseCommentBean rootFlagComment, Long itemId) {
        Disposable disposable=
                NetWorkManager.getRequest().requestStoryDeleteComment(itemId)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(map -> {

                        }, new OnError() {
                            // The local list changes only here, since the onNext lambda does
                            // nothing. If itemId is the root comment, the whole root entry and its
                            // children leave the adapter data. Otherwise every child whose id
                            // equals itemId is removed from the root's children, and a null
                            // children list is left alone.
                            @Override
                            public void emptySuccess(String s) {
                                if (rootFlagComment.getCommentId().equals(itemId))
                                {
                                    getData().remove(rootFlagComment);
                                }else {
                                    List<BaseCommentBean> flagCommentList = rootFlagComment.getChildren();
                                    if (flagCommentList != null){
                                        flagCommentList.removeIf(flagComment->flagComment.getCommentId().equals(itemId));
                                    }
                                }
                                notifyDataSetChanged();
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
        mCompositeDisposable.add(disposable);
    }
}
