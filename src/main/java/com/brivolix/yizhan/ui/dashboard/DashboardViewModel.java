/*
 * Holds one observable text value for the dashboard screen; the constructor seeds it with a fixed
 * message, and getText exposes it read-only to observers.
 */
package com.brivolix.yizhan.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();//可以监控数据变化
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
