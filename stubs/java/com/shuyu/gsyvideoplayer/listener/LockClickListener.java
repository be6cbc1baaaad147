/*
 * Plain stand-in for the GSYVideoPlayer SDK (a video renderer): lets the app's code run; plays nothing.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}
