/*
 * Pairs the comment presenter, which fetches comments, with the view that receives either the list
 * or an error message.
 */
package com.brivolix.yizhan.ai;

import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

import java.util.List;

public interface AICommentContract {

    interface Presenter extends IBasePresenter {
        void requestComment();
    }

    interface View extends IBaseView<Presenter> {
        void onError(String message);
        void setCommentList(List<CommentBean> commentBeans);
    }
}
