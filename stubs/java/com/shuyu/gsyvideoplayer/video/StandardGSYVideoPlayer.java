/*
 * Plain stand-in for the GSYVideoPlayer SDK (a video renderer): lets the app's code run; plays nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A black frame with the player's back button, title and fullscreen button as real child views,
 * so that callers can hide them or set listeners; a thumb view set on it is shown. Nothing plays,
 * but startPlayLogic on a video given a URL reports onPrepared to the callback, after the call as
 * a player's preparing would.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private ImageView mBackButton;
    private TextView mTitleTextView;
    private ImageView mFullscreenButton;
    private View mThumbView;
    private String mUrl;
    private GSYSampleCallBack mCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
    }

    public void startPlayLogic() {
        String url = mUrl;
        if (url != null && !url.isEmpty()) {
            post(() -> {
                if (mCallBack != null) {
                    mCallBack.onPrepared(url);
                }
            });
        }
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
    }

    /** Shows the given view (a cover image) under the buttons, in place of an earlier one. */
    public void setThumbImageView(View view) {
        if (mThumbView != null) {
            removeView(mThumbView);
        }
        mThumbView = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The rotation never follows the system here. */
    public boolean isRotateWithSystem() {
        return false;
    }

    /** Window fullscreen needs a playing video; the stand-in stays in place. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    }

    /** Never in fullscreen, as startWindowFullscreen keeps the player in place. */
    public boolean isIfCurrentIsFullscreen() {
        return false;
    }

    public void onBackFullscreen() {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }

    /** There is only this one player (no fullscreen copy). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onVideoResume(boolean seek) {
    }

    public void release() {
    }
}
