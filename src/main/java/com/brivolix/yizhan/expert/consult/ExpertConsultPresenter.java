/*
 * Presenter behind the expert consult screen: it loads a dialogue's message history and consult
 * details, sends text or image replies, and favourites the dialogue. Every method follows the same
 * chain. It makes a call on NetWorkManager.getRequest(), unwraps the response with
 * ResponseTransformer.handleResult(), applies the scheduler provider's threading, then subscribes
 * with callbacks that report to mView. OnError splits results into error and emptySuccess, and
 * each method decides for itself whether emptySuccess counts as success, failure or nothing. Each
 * Disposable is collected in the inherited mCompositeDisposable together with the presenter's
 * other requests.
 */
package com.brivolix.yizhan.expert.consult;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.expert.bean.ConsultInfo;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FileUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ExpertConsultPresenter extends BasePresenter<ExpertConsultContract.View> implements ExpertConsultContract.Presenter {
    /**
     * Hands the view and scheduler provider to BasePresenter, which supplies the mView,
     * schedulerProvider and mCompositeDisposable used below.
     */
    public ExpertConsultPresenter(ExpertConsultContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestMessageRecord(Long dialogueId) {
        // A null message list is dropped, and emptySuccess does nothing here, so in either case
        // the view gets no callback at all, unlike the reply methods below.
        Disposable disposable = NetWorkManager.getRequest().requestMessageRecord(dialogueId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(messages -> {
                    if (mView != null && messages != null) {
                        mView.onMessageRecord(messages);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestConsultInfo(Long dialogueId) {
        Disposable disposable = NetWorkManager.getRequest().requestConsultInfo(dialogueId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<ConsultInfo>() {
                    @Override
                    public void accept(ConsultInfo consultInfo) throws Exception {
                        if (mView != null && consultInfo != null) {
                            mView.onExpertConsultInfo(consultInfo);
                        }
                    }
                }, new OnError() {
                    // Unlike the other methods, an empty result is reported to the view as a
                    // consult-info failure carrying the same message.
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onConsultInfoError(msg);
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onConsultInfoError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestReplyConsult(Long dialogueId, String content) {
        // Form fields for the reply; the id is sent as its decimal string, so a null dialogueId
        // becomes the text "null".
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("dialogueId", String.valueOf(dialogueId));
        stringMap.put("content", content);
        Disposable disposable = NetWorkManager.getRequest().requestReplyConsult(stringMap)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(objectMap -> {
                    if (mView != null && objectMap != null) {
                        mView.onReplySuccess();
                    }
                }, new OnError() {
                    // An empty result still counts as a successful reply, so the view reacts
                    // exactly as it does to a non-null body.
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onReplySuccess();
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

    @Override
    public void requestReplyImage(Long dialogueId, String filePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The whole file is read into memory by fileToByteArray and wrapped as the request body.
        File file = new File(filePath);
        //根据文件的后缀名，获得文件类型
        String fileType = FileUtils.getMimeType(file);
        RequestBody body = RequestBody.create(MediaType.parse(fileType), FileUtils.fileToByteArray(file));
        builder.addFormDataPart("imageFile", file.getName(), body);
        // The builder holds just the one imageFile part, so part(0) hands that part, with its
        // form-data headers, to the request alongside the dialogue id.
        Disposable disposable = NetWorkManager.getRequest().requestReplyImage(dialogueId, builder.build().part(0))
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(objectMap -> {
                    if (mView != null && objectMap != null) {
                        mView.onReplySuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onReplySuccess();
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

    @Override
    public void requestFav(Long dialogueId) {
        // The server's Integer answer goes unchanged to onFavSuccess; an empty result is ignored.
        Disposable disposable = NetWorkManager.getRequest().requestFavDialogue(dialogueId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (mView != null && integer != null) {
                            mView.onFavSuccess(integer);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
