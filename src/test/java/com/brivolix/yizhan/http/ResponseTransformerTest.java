/*
 * Checks how `ResponseTransformer.handleResult` and the `OnError` consumer turn a server reply or
 * a thrown failure into exactly one outcome. Every outcome is written to `seen` as a prefixed
 * string, so each test can compare both the kind of outcome and its message in one assertion.
 */
package com.brivolix.yizhan.http;

import static org.junit.Assert.assertEquals;

import com.brivolix.yizhan.utils.RxBusUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every request rests on: how a reply envelope and a failure reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class ResponseTransformerTest {

    /**
     * Records outcomes in arrival order, tagged `data:`, `empty:` or `error:`.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Passed to `subscribe` as the error consumer; its two callbacks are where the tests expect
     * every non-data result to end.
     */
    private final OnError onError = new OnError() {
        @Override
        public void emptySuccess(String msg) {
            seen.add("empty:" + msg);
        }

        @Override
        public void error(String errorMsg) {
            seen.add("error:" + errorMsg);
        }
    };

    /**
     * The anonymous `TypeToken` keeps the generic argument, so Gson reads `data` as a String.
     */
    private static Response<String> reply(String json) {
        return new Gson().fromJson(json, new TypeToken<Response<String>>() { }.getType());
    }

    /**
     * The transformer decides between the data consumer and `onError`; the tests assert which one
     * was reached.
     */
    private void run(Observable<Response<String>> source) {
        source.compose(ResponseTransformer.<String>handleResult())
                .subscribe(data -> seen.add("data:" + data), onError);
    }

    @Test
    public void code200WithDataReachesTheConsumer() {
        run(Observable.just(reply("{\"code\":200,\"msg\":\"ok\",\"data\":\"station\"}")));
        assertEquals(List.of("data:station"), seen);
    }

    @Test
    public void code200WithoutDataEndsInEmptySuccess() {
        run(Observable.just(reply("{\"code\":200,\"msg\":\"nothing yet\"}")));
        assertEquals(List.of("empty:nothing yet"), seen);
    }

    @Test
    public void code401AsksForLoginAgainAndFails() {
        List<Boolean> relogin = new ArrayList<>();
        // 401 is expected to post `true` on the RE_LOGIN_SUCCESS bus channel as well as failing
        // the request.
        Observable<Boolean> bus = RxBusUtil.getInstance().register("RE_LOGIN_SUCCESS");
        // The bus is the app's one instance: a request an earlier test left running may post on another thread.
        Thread self = Thread.currentThread();
        // Only events posted on the test thread are counted, so a stray post from another thread
        // cannot add an extra entry.
        bus.filter(v -> Thread.currentThread() == self).subscribe(relogin::add);
        run(Observable.just(reply("{\"code\":401,\"msg\":\"expired\"}")));
        assertEquals(List.of(true), relogin);
        assertEquals(List.of("error:身份信息已过期，请重新登录"), seen);
    }

    @Test
    public void otherCodesShowTheServerMessage() {
        run(Observable.just(reply("{\"code\":500,\"msg\":\"库存不足\"}")));
        assertEquals(List.of("error:库存不足"), seen);
    }

    @Test
    public void networkFailureShowsTheTimeoutMessage() {
        // A `ConnectException` is expected to be reported with the network timeout message rather
        // than its own text.
        run(Observable.error(new ConnectException("refused")));
        assertEquals(List.of("error:网络连接超时，请检查您的网络连接状况！"), seen);
    }

    @Test
    public void failureThatIsNoApiExceptionShowsTheGenericMessage() throws Exception {
        // Calls `accept` directly, because an exception that is not an API exception would not
        // come out of the transformer itself.
        onError.accept(new IllegalStateException("boom"));
        assertEquals(List.of("error:加载失败,请稍后重试!"), seen);
    }
}
