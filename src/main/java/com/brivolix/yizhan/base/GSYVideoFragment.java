/*
 * Base fragment for a screen with a GSY video player. It inflates and binds the layout like
 * BaseFragment, but requires a presenter before the view is created, and forwards pause, resume,
 * destroy and configuration changes to the player. Subclasses must assign gsyVideoPlayer, since
 * those callbacks dereference it, and may assign orientationUtils. The hosting activity has to
 * call onBackPressed itself, because Fragment defines no such callback.
 */
package com.brivolix.yizhan.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class GSYVideoFragment<T extends IBasePresenter> extends Fragment implements IBaseView<T> {

    protected T mPresenter;

    protected StandardGSYVideoPlayer gsyVideoPlayer;

    /**
     * Optional; onDestroy and onBackPressed skip it when null.
     */
    protected OrientationUtils orientationUtils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // gsyVideoPlayer must be set by now, or this call throws NullPointerException.
        gsyVideoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        gsyVideoPlayer.getCurrentPlayer().onVideoResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released on fragment destroy, not view destroy, so it outlives
        // onDestroyView.
        gsyVideoPlayer.getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setPresenter must run before the fragment's view is created; unlike BaseFragment, a
        // missing presenter throws here.
        if (null == mPresenter) {
            throw new ExceptionInInitializerError("请先初始化Presenter！");
        }
        View view = inflater.inflate(attachLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runtime exceptions from initView propagate here, whereas BaseFragment catches them.
        initView(view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView already required a presenter, so it is destroyed without a null check.
        mPresenter.destroy();
        mPresenter = null;
    }

    public void finishActivity() {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    @Override
    public void setPresenter(T presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    protected abstract int attachLayoutId();

    protected abstract void initView(View view);

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        gsyVideoPlayer.onConfigurationChanged(getActivity(),newConfig,orientationUtils,true,true);
    }

    public void onBackPressed() {

        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(getContext())) {
        }
    }
}
