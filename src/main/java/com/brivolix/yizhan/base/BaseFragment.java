/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife, then runs
 * initView and initData in that order. It also holds an optional presenter, which arrives through
 * setPresenter and is destroyed and cleared in onDestroyView.
 */
package com.brivolix.yizhan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment基类
 *
 */

public abstract class BaseFragment<T extends IBasePresenter> extends Fragment {

    protected T mPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(attachLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // An exception from initView is only printed, so initData still runs and the view is still
        // returned.
        try {
            initView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // The presenter is optional here; once cleared, a view re-created from the back stack has
        // none unless setPresenter is called again.
        if (null != mPresenter) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    public void finishActivity() {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    public void setPresenter(T presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    protected abstract int attachLayoutId();

    protected abstract void initView(View view) throws Exception;

    protected void initData(Bundle savedInstanceState) {
    }

}
