/*
 * Defines the two sides of the stories list screen. The presenter loads every story and follows a
 * story by id. The view receives the list, the new follow status for one id, or an error message.
 */
package com.brivolix.yizhan.story.stories;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;

import java.util.List;

public class StoriesListContract {


    public interface Presenter extends IBasePresenter {
        void requestAllStories();

        void requestFollowStories(Long storiesId);
    }

    public interface View extends IBaseView<Presenter> {
        void onAllStoriesSuccess(List<StoriesAccountVo> object);

        void onStoriesFollowSuccess(Long storiesId, int followStatus);

        void onError(String error);
    }
}
