/*
 * View side of the pairing; BasePresenter calls setPresenter from its constructors.
 */
package com.brivolix.yizhan.base;

public interface IBaseView<T> {
    void setPresenter(T presenter);
}
