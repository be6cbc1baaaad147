package com.brivolix.yizhan.ai.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.home.adapter.BaseCommentAdapter;
import com.brivolix.yizhan.home.data.bean.BaseCommentBean;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Video comment list. Only deletion is specific to videos.
 */
public class VideoCommentAdapter extends BaseCommentAdapter {
    public VideoCommentAdapter(Context context, List<BaseCommentBean> list) {
        super(context, list);
    }

    @Override
    public void requestDeleteComment(BaseCommentBean baseCommentBean, Long commentId) {
        // The success consumer does nothing. The comment is removed locally only when the response
        // arrives as an empty success: the whole row for a top-level id, else the matching reply
        // from the given parent's children; then the whole list is redrawn. A failure just shows a
        // toast and leaves the list unchanged.
        Disposable disposable = NetWorkManager.getRequest().requestDeleteVideoComment(commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {

                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        List<BaseCommentBean> children = baseCommentBean.getChildren();
                        if (baseCommentBean.getCommentId().equals(commentId)) {
                            getData().remove(baseCommentBean);
                        } else if (children != null) {
                            children.removeIf(baseCommentBean1 -> baseCommentBean1.getCommentId().equals(commentId));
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
