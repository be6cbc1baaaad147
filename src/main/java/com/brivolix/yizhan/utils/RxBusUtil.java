/*
 * A lazily created singleton keeps, per tag, a list of serialized PublishSubjects. register adds a
 * new subject to the tag's list, and post sends the value to each subject listed at that moment.
 * Values posted when nobody is registered are lost because PublishSubject does not replay.
 */
package com.brivolix.yizhan.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A tag-keyed event bus: register(tag) hands out an Observable, post(tag, value) delivers the value
 * to every Observable registered under that tag.
 */
public class RxBusUtil {

    private static volatile RxBusUtil mInstance;

    private final Map<Object, List<Subject<Object>>> mSubjects = new ConcurrentHashMap<>();

    private RxBusUtil() {
    }

    public static RxBusUtil getInstance() {
        if (mInstance == null) {
            synchronized (RxBusUtil.class) {
                if (mInstance == null) {
                    mInstance = new RxBusUtil();
                }
            }
        }
        return mInstance;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag) {
        // computeIfAbsent creates the tag's list atomically. The copy-on-write list lets post
        // iterate while subscribers are added or removed.
        List<Subject<Object>> subjects = mSubjects.computeIfAbsent(tag, key -> new CopyOnWriteArrayList<>());
        // Serialized so that onNext may be called from several threads.
        Subject<Object> subject = PublishSubject.create().toSerialized();
        subjects.add(subject);
        // Disposing the subscription removes only this subject; the tag's list stays in the map
        // even once empty. The cast is unchecked, so a wrong T fails only when the value is used.
        return (Observable<T>) subject.doOnDispose(() -> subjects.remove(subject));
    }

    public void post(Object tag, Object value) {
        List<Subject<Object>> subjects = mSubjects.get(tag);
        if (subjects != null) {
            for (Subject<Object> subject : subjects) {
                subject.onNext(value);
            }
        }
    }
}
