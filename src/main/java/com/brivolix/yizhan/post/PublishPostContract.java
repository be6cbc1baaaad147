/*
 * Pairs the publish-post screen with its presenter. The presenter sends a new post with a
 * category, title, text and local image paths, and loads categories; the view receives the created
 * post, an error text or the category list.
 */
package com.brivolix.yizhan.post;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.post.bean.Post;

import java.util.List;

public interface PublishPostContract {
    interface View extends IBaseView<Presenter> {
        void onPostSuccess(Post post);

        void onError(String err);

        void setClassifyListData(List<QuestionClassify> data);
    }

    interface Presenter extends IBasePresenter {
        void requestAddPost(String classifyId,String title,String content, List<String> image);

        void requestClassifyList();
    }
}
