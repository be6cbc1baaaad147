/*
 * Each of the presenter's two requests takes a user id, and their results arrive separately
 * through onUserInfo and onUserPostSuccess. Nothing in the contract orders these two callbacks,
 * and onError serves both.
 */
package com.brivolix.yizhan.personal.homepage;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.my.bean.UserInfo;
import com.brivolix.yizhan.post.bean.Post;

import java.util.List;

/**
 * MVP contract for a user's home page: the user and their posts.
 */
public class HomePageContract {

    public interface View extends IBaseView<Presenter> {

        void onUserInfo(UserInfo userInfo);

        void onUserPostSuccess(List<Post> list);

        void onError(String msg);
    }

    public interface Presenter extends IBasePresenter {

        void requestUserInfo(Long userId);

        void requestUserPost(Long userId);
    }
}
