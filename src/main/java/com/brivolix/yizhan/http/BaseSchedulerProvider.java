package com.brivolix.yizhan.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Allow providing different types of {@link Scheduler}s.
 */
public interface BaseSchedulerProvider {

    /**
     * Presenters compose applySchedulers onto each request instead of picking schedulers per call.
     */
    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    <T> ObservableTransformer<T, T> applySchedulers();
}
