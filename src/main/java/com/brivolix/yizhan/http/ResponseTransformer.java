/*
 * Turns an Observable of Response wrappers into an Observable of their data. Upstream errors are
 * first converted through CustomException.handleException. Each Response is then checked: code 200
 * with data emits that data, and 200 with null data becomes ApiException 10004. A 401 posts a
 * re-login event on RxBus and then errors, and any other code errors with its own code and
 * message.
 */
package com.brivolix.yizhan.http;

import com.brivolix.yizhan.exception.ApiException;
import com.brivolix.yizhan.exception.CustomException;
import com.brivolix.yizhan.utils.RxBusUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 服务器返回数据的封装类，主要根据公司服务器返回的结构来解析的
 */
public class ResponseTransformer {

    /**
     * onErrorResumeNext sits before flatMap, so it converts only upstream failures; ApiExceptions
     * raised inside flatMap reach the subscriber unchanged.
     */
    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        return observable -> observable
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .flatMap(new ResponseFunction<>());
    }


    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {
        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) throws Exception {
            //捕获全局的异常，返回 ApiException
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    private static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Response<T> response) throws Exception {
            //判断响应结果
            int code = response.getCode();
            //全局异常在这里处理
            String msg = response.getMsg();
            if (code == 401) {
                // The event is posted before the error is emitted, so listeners react even though
                // this request fails.
                RxBusUtil.getInstance().post("RE_LOGIN_SUCCESS", true);
                return Observable.error(new ApiException(code, "身份信息已过期，请重新登录"));
            } else if (code == 200) {
                //如果response.getData()就是我们指定的返回实体类，那么如果data 是null的话 这里我们也回调空页面 同上。
                if (response.getData() == null) {
                    // The server message is kept, and OnError later delivers it to emptySuccess.
                    return Observable.error(new ApiException(10004, msg));
                }
                /*访问成功 走到这里，得到的是接口返回的实体类数据。*/
                return Observable.just(response.getData());
            } else {
                return Observable.error(new ApiException(code, msg));
            }
        }
    }
}
