/*
 * editNickName sends the name under the key userName and adds the subscription to
 * mCompositeDisposable. On a non-null or empty reply it stores the same name under
 * SPKey.KEY_NICK_NAME and then calls onEditSuccess. On an error it calls onError and stores
 * nothing.
 */
package com.brivolix.yizhan.personal.NickName;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.global.SPKey;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the nickname on the server and, on success, in SPUtils, where the profile page reads it.
 */
public class NickNamePresenter extends BasePresenter<NickNameContract.View> implements NickNameContract.Presenter {

    public NickNamePresenter(NickNameContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void editNickName(final String nickName) {
        Map<String, String> param = new HashMap<>();
        param.put("userName", nickName);
        Disposable disposable = NetWorkManager.getRequest().editNickName(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(map -> {
                    // A null body skips both the store and onEditSuccess, so the screen stays open
                    // with no message. Because the store also waits for mView, a reply that
                    // arrives after the view is gone leaves SPUtils unchanged even if the server
                    // saved the name.
                    if (mView != null && map != null) {
                        // Stored before onEditSuccess, which finishes the activity, so the profile
                        // page already sees the new value when it reads it in onResume.
                        SPUtils.getInstance().put(SPKey.KEY_NICK_NAME, nickName);
                        mView.onEditSuccess();
                    }
                }, new OnError() {
                    // An empty reply counts as saved, as in the first-run profile screen.
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            SPUtils.getInstance().put(SPKey.KEY_NICK_NAME, nickName);
                            mView.onEditSuccess();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
