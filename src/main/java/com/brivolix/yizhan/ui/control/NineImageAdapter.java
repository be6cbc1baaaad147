/*
 * Subclasses supply the item views: they create one per view type, bind it to a position and
 * report the count, while OnItemClick does nothing unless overridden.
 */
package com.brivolix.yizhan.ui.control;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class NineImageAdapter {

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent, int viewType);
    protected abstract void bindView(View view,int position);
    protected abstract int getItemCount();
    public void OnItemClick(int position,View view){

    }


}
