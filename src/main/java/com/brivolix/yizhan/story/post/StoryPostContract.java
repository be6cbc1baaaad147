/*
 * Declares the contract between the story list presenter and the fragment that shows
 * classification tabs, a banner and paged story lists.
 */
package com.brivolix.yizhan.story.post;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.story.bean.StoriesContent;

import java.util.List;

public interface StoryPostContract {
    /**
     * Each list request carries a tabIndex that the presenter hands back through setStoryData,
     * which is how results reach the right tab. The fragment sends page 1 for a refresh and higher
     * page numbers when loading more.
     */
    interface Presenter extends IBasePresenter {
        //查询文章分类
        void requestStoryClassify();

        //查询Banner
        void requestCourseBanner();

        //根据classifyId查询文章推荐
        void requestStoryByClassifyId(int tabIndex, Long classifyId, int page, int rows);

        //推荐查询
        void requestRecommendContent(int tabIndex, int pageIndex, int rows);

        //获取关注列表
        void requestFollowContent(int tabIndex, int pageIndex, int rows);
    }

    interface View extends IBaseView<Presenter> {

        /**
         * 加载文章分类
         */
        void setClassifyListData(List<QuestionClassify> data);

        /**
         * 加载文章
         */
        void setStoryData(int tabIndex, List<StoriesContent> storyDatas);

        /**
         * banner加载成功
         */
        void onBannerSuccess(List<MallBanner> mallBanners);

        void onError(String msg);
    }
}
