/*
 * Uploads an avatar image for the profile view. uploadAvatar reads the whole file into memory and
 * wraps it in a multipart form part named avatarfile, with a MIME type from FileUtils. It sends
 * that single part, unwraps the reply and applies the provider's schedulers. A returned url goes
 * to uploadAvatarSuccess, while an error is toasted and passed to onError. An empty reply is only
 * toasted.
 */
package com.brivolix.yizhan.personal;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FileUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalPresenter extends BasePresenter<PersonalContract.View> implements PersonalContract.Presenter {
    public PersonalPresenter(PersonalContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void uploadAvatar(String filePath) {
        // The builder is used only to produce one correctly formed form-data part; part(0) below
        // takes that part back out for the request.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(filePath);

        // The whole file is read into a byte array before the request starts, so memory use grows
        // with the image size.
        RequestBody imageBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), FileUtils.fileToByteArray(file));
        builder.addFormDataPart("avatarfile", file.getName(), imageBody);

        // part(0) is the avatarfile part added above, the only part in the builder.
        Disposable disposable = NetWorkManager.getRequest().uploadAvatar(builder.build().part(0))
                .compose(ResponseTransformer.<String>handleResult())
                .compose(schedulerProvider.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // When mView is null the returned url is dropped.
                        if (mView != null) {
                            mView.uploadAvatarSuccess(result);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        // The toast appears even when no view is attached.
                        ToastUtils.showShort(msg);
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        // An empty reply is neither success nor error for the view; only its
                        // message is shown.
                        ToastUtils.showShort(msg);
                        IBaseView view = mView;
                    }
                });
        // Disposing mCompositeDisposable also cancels this upload.
        mCompositeDisposable.add(disposable);
    }
}
