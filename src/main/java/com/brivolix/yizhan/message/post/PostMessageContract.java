/*
 * Pairs the comment-message screen's view and presenter: the presenter loads the message list and
 * marks all comment messages read, and the view receives either the list or an error message.
 */
package com.brivolix.yizhan.message.post;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.message.bean.CommentMessage;

import java.util.List;

public class PostMessageContract {

    public interface Presenter extends IBasePresenter {

        //获取消息列表
        void requestCommentMsg();
        //设置全部已读
        void requestAllCommentReady();
    }

    public interface View extends IBaseView<Presenter> {

        void onPostMessage(List<CommentMessage> commentMessages);

        void onError(String error);
    }
}
