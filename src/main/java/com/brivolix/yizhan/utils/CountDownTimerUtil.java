/*
 * A process-wide singleton countdown of one minute that can be paused and resumed. start() runs a
 * CountDownTimer from the time left, whose ticks keep that time up to date. end() cancels the
 * timer and keeps the time. When a minute is used up, onFinish reports it and restarts the count
 * at a full minute.
 */
package com.brivolix.yizhan.utils;

import android.os.CountDownTimer;

import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

/**
 * Watching time of the course and question media. start() runs the countdown while the media
 * plays, end() pauses it and keeps the time left. Each full minute of playing is reported to the
 * server (观看视频增加积分, v1/activityIntegral/addScoreVideo/1) and the countdown starts over.
 */
public class CountDownTimerUtil {

    private static final long WATCH_MILLIS = 60 * 1000;
    private static final int WATCH_MINUTES = 1;

    private static CountDownTimerUtil instance;

    private CountDownTimer mTimer;
    /**
     * Holds the time left between end() and the next start(): for example, 40 s of playing and a
     * pause leave about 20 s, and the next start() counts down only those 20 s.
     */
    private long mMillisLeft = WATCH_MILLIS;

    public static CountDownTimerUtil getInstance() {
        if (instance == null) {
            synchronized (CountDownTimerUtil.class) {
                if (instance == null) {
                    instance = new CountDownTimerUtil();
                }
            }
        }
        return instance;
    }

    public void start() {
        // A second start() while one is running is ignored, so time is never counted twice.
        if (mTimer != null) {
            return;
        }
        mTimer = new CountDownTimer(mMillisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only updated once a second, so a pause between ticks keeps the value of the last
                // tick, up to a second more than is really left.
                mMillisLeft = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Cleared before calling start(), because otherwise the guard in start() would
                // return and the count would not restart.
                mTimer = null;
                mMillisLeft = WATCH_MILLIS;
                addScoreVideo();
                start();
            }
        };
        mTimer.start();
    }

    public void end() {
        if (mTimer != null) {
            // Cancelling leaves mMillisLeft untouched, so the next start() resumes from it.
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void addScoreVideo() {
        // The report is fire and forget: the result and any error are ignored, and the count goes
        // on regardless.
        NetWorkManager.getRequest().addScoreVideo(WATCH_MINUTES)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(map -> {
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                    }

                    @Override
                    public void error(String errorMsg) {
                    }
                });
    }
}
