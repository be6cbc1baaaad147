/*
 * Base presenter holding its view and, when built with a scheduler provider, a CompositeDisposable
 * that destroy disposes. Both constructors call setPresenter, so creating the presenter is what
 * links it to its view.
 */
package com.brivolix.yizhan.base;

import com.brivolix.yizhan.http.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter
{
    protected V mView;
    protected CompositeDisposable mCompositeDisposable;
    // Rxjava管理工具
    protected BaseSchedulerProvider schedulerProvider;

    /**
     * This constructor leaves mCompositeDisposable and schedulerProvider null, which destroy
     * tolerates through its null check.
     */
    public BasePresenter(V view)
    {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    public BasePresenter(V view, BaseSchedulerProvider schedulerProvider)
    {
        this.mView = view;
        this.mCompositeDisposable = new CompositeDisposable();
        this.schedulerProvider = schedulerProvider;
        this.mView.setPresenter(this);
    }

    @Override
    public void start()
    {
    }

    @Override
    public void destroy()
    {
        mView = null;
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
        {
            mCompositeDisposable.dispose();
        }
    }
}
