/*
 * Maps an Rx error onto two callbacks. ApiException code 10004, meaning success with no data, goes
 * to emptySuccess. Code 1002 gets a fixed network-timeout message, and other ApiExceptions pass on
 * their display message. Any other throwable is logged and reported with a generic retry message.
 */
package com.brivolix.yizhan.http;

import android.util.Log;

import com.brivolix.yizhan.exception.ApiException;

import io.reactivex.functions.Consumer;

public abstract class OnError implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            if (e.getCode() == 10004) {
                //code=10004 的情况属于请求成功，但是没有数据的情况，直接回调空数据页面即可。
                emptySuccess(e.getDisplayMessage());
            } else if (e.getCode() == 1002) {
                error("网络连接超时，请检查您的网络连接状况！");
            } else {
                error(e.getDisplayMessage());
            }
        } else {
            // A null throwable or null message skips logging but still reaches error.
            if (throwable != null && throwable.getMessage() != null) {
                Log.d("sulk", "处理异常:"+throwable.getMessage());
            }
            error("加载失败,请稍后重试!");
        }
    }

    public abstract void emptySuccess(String msg);

    public abstract void error(String errorMsg);
}
