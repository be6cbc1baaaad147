/*
 * Pairs the stories home view and presenter. The presenter exposes three requests: a page of
 * articles, the column details and a follow toggle. Each result comes back through the matching
 * View callback, or through onError when a request fails.
 */
package com.brivolix.yizhan.story.StoriesHomePage;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.story.bean.StoriesAccount;
import com.brivolix.yizhan.story.bean.StoriesContent;

import java.util.List;

/**
 * 专栏主页面view接口
 **/
public interface StoriesHomeContract {
    interface View extends IBaseView<StoriesHomeContract.Presenter> {
        //专栏详情
        void onStoriesInfo(StoriesAccount account);

        //专栏文章
        void onStoriesContentData(List<StoriesContent> storiesContent);

        //关注成功
        void onStoriesFollowSuccess(int isFollow);

        //请求错误
        void onError(String message);

    }

    interface Presenter extends IBasePresenter {
        //请求专栏文章
        void requestStoriesContents(Long storiesId, int page, int pageSize);

        //请求专栏详情
        void requestStoriesInfo(Long storiesId);

        //请求关注/取消关注
        void requestFollowStories(Long storiesId);
    }

}
