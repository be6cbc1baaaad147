/*
 * Presenter lifecycle pair; fragments call destroy when their view is destroyed.
 */
package com.brivolix.yizhan.base;

public interface IBasePresenter {

    void start();

    void destroy();

}
