/*
 * Sends a new post to the server as a multipart form and loads the category list for the publish
 * screen. requestAddPost builds text parts for the category, title and content, and turns each
 * local image path into a compressed JPEG part named files. It then sends the parts through the
 * usual RxJava chain of ResponseTransformer and the shared schedulers, and reports back through
 * the view's onPostSuccess or onError. Subscriptions are kept in the base presenter's composite.
 */
package com.brivolix.yizhan.post;

import com.brivolix.yizhan.HaiXiaApplication;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.utils.BigImageUtils;
import com.brivolix.yizhan.utils.DataCacheManager;
import com.brivolix.yizhan.utils.FileUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishPostPresenter extends BasePresenter<PublishPostContract.View> implements PublishPostContract.Presenter{
    public PublishPostPresenter(PublishPostContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestAddPost(String classifyIds,String title,String content, List<String> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("classifyIds", classifyIds)
                .addFormDataPart("title", title)
                .addFormDataPart("content", content);
        // Image work runs on the calling thread before the request is made. A null or empty list
        // sends only the three text fields.
        if(images != null && !images.isEmpty()){
            for(String path : images){
                // Each image is recompressed at quality 80 into a fresh UUID-named .jpg in the app
                // cache directory, so names do not clash between images.
                File cacheDir = new File(DataCacheManager.getCacheDir(HaiXiaApplication.getMainContext()) + File.separator + UUID.randomUUID() + ".jpg");
                BigImageUtils.qualityCompress(path,cacheDir,80);
                // The file is read fully into bytes before it is deleted, so the request body
                // still holds the data after the temporary file is gone. Its name is still used as
                // the part's file name.
                RequestBody body = RequestBody.create(MediaType.parse(FileUtils.getMimeType(cacheDir)), FileUtils.fileToByteArray(cacheDir));
                cacheDir.delete();
                builder.addFormDataPart("files", cacheDir.getName(), body);
            }
        }
        // Only the parts are kept, because the API takes them as a list rather than as the built
        // body.
        List<MultipartBody.Part> parts = builder.build().parts();

        Disposable disposable = NetWorkManager.getRequest().requestAddPost(parts)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(post -> {
                    if(mView != null){
                        mView.onPostSuccess(post);
                    }
                },new OnError(){
                    @Override
                    public void error(String err) {
                        if(mView != null){
                            mView.onError(err);
                        }
                    }

                    // An empty success still counts as published: the view gets a blank Post, so
                    // it shows success and closes.
                    @Override
                    public void emptySuccess(String err) {
                        if(mView != null){
                            mView.onPostSuccess(new Post());
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestClassifyList() {
        Disposable disposable = NetWorkManager.getRequest().requestPostClassify()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(classifies -> {
                    if(mView != null){
                        mView.setClassifyListData(classifies);
                    }
                },new OnError(){

                    @Override
                    public void error(String err) {
                        if(mView != null){
                            mView.onError(err);
                        }
                    }

                    @Override
                    public void emptySuccess(String err) {
                        mView.setClassifyListData(null);
                    }
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {

    }
}
