/*
 * Pairs the view and presenter interfaces for the post screen: the view asks the presenter for top
 * messages, categories, ads and paged post lists, and the presenter answers through the matching
 * View callbacks. Each post request carries an index naming the tab page, and the post callbacks
 * carry an index as well, so the fragment can route each result to that page's list.
 */
package com.brivolix.yizhan.post;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.bean.PostAds;
import com.brivolix.yizhan.post.bean.PostTopMessage;

import java.util.List;

public interface PostContract {
    interface View extends IBaseView<Presenter> {

        /**
         * 顶部轮播消息
         *
         * @param list
         */
        void onTopMessageData(List<PostTopMessage> list);

        /**
         * 设置标签数据
         *
         * @param list
         */
        void setClassifyListData(List<QuestionClassify> list);

        void setPostsData(int index, List<Post> list);

        void onError(String error);

        void onFollowPostSuccess(int index, List<Post> list);

        void onPostAdsSuccess(List<PostAds> list);
    }

    interface Presenter extends IBasePresenter {
        void requestTopMessage();

        void requestClassifyList();

        /**
         * pageIndex counts from 1 in every call the fragment makes; pageSize is the number of
         * posts per page.
         */
        void requestFollowPost(int index, int pageIndex, int pageSize);

        void requestPostsByClassifyId(int index, Long classifyId, int pageIndex, int pageSize);

        void requestNewestPost(int index, int pageIndex, int pageSize);

        void requestPostAds();
    }
}
