/*
 * Builds a multipart form from a StoriesAccountVo and uploads it as an application, and separately
 * fetches the current application status, reporting both to the ApplyContract.View. Text fields go
 * in as plain parts. Each of the three image paths is recompressed to a temporary JPEG in the
 * cache directory, read into memory and attached under its own field name. Both requests pass the
 * network observable through ResponseTransformer.handleResult and the scheduler transformer, and
 * add the resulting Disposable to mCompositeDisposable. Every view callback first checks mView for
 * null, so results that arrive after the view is gone are dropped.
 */
package com.brivolix.yizhan.story.apply;

import com.brivolix.yizhan.HaiXiaApplication;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;
import com.brivolix.yizhan.utils.BigImageUtils;
import com.brivolix.yizhan.utils.DataCacheManager;
import com.brivolix.yizhan.utils.FileUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyPresenter extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter{

    public ApplyPresenter(ApplyContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    /**
     * Compresses the image at urlPath at quality 80 into a file named with a random UUID plus
     * ".jpg", so repeated calls never share a name. The bytes are read into the RequestBody before
     * the temporary file is deleted; deleting first would leave nothing to read. image.getName()
     * still works after the delete because it only reads the path, so the part is sent under the
     * UUID file name.
     */
    private void addFormDataPart(String urlPath, MultipartBody.Builder builder, String fieldName) {
        File image = new File(DataCacheManager.getCacheDir(HaiXiaApplication.getMainContext()) + File.separator + UUID.randomUUID() + ".jpg");
        BigImageUtils.qualityCompress(urlPath, image, 80);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(image)),
                FileUtils.fileToByteArray(image));
        image.delete();
        builder.addFormDataPart(fieldName, image.getName(), imageRequestBody);
    }

    @Override
    public void requestSubmitApply(StoriesAccountVo storiesAccountVo) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("account",storiesAccountVo.getName())
                .addFormDataPart("company",storiesAccountVo.getCompany())
                .addFormDataPart("mobile",storiesAccountVo.getMobile())
                .addFormDataPart("companyAddress",storiesAccountVo.getCompanyAddress())
                .addFormDataPart("companyContacts",storiesAccountVo.getCompanyContacts());

        // Each image path becomes its own part named "business", "idcardFront" or "idcardBack".
        // The compression and file reads run on the calling thread, before the request is
        // subscribed.
        addFormDataPart(storiesAccountVo.getBusiness(), builder, "business");
        addFormDataPart(storiesAccountVo.getIdcardFront(), builder, "idcardFront");
        addFormDataPart(storiesAccountVo.getIdcardBack(), builder, "idcardBack");

        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        Disposable disposable = NetWorkManager.getRequest().requestApply(multipartBody)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(stringMap -> {
                    if (mView != null) {
                        mView.onSubmitSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onSubmitSuccess();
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

    @Override
    public void requestApplyStatus() {
        Disposable disposable = NetWorkManager.getRequest().requestApplyStatus()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(applyStatusVo -> {
                    // A null status object is ignored rather than passed to the view, and an empty
                    // success also leaves the view untouched.
                    if (mView != null && applyStatusVo != null) {
                        mView.onApplyStatusSuccess(applyStatusVo);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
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
    public void start() {

    }

    @Override
    public void destroy() {

    }
}
