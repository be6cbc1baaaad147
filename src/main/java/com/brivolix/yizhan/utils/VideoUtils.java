/*
 * Two helpers for the video screens. An instance reads a media URL's size and duration off the
 * main thread and reports them through VideoInformations. A static method wires a GSY player's
 * fullscreen button and rotation to an OrientationUtils. The metadata path starts a new thread,
 * reads through a MediaMetadataRetriever, and posts the result back through ThreadUtil, so the
 * callback runs on the main thread.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;

public class VideoUtils {

    //视频信息回调，在主线程
    public interface VideoInformations {
        void dealWithVideoInformation(float width, float height, float videoTimes);
    }

    /**
     * Receives every result this helper produces; each call reports to this same callback.
     */
    private final VideoInformations mVideoInformations;

    public VideoUtils(VideoInformations videoInformations) {
        mVideoInformations = videoInformations;
    }

    /**
     * Reads the media's width, height (turned as it is shown) and duration in ms on a background
     * thread. A stream whose metadata cannot be read gets no callback.
     */
    public void getVideoWidthAndHeightAndVideoTimes(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The overload that takes a header map lets the retriever open network URLs as
                    // well as local paths. Here the map is empty.
                    retriever.setDataSource(url, new HashMap<String, String>());
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // When width or height is missing, no callback is made; the finally block
                    // still releases the retriever.
                    if (width == null || height == null) {
                        return;
                    }
                    float w = Float.parseFloat(width);
                    float h = Float.parseFloat(height);
                    // A clip stored as 1920x1080 with rotation 90 is reported as 1080x1920, the
                    // size at which it is displayed.
                    if ("90".equals(rotation) || "270".equals(rotation)) {
                        float t = w;
                        w = h;
                        h = t;
                    }
                    final float videoWidth = w;
                    final float videoHeight = h;
                    // A missing duration is reported as 0 instead of skipping the callback.
                    final float videoTimes = duration == null ? 0 : Float.parseFloat(duration);
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mVideoInformations.dealWithVideoInformation(videoWidth, videoHeight, videoTimes);
                        }
                    });
                } catch (Exception e) {
                    // Any failure here, including a bad data source or an unparsable number, is
                    // only logged, and the caller gets no callback.
                    e.printStackTrace();
                } finally {
                    try {
                        // release is wrapped in its own try, so an error there cannot escape the
                        // thread.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Sets the player up for url as the video screens use it: the fullscreen button turns the
     * player to fullscreen, rotation follows only while a video plays and the lock is off.
     */
    public static void initGSYPlayer(final StandardGSYVideoPlayer player, final Activity activity,
                                     final OrientationUtils orientationUtils, String title, String url) {
        player.setUp(url, true, title);
        player.setIsTouchWiget(true);
        player.getFullscreenButton().setOnClickListener(v -> {
            // Turns the screen orientation first, then opens the player's fullscreen window.
            orientationUtils.resolveByClick();
            player.startWindowFullscreen(activity, true, true);
        });
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Rotation tracking is switched on only once the media is prepared, so turning the
                // phone before then has no effect.
                orientationUtils.setEnable(player.isRotateWithSystem());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen returns the screen to portrait.
                orientationUtils.backToProtVideo();
            }
        });
        // Rotation is disabled while the lock is on and enabled again when it is released.
        player.setLockClickListener((view, lock) -> orientationUtils.setEnable(!lock));
    }
}
