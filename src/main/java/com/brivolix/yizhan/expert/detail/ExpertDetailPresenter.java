/*
 * Loads and updates data for the expert detail screen. Each request method calls one endpoint from
 * NetWorkManager, unwraps the response with ResponseTransformer, applies the threads from
 * SchedulerProvider, and passes the result to the view. Every subscription goes into
 * mCompositeDisposable, the container shared through BasePresenter. Outcomes are split by OnError
 * into an empty success and a real error, and a real error reaches the view's onError when a view
 * is attached. The methods are independent and none waits for another.
 */
package com.brivolix.yizhan.expert.detail;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ExpertDetailPresenter extends BasePresenter<ExpertDetailContract.View>
    implements ExpertDetailContract.Presenter {

  public ExpertDetailPresenter(ExpertDetailContract.View view, SchedulerProvider schedulerProvider) {
    super(view, schedulerProvider);
  }

  /**
   * The expert goes to onExpertInfo only when both the view and the result are non-null; an empty
   * success just writes to standard output and leaves the screen unchanged.
   */
  @Override public void requestExpertInfo(Long userId) {
    Disposable disposable = NetWorkManager.getRequest().requestExpertInfo(userId)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(expert -> {
          if (mView != null && expert != null) {
            mView.onExpertInfo(expert);
          }
        }, new OnError() {
          @Override public void emptySuccess(String errorMsg) {
            System.out.print("sss");
          }

          @Override public void error(String errorMsg) {
            if (mView != null) {
              mView.onError(errorMsg);
            }
          }
        });
    // Keeping the subscription in the shared composite lets it be disposed together with the
    // presenter's other pending requests.
    mCompositeDisposable.add(disposable);
  }

  @Override public void requestExpertChoicePost(Long expertId) {
    // Uses the requestExpertQuestion endpoint; a non-null list is handed to onExpertChoicePost,
    // and an empty success only writes to standard output.
    Disposable disposable = NetWorkManager.getRequest().requestExpertQuestion(expertId)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(expertPosts -> {
          if (mView != null && expertPosts != null) {
            mView.onExpertChoicePost(expertPosts);
          }
        }, new OnError() {
          @Override public void emptySuccess(String errorMsg) {
            System.out.print("ssss");
          }

          @Override public void error(String errorMsg) {
            if (mView != null) {
              mView.onError(errorMsg);
            }
          }
        });
    mCompositeDisposable.add(disposable);
  }

  /**
   * Following counts as done in two ways: either with a non-null body, or through the emptySuccess
   * branch, which also calls onFollowSuccess.
   */
  @Override public void requestFollowExpert(Long expertId) {
    Disposable disposable = NetWorkManager.getRequest().requestFollowExpert(expertId)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(map -> {
          if (mView != null && map != null) {
            mView.onFollowSuccess();
          }
        }, new OnError() {
          @Override public void emptySuccess(String errorMsg) {
            mView.onFollowSuccess();
          }

          @Override public void error(String errorMsg) {
            if (mView != null) {
              mView.onError(errorMsg);
            }
          }
        });
    mCompositeDisposable.add(disposable);
  }

  /**
   * Any emitted value counts as success here, with no check on its content; an empty success also
   * reports onCancelFollowSuccess.
   */
  @Override public void requestCancelFollowExpert(Long userId) {
    Disposable disposable = NetWorkManager.getRequest().requestCancelFollowExpert(userId)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(map -> {
          if (mView != null) {
            mView.onCancelFollowSuccess();
          }
        }, new OnError() {
          @Override public void emptySuccess(String errorMsg) {
            mView.onCancelFollowSuccess();
          }

          @Override public void error(String errorMsg) {
            if (mView != null) {
              mView.onError(errorMsg);
            }
          }
        });
    mCompositeDisposable.add(disposable);
  }

  /**
   * An empty success is turned into a new empty ArrayList, so the view still gets onMyPostSuccess
   * and can show an empty list instead of receiving no callback.
   */
  @Override public void requestMyPost(Long userId) {
    Disposable disposable = NetWorkManager.getRequest().requestUserPost(userId)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(posts -> {
          if (mView != null) {
            mView.onMyPostSuccess(posts);
          }
        }, new OnError() {
          @Override public void emptySuccess(String errorMsg) {
            mView.onMyPostSuccess(new ArrayList<>());
          }

          @Override public void error(String errorMsg) {
            if (mView != null) {
              mView.onError(errorMsg);
            }
          }
        });
    mCompositeDisposable.add(disposable);
  }

  /**
   * Sends no id. As in requestMyPost, an empty success becomes an empty list for
   * onMyQuestionSuccess.
   */
  @Override public void requestMyQuestion() {
    Disposable disposable = NetWorkManager.getRequest().requestMyQuestion()
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(posts -> {
          if (mView != null) {
            mView.onMyQuestionSuccess(posts);
          }
        }, new OnError() {
          @Override public void emptySuccess(String errorMsg) {
            mView.onMyQuestionSuccess(new ArrayList<>());
          }

          @Override public void error(String errorMsg) {
            if (mView != null) {
              mView.onError(errorMsg);
            }
          }
        });
    mCompositeDisposable.add(disposable);
  }
}
