/*
 * Pairs the my-posts view callbacks with the presenter requests that trigger them: requestMyPost
 * leads to onMyPostSuccess, requestDeletePost leads to onDeleteSuccess, and onError reports
 * failures.
 */
package com.brivolix.yizhan.my.post;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.post.bean.Post;

import java.util.List;

public class MyPostContract {
    public interface View extends IBaseView<Presenter> {
        void onMyPostSuccess(List<Post> list);

        void onDeleteSuccess(Long postId);

        void onError(String error);
    }

    public interface Presenter extends IBasePresenter {
        void requestMyPost();

        void requestDeletePost(Long postId);
    }
}
