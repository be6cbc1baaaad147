/*
 * Pairs the favourites view and presenter: the presenter loads every favourite in one request and
 * cancels one item per call by id, while the view gets the whole FavBean, the cancelled id per
 * kind, or an error text.
 */
package com.brivolix.yizhan.my.fav;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.my.bean.FavBean;

public class MyFavContract {
    public interface View extends IBaseView<Presenter>{

        void onMyFavSuccess(FavBean data);

        void onCancelFavPostSuccess(Long id);
        void onCancelFavCourseSuccess(Long id);
        void onCancelFavQuestionSuccess(Long id);
        void onCancelFavDialogue(Long id);

        void onError(String message);
    }

    public interface Presenter extends IBasePresenter{

        //我的收藏
        void requestMyFav();

        void requestCancelFavPost(Long id);
        void requestCancelFavQuestion(Long id);
        void requestCancelFavCourse(Long id);
        void requestCancelFavDialogue(Long id);
    }
}
